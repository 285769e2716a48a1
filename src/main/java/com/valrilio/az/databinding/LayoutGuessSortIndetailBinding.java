/*
 * Wraps the layout_guess_sort_indetail layout, holding its LinearLayout root and four required
 * child views as final fields. Both inflate overloads end in bind, which looks up each child by ID
 * in a fixed order and builds the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessInDetailFilterCell;

public final class LayoutGuessSortIndetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GuessInDetailFilterCell filterCell;

    @NonNull
    public final LinearLayout llScroll;

    @NonNull
    public final ScrollIndicatorView scroll;

    @NonNull
    public final TextView tvTotal;

    private LayoutGuessSortIndetailBinding(@NonNull LinearLayout rootView,
            @NonNull GuessInDetailFilterCell filterCell, @NonNull LinearLayout llScroll,
            @NonNull ScrollIndicatorView scroll, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.filterCell = filterCell;
        this.llScroll = llScroll;
        this.scroll = scroll;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuessSortIndetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuessSortIndetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the new root, because attachToRoot is passed
        // as false. Attaching is done by addView below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_guess_sort_indetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuessSortIndetailBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report which view is missing.
        String missingId;
        // A null lookup breaks out of this block, skipping the constructor and reaching the throw
        // with missingId set to that view's name; with only tv_total absent, the message ends in
        // tvTotal.
        missingId: {
            // The view under R.id.filter_view is reported as filterView but stored in the field
            // filterCell.
            missingId = "filterView";
            GuessInDetailFilterCell filterView = rootView.findViewById(R.id.filter_view);
            if (filterView == null) {
                break missingId;
            }

            missingId = "llScroll";
            LinearLayout llScroll = rootView.findViewById(R.id.ll_scroll);
            if (llScroll == null) {
                break missingId;
            }

            missingId = "scroll";
            ScrollIndicatorView scroll = rootView.findViewById(R.id.scroll);
            if (scroll == null) {
                break missingId;
            }

            missingId = "tvTotal";
            TextView tvTotal = rootView.findViewById(R.id.tv_total);
            if (tvTotal == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutGuessSortIndetailBinding((LinearLayout) rootView, filterView,
                    llScroll, scroll, tvTotal);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
