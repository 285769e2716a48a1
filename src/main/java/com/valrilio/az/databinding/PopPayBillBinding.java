/*
 * Gives typed access to seven required children of the pop_pay_bill layout: a LinearLayout named
 * bgLy, three ImageViews and three RelativeLayouts. inflate creates the tree without attaching it,
 * optionally adds it to a parent, then defers to bind, which resolves every child by id before the
 * constructor runs. A missing child, or a root that is not a LinearLayout, stops construction with
 * an exception, so callers never see a partly filled wrapper.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopPayBillBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bgLy;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final ImageView ivSelectRecharge;

    @NonNull
    public final ImageView ivSelectReward;

    @NonNull
    public final RelativeLayout lyAll;

    @NonNull
    public final RelativeLayout lyRecharge;

    @NonNull
    public final RelativeLayout lyReward;

    /**
     * Only bind calls this, after proving each argument non-null.
     */
    private PopPayBillBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLy,
            @NonNull ImageView ivSelectAll, @NonNull ImageView ivSelectRecharge, @NonNull ImageView ivSelectReward,
            @NonNull RelativeLayout lyAll, @NonNull RelativeLayout lyRecharge, @NonNull RelativeLayout lyReward) {
        this.rootView = rootView;
        this.bgLy = bgLy;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectRecharge = ivSelectRecharge;
        this.ivSelectReward = ivSelectReward;
        this.lyAll = lyAll;
        this.lyRecharge = lyRecharge;
        this.lyReward = lyReward;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopPayBillBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and no attaching; the returned root has no parent
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the inflater hands back the root itself; the parent, if any, is used
        // only to build layout params.
        View root = inflater.inflate(R.layout.pop_pay_bill, parent, false);
        if (attachToParent) {
            // parent is dereferenced only here, so a null parent is fine unless attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPayBillBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        String missingName;
        missingId: {
            missingName = "bgLy";
            // Each cast runs on the found view, so an id that exists but belongs to another view
            // type throws ClassCastException instead of reaching the missing-view message.
            LinearLayout bgLy = (LinearLayout) rootView.findViewById(R.id.bg_ly);
            if (bgLy == null) {
                break missingId;
            }

            missingName = "ivSelectAll";
            ImageView ivSelectAll = (ImageView) rootView.findViewById(R.id.iv_select_all);
            if (ivSelectAll == null) {
                break missingId;
            }

            missingName = "ivSelectRecharge";
            ImageView ivSelectRecharge = (ImageView) rootView.findViewById(R.id.iv_select_recharge);
            if (ivSelectRecharge == null) {
                break missingId;
            }

            missingName = "ivSelectReward";
            ImageView ivSelectReward = (ImageView) rootView.findViewById(R.id.iv_select_reward);
            if (ivSelectReward == null) {
                break missingId;
            }

            missingName = "lyAll";
            RelativeLayout lyAll = (RelativeLayout) rootView.findViewById(R.id.ly_all);
            if (lyAll == null) {
                break missingId;
            }

            missingName = "lyRecharge";
            RelativeLayout lyRecharge = (RelativeLayout) rootView.findViewById(R.id.ly_recharge);
            if (lyRecharge == null) {
                break missingId;
            }

            missingName = "lyReward";
            RelativeLayout lyReward = (RelativeLayout) rootView.findViewById(R.id.ly_reward);
            if (lyReward == null) {
                break missingId;
            }

            return new PopPayBillBinding((LinearLayout) rootView, bgLy, ivSelectAll, ivSelectRecharge, ivSelectReward,
                    lyAll, lyRecharge, lyReward);
        }
        // missingName holds the field name of the first absent child in lookup order; with bg_ly
        // and iv_select_all present but iv_select_recharge absent, the message ends
        // "ivSelectRecharge" and no later id is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
