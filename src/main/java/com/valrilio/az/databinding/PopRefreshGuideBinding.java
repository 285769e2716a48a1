/*
 * Gives typed access to the three required children of the pop_refresh_guide layout, whose root
 * must be a ConstraintLayout. inflate produces the tree, and bind resolves lvl_news, tv_refresh
 * and tv_see by id in that order, constructing the wrapper only if all three are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class PopRefreshGuideBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type and bind casts the given root to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearVerticalLayout lvlNews;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvSee;

    private PopRefreshGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearVerticalLayout lvlNews, @NonNull TextView tvRefresh, @NonNull TextView tvSee) {
        this.rootView = rootView;
        this.lvlNews = lvlNews;
        this.tvRefresh = tvRefresh;
        this.tvSee = tvSee;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopRefreshGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRefreshGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes the inflater return this layout's root, which bind requires; a
        // parent, if given, only builds layout params.
        View root = inflater.inflate(R.layout.pop_refresh_guide, parent, false);
        if (attachToParent) {
            // A parent must be supplied when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopRefreshGuideBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        String missingName;
        missingId: {
            missingName = "lvlNews";
            // The cast to LinearVerticalLayout throws ClassCastException if lvl_news exists on a
            // different view type.
            LinearVerticalLayout lvlNews = (LinearVerticalLayout) rootView.findViewById(R.id.lvl_news);
            if (lvlNews == null) {
                break missingId;
            }

            missingName = "tvRefresh";
            TextView tvRefresh = (TextView) rootView.findViewById(R.id.tv_refresh);
            if (tvRefresh == null) {
                break missingId;
            }

            missingName = "tvSee";
            TextView tvSee = (TextView) rootView.findViewById(R.id.tv_see);
            if (tvSee == null) {
                break missingId;
            }

            // A root of any other type fails this cast, even after all three children were found.
            return new PopRefreshGuideBinding((ConstraintLayout) rootView, lvlNews, tvRefresh,
                    tvSee);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
