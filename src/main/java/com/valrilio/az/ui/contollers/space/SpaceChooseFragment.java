package com.valrilio.az.ui.contollers.space;

import android.text.TextUtils;

/**
 * The filtered part of another user's space: bundle_type 0 shows their comments (all or hot
 * ones), 1 their forum posts (threads, hot threads, replies). bundle_tab names the filter shown
 * first; without one, the first of the type's filters.
 */
public class SpaceChooseFragment extends CommonSpaceChooseFragment {
    public static final int TYPE_SPACE = 0;
    public static final int TYPE_BBS = 1;

    private int type;

    @Override
    public void initChildViews() {
        type = getArguments().getInt("bundle_type", TYPE_SPACE);
        dropdownItems = type == TYPE_BBS ? BBS_TABS : SPACE_TABS;
        String tab = getArguments().getString("bundle_tab");
        if (TextUtils.isEmpty(tab) || !java.util.Arrays.asList(dropdownItems).contains(tab)) {
            tab = dropdownItems[0];
        }
        titleView.setText(tab);
        onDropdownItemChosen(tab);
    }

    @Override
    public void onDropdownItemChosen(String item) {
        if (type == TYPE_BBS) {
            selectBbsTab(item);
        } else {
            selectSpaceTab(item);
        }
    }
}
