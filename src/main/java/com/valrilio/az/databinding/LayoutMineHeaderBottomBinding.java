/*
 * Holds eleven views of layout_mine_header_bottom under a LinearLayout root. They are four
 * LinearLayout containers, the menuHeaderBottom LinearLayout, four SpecialTextView values and two
 * plain TextView titles. inflate creates the tree and passes its root to bind. bind fetches every
 * view by ID in declaration order and builds the binding only once all of them are found. At the
 * first absent ID it stops and throws a NullPointerException naming that ID, so later lookups
 * never run.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutMineHeaderBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each container field is typed LinearLayout and cast that way in bind, so the views at these
     * IDs must be LinearLayouts or subclasses.
     */
    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final LinearLayout commentContainer;

    @NonNull
    public final LinearLayout couponContainer;

    @NonNull
    public final LinearLayout goldContainer;

    @NonNull
    public final LinearLayout menuHeaderBottom;

    /**
     * card, comment, coupon and gold are typed SpecialTextView, so callers can use that class's
     * members on them. Only comment and gold have a separate title TextView bound here.
     */
    @NonNull
    public final SpecialTextView card;

    @NonNull
    public final SpecialTextView comment;

    @NonNull
    public final TextView commentTitle;

    @NonNull
    public final SpecialTextView coupon;

    @NonNull
    public final SpecialTextView gold;

    @NonNull
    public final TextView goldTitle;

    private LayoutMineHeaderBottomBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cardContainer, @NonNull LinearLayout commentContainer,
            @NonNull LinearLayout couponContainer, @NonNull LinearLayout goldContainer,
            @NonNull LinearLayout menuHeaderBottom, @NonNull SpecialTextView card,
            @NonNull SpecialTextView comment, @NonNull TextView commentTitle,
            @NonNull SpecialTextView coupon, @NonNull SpecialTextView gold,
            @NonNull TextView goldTitle) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.commentContainer = commentContainer;
        this.couponContainer = couponContainer;
        this.goldContainer = goldContainer;
        this.menuHeaderBottom = menuHeaderBottom;
        this.card = card;
        this.comment = comment;
        this.commentTitle = commentTitle;
        this.coupon = coupon;
        this.gold = gold;
        this.goldTitle = goldTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMineHeaderBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMineHeaderBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from parent while the call
        // still returns the layout's own root.
        View root = inflater.inflate(R.layout.layout_mine_header_bottom, parent, false);
        // When attaching, parent must be non-null because addView is called on it; the
        // one-argument inflate passes false and never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMineHeaderBottomBinding bind(@NonNull View rootView) {
        // Each required view's ID name is recorded before lookup so a missing one can be reported.
        String missingId;
        // Lookups run top to bottom and stop at the first gap. If both tv_card and tv_gold are
        // absent, the break at tvCard fires first, so the message reads "Missing required view
        // with ID: tvCard" and tv_gold is never searched.
        missingView: {
            missingId = "llCardContainer";
            LinearLayout cardContainer = (LinearLayout) rootView.findViewById(R.id.ll_card_container);
            if (cardContainer == null) {
                break missingView;
            }

            missingId = "llCommentContainer";
            LinearLayout commentContainer = (LinearLayout) rootView.findViewById(R.id.ll_comment_container);
            if (commentContainer == null) {
                break missingView;
            }

            missingId = "llCouponContainer";
            LinearLayout couponContainer = (LinearLayout) rootView.findViewById(R.id.ll_coupon_container);
            if (couponContainer == null) {
                break missingView;
            }

            missingId = "llGoldContainer";
            LinearLayout goldContainer = (LinearLayout) rootView.findViewById(R.id.ll_gold_container);
            if (goldContainer == null) {
                break missingView;
            }

            // findViewById also matches the view it is called on, so menuHeaderBottom can be the
            // same object as rootView if the root carries this ID.
            missingId = "menuHeaderBottom";
            LinearLayout menuHeaderBottom = (LinearLayout) rootView.findViewById(R.id.menu_header_bottom);
            if (menuHeaderBottom == null) {
                break missingView;
            }

            missingId = "tvCard";
            SpecialTextView card = (SpecialTextView) rootView.findViewById(R.id.tv_card);
            if (card == null) {
                break missingView;
            }

            missingId = "tvComment";
            SpecialTextView comment = (SpecialTextView) rootView.findViewById(R.id.tv_comment);
            if (comment == null) {
                break missingView;
            }

            missingId = "tvCommentTitle";
            TextView commentTitle = (TextView) rootView.findViewById(R.id.tv_comment_title);
            if (commentTitle == null) {
                break missingView;
            }

            missingId = "tvCoupon";
            SpecialTextView coupon = (SpecialTextView) rootView.findViewById(R.id.tv_coupon);
            if (coupon == null) {
                break missingView;
            }

            missingId = "tvGold";
            SpecialTextView gold = (SpecialTextView) rootView.findViewById(R.id.tv_gold);
            if (gold == null) {
                break missingView;
            }

            missingId = "tvGoldTitle";
            TextView goldTitle = (TextView) rootView.findViewById(R.id.tv_gold_title);
            if (goldTitle == null) {
                break missingView;
            }

            // The root is cast to LinearLayout; a root of another type raises ClassCastException
            // even when every child was found.
            return new LayoutMineHeaderBottomBinding((LinearLayout) rootView, cardContainer,
                    commentContainer, couponContainer, goldContainer, menuHeaderBottom, card,
                    comment, commentTitle, coupon, gold, goldTitle);
        }
        // Reached only through a break; concat appends the last-assigned ID name to the fixed
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
