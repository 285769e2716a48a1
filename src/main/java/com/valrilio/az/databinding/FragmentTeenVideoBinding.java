/*
 * Binds the fragment_teen_video layout, keeping its LinearLayout root and a single
 * PullToRefreshRecylerview found by ID; both inflate methods end in bind, which throws if that
 * view is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentTeenVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshRecylerview pullToRefreshRecylerview;

    private FragmentTeenVideoBinding(@NonNull LinearLayout rootView,
                                     @NonNull PullToRefreshRecylerview pullToRefreshRecylerview) {
        this.rootView = rootView;
        this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root comes back detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_teen_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeenVideoBinding bind(@NonNull View rootView) {
        // Only one required view, so bind checks it inline and throws immediately rather than
        // routing the failure through a missingId variable.
        int id = R.id.pullToRefreshRecylerview;
        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) rootView.findViewById(id);
        if (pullToRefreshRecylerview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("pullToRefreshRecylerview"));
        }

        // The cast makes a root that is not a LinearLayout fail with ClassCastException, even
        // after the child was found.
        return new FragmentTeenVideoBinding((LinearLayout) rootView, pullToRefreshRecylerview);
    }
}
