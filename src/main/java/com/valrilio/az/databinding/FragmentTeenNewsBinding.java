/*
 * Binds the fragment_teen_news layout, which needs only one child, a PullToRefreshListView with ID
 * ptrPinnedHeaderListView, held beside the LinearLayout root; inflate builds the tree and hands it
 * to bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;

public final class FragmentTeenNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshListView ptrPinnedHeaderListView;

    private FragmentTeenNewsBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshListView ptrPinnedHeaderListView) {
        this.rootView = rootView;
        this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeenNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeenNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Parent feeds only layout params; attaching is left to addView below so bind gets the
        // layout root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_teen_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeenNewsBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block: a missing view throws at once, with the
        // same message form the multi-view bindings use.
        int id = R.id.ptrPinnedHeaderListView;
        PullToRefreshListView ptrPinnedHeaderListView = (PullToRefreshListView) rootView.findViewById(id);
        if (ptrPinnedHeaderListView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ptrPinnedHeaderListView"));
        }

        return new FragmentTeenNewsBinding((LinearLayout) rootView, ptrPinnedHeaderListView);
    }
}
