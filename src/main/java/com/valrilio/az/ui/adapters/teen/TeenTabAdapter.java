package com.valrilio.az.ui.adapters.teen;

import androidx.fragment.app.FragmentManager;

import com.valrilio.az.ui.contollers.common.BaseTabFragmentAdapter;

import java.util.List;

/**
 * Bottom tabs of the teen-mode home: one page per tab item, each tab shown as its title.
 */
public class TeenTabAdapter extends BaseTabFragmentAdapter {

    public TeenTabAdapter(FragmentManager fragmentManager, List<TabItem> tabItems) {
        super(fragmentManager, tabItems);
    }
}
