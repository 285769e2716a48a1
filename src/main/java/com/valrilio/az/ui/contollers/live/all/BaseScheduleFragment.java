/*
 * Fragment base that reads a label and a belong type from its arguments when its view is lazily
 * created, then uses that label to fetch its schedule helper from the hosting activity.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.os.Bundle;

import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.Refreshable;

/**
 * <p>
 * A base class for schedule fragments that take their label and belong type from the arguments.
 *
 */
public abstract class BaseScheduleFragment extends LazyFragment implements Refreshable {

    public static final String LABEL_KEY = "label";// 标签key
    public static final String BELONG_TYPE_KEY = "belong_type";

    private String label;
    private String belongType;

    public String getBelongType() {
        return belongType;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the activity cast to MatchDataCallback, or null when there is no activity or it does
     * not implement that interface.
     */
    public MatchDataCallback getScheduleHost() {
        if (getActivity() instanceof MatchDataCallback) {
            return (MatchDataCallback) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Looks up the section helper keyed by this fragment's label; the host must be a
     * MatchDataCallback, and the label stays null until onCreateViewLazy has read the arguments.
     */
    public MatchScheduleHelper getScheduleHelper() {
        return getScheduleHost().findSection(getLabel());
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        if (getArguments() != null) {
            label = getArguments().getString(LABEL_KEY);
            belongType = getArguments().getString(BELONG_TYPE_KEY);
        }
    }

    @Override
    public void refresh() {

    }
}
