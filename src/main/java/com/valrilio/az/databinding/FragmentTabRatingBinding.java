/*
 * Binds the fragment_tab_rating layout: inflate creates the tree and passes it to bind, which
 * finds four child views by ID and stores them alongside the root, a PullToRefreshFrameLayout. If
 * a child is missing, bind throws a NullPointerException naming the first absent field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshFrameLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;

public final class FragmentTabRatingBinding implements ViewBinding {
    @NonNull
    private final PullToRefreshFrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FixedIndicatorView indicatorView;

    /**
     * Looked up by ID separately from rootView; since findViewById also matches the view it is
     * called on, this may be the same object as the root if the root carries this ID.
     */
    @NonNull
    public final PullToRefreshFrameLayout pullToRefreshFrameLayout;

    /**
     * Typed as plain View, so bind accepts any view class under v_mask without a cast.
     */
    @NonNull
    public final View vMask;

    private FragmentTabRatingBinding(@NonNull PullToRefreshFrameLayout rootView, @NonNull FrameLayout flContent,
                                     @NonNull FixedIndicatorView indicatorView,
                                     @NonNull PullToRefreshFrameLayout pullToRefreshFrameLayout,
                                     @NonNull View vMask) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.indicatorView = indicatorView;
        this.pullToRefreshFrameLayout = pullToRefreshFrameLayout;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public PullToRefreshFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Parent only supplies layout params here; attachment happens below so bind gets the
        // layout root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tab_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabRatingBinding bind(@NonNull View rootView) {
        String missingId;
        missingId:
        {
            FrameLayout flContent = (FrameLayout) rootView.findViewById(R.id.fl_content);
            if (flContent == null) {
                missingId = "flContent";
                break missingId;
            }

            FixedIndicatorView indicatorView = (FixedIndicatorView) rootView.findViewById(R.id.indicatorView);
            if (indicatorView == null) {
                missingId = "indicatorView";
                break missingId;
            }

            PullToRefreshFrameLayout pullToRefreshFrameLayout = (PullToRefreshFrameLayout) rootView.findViewById(R.id.pullToRefreshFrameLayout);
            if (pullToRefreshFrameLayout == null) {
                missingId = "pullToRefreshFrameLayout";
                break missingId;
            }

            View vMask = rootView.findViewById(R.id.v_mask);
            if (vMask == null) {
                missingId = "vMask";
                break missingId;
            }

            // The root cast requires the layout's top view to be a PullToRefreshFrameLayout; any
            // other type ends in ClassCastException.
            return new FragmentTabRatingBinding((PullToRefreshFrameLayout) rootView, flContent, indicatorView,
                    pullToRefreshFrameLayout, vMask);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
