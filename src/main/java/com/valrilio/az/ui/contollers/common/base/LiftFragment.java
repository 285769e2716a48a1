/*
 * Lets a subclass build its view the way an activity does: the final onCreateView keeps the
 * inflater and container, calls the subclass's onCreateView(Bundle), and returns whatever view
 * setContentView stored. onDestroyView drops all three references, so findViewById gives null
 * between one view and the next.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valrilio.az.base.core.App;

/**
 * Fragment base whose subclasses build their content in onCreateView(Bundle) by calling
 * setContentView, as an activity does; findViewById then searches that content.
 */
public abstract class LiftFragment extends Fragment {

    protected LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        // Without a setContentView call during the hook, contentView stays null and the Fragment's
        // own default view is returned instead.
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        inflater = null;
    }

    public void setContentView(int layoutResID) {
        // After onDestroyView the kept inflater and container are null, so a later call inflates
        // through the context's inflater with no parent.
        LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(getContext());
        setContentView(li.inflate(layoutResID, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    /**
     * The application context, also before the fragment is attached.
     */
    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : App.getContext();
    }
}
