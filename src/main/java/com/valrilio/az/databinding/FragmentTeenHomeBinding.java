/*
 * Binds the fragment_teen_home layout: inflate creates the tree and forwards it to bind, which
 * finds a FrameLayout and a PullToRefreshPinnedHeaderListView by ID under the LinearLayout root
 * and stores them in final fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.valrilio.az.R;

public final class FragmentTeenHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final PullToRefreshPinnedHeaderListView pinnedHeaderListView;

    private FragmentTeenHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
                                    @NonNull PullToRefreshPinnedHeaderListView pinnedHeaderListView) {
        this.rootView = rootView;
        this.flTop = flTop;
        this.pinnedHeaderListView = pinnedHeaderListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeenHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeenHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false keeps the inflater from attaching, so bind receives the layout root itself;
        // attachment, if asked for, is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_teen_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeenHomeBinding bind(@NonNull View rootView) {
        String missingId;
        // On a failed lookup the block is left with the field name in missingId; flTop is checked
        // before pinnedHeaderListView, so if both are absent the error names flTop.
        missingId:
        {
            FrameLayout flTop = (FrameLayout) rootView.findViewById(R.id.fl_top);
            if (flTop == null) {
                missingId = "flTop";
                break missingId;
            }

            PullToRefreshPinnedHeaderListView pinnedHeaderListView = (PullToRefreshPinnedHeaderListView) rootView.findViewById(R.id.pinnedHeaderListView);
            if (pinnedHeaderListView == null) {
                missingId = "pinnedHeaderListView";
                break missingId;
            }

            // Needs the root to be a LinearLayout, otherwise the cast throws ClassCastException.
            return new FragmentTeenHomeBinding((LinearLayout) rootView, flTop, pinnedHeaderListView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
