/*
 * Wraps the item_base_in_match layout and keeps typed references to its six child views. Both
 * inflate overloads build the view tree and pass its root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind finds every child by id and hands them to the private
 * constructor, so an instance exists only when all six were found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.CommonCountTeamHeadLayout;

public final class ItemBaseInMatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonCountTeamHeadLayout headLayout;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout rlMore;

    @NonNull
    public final TextView titleLine;

    @NonNull
    public final TextView tvExtend;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to get an instance, and bind ensures none of these
     * arguments is null.
     */
    private ItemBaseInMatchBinding(@NonNull LinearLayout rootView,
            @NonNull CommonCountTeamHeadLayout headLayout, @NonNull ImageView ivArrow,
            @NonNull RelativeLayout rlMore, @NonNull TextView titleLine,
            @NonNull TextView tvExtend, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.headLayout = headLayout;
        this.ivArrow = ivArrow;
        this.rlMore = rlMore;
        this.titleLine = titleLine;
        this.tvExtend = tvExtend;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The root is typed LinearLayout because bind casts it to that type; a root of any other
        // type fails there with ClassCastException.
        return rootView;
    }

    @NonNull
    public static ItemBaseInMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBaseInMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the call returns the layout's
        // own root, not the parent; a given parent only supplies layout params for that root.
        View root = inflater.inflate(R.layout.item_base_in_match, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here, so parent must be non-null whenever attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBaseInMatchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss: with both tvExtend and
            // tvTitle absent, the exception names only tvExtend.
            id = R.id.head_layout;
            CommonCountTeamHeadLayout headLayout = rootView.findViewById(id);
            if (headLayout == null) {
                missingId = "headLayout";
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                missingId = "ivArrow";
                break missingId;
            }

            id = R.id.rl_more;
            RelativeLayout rlMore = rootView.findViewById(id);
            if (rlMore == null) {
                missingId = "rlMore";
                break missingId;
            }

            id = R.id.title_line;
            TextView titleLine = rootView.findViewById(id);
            if (titleLine == null) {
                missingId = "titleLine";
                break missingId;
            }

            id = R.id.tv_extend;
            TextView tvExtend = rootView.findViewById(id);
            if (tvExtend == null) {
                missingId = "tvExtend";
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            return new ItemBaseInMatchBinding((LinearLayout) rootView, headLayout, ivArrow, rlMore,
                    titleLine, tvExtend, tvTitle);
        }
        // The message uses the field name, not the resource name: a missing R.id.rl_more is
        // reported as rlMore.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
