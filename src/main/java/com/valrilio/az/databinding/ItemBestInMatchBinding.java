/*
 * Wraps the item_best_in_match layout, whose root is a ConstraintLayout, and keeps typed
 * references to twelve child views, grouped by name into left and right sets plus a subject text
 * and a shared progress container. Both inflate overloads create the tree and pass its root to
 * bind, and bind may also be given a tree inflated elsewhere. bind resolves all twelve children by
 * id before calling the private constructor, so no field of a built instance is null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

/**
 * Instances come only from bind, and the public final fields point into the tree that bind was
 * given.
 */
public final class ItemBestInMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLeftLogo;

    @NonNull
    public final ImageView ivRightLogo;

    @NonNull
    public final LinearLayout llLeftProgress;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LinearLayout llRightProgress;

    @NonNull
    public final TextView tvLeftName;

    @NonNull
    public final TextView tvLeftProgress;

    @NonNull
    public final SpecialTextView tvLeftValue;

    @NonNull
    public final TextView tvRightName;

    @NonNull
    public final TextView tvRightProgress;

    @NonNull
    public final SpecialTextView tvRightValue;

    @NonNull
    public final TextView tvSubject;

    /**
     * Private, and bind calls it only after all twelve lookups returned non-null views.
     */
    private ItemBestInMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLeftLogo, @NonNull ImageView ivRightLogo,
            @NonNull LinearLayout llLeftProgress, @NonNull LinearLayout llProgress,
            @NonNull LinearLayout llRightProgress, @NonNull TextView tvLeftName,
            @NonNull TextView tvLeftProgress, @NonNull SpecialTextView tvLeftValue,
            @NonNull TextView tvRightName, @NonNull TextView tvRightProgress,
            @NonNull SpecialTextView tvRightValue, @NonNull TextView tvSubject) {
        this.rootView = rootView;
        this.ivLeftLogo = ivLeftLogo;
        this.ivRightLogo = ivRightLogo;
        this.llLeftProgress = llLeftProgress;
        this.llProgress = llProgress;
        this.llRightProgress = llRightProgress;
        this.tvLeftName = tvLeftName;
        this.tvLeftProgress = tvLeftProgress;
        this.tvLeftValue = tvLeftValue;
        this.tvRightName = tvRightName;
        this.tvRightProgress = tvRightProgress;
        this.tvRightValue = tvRightValue;
        this.tvSubject = tvSubject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument, narrowing the View type
        // that ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static ItemBestInMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBestInMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here even when attachToParent is true, so the result is the
        // inflated root rather than the parent, which is what bind has to receive.
        View root = inflater.inflate(R.layout.item_best_in_match, parent, false);
        if (attachToParent) {
            // Attaching is manual, so parent must not be null when attachToParent is true, or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBestInMatchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // Each check below either continues or records the field name and jumps out of this block;
        // only the success path returns from inside it.
        missingId:
        {
            // Order decides what is reported: if ivLeftLogo and tvSubject are both missing, the
            // first check fails and the message names only ivLeftLogo.
            id = R.id.iv_left_logo;
            ImageView ivLeftLogo = rootView.findViewById(id);
            if (ivLeftLogo == null) {
                missingId = "ivLeftLogo";
                break missingId;
            }

            id = R.id.iv_right_logo;
            ImageView ivRightLogo = rootView.findViewById(id);
            if (ivRightLogo == null) {
                missingId = "ivRightLogo";
                break missingId;
            }

            id = R.id.ll_left_progress;
            LinearLayout llLeftProgress = rootView.findViewById(id);
            if (llLeftProgress == null) {
                missingId = "llLeftProgress";
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                missingId = "llProgress";
                break missingId;
            }

            id = R.id.ll_right_progress;
            LinearLayout llRightProgress = rootView.findViewById(id);
            if (llRightProgress == null) {
                missingId = "llRightProgress";
                break missingId;
            }

            id = R.id.tv_left_name;
            TextView tvLeftName = rootView.findViewById(id);
            if (tvLeftName == null) {
                missingId = "tvLeftName";
                break missingId;
            }

            id = R.id.tv_left_progress;
            TextView tvLeftProgress = rootView.findViewById(id);
            if (tvLeftProgress == null) {
                missingId = "tvLeftProgress";
                break missingId;
            }

            id = R.id.tv_left_value;
            // The found view is assigned as SpecialTextView; a view of another class under this id
            // throws ClassCastException before the null check is reached.
            SpecialTextView tvLeftValue = rootView.findViewById(id);
            if (tvLeftValue == null) {
                missingId = "tvLeftValue";
                break missingId;
            }

            id = R.id.tv_right_name;
            TextView tvRightName = rootView.findViewById(id);
            if (tvRightName == null) {
                missingId = "tvRightName";
                break missingId;
            }

            id = R.id.tv_right_progress;
            TextView tvRightProgress = rootView.findViewById(id);
            if (tvRightProgress == null) {
                missingId = "tvRightProgress";
                break missingId;
            }

            id = R.id.tv_right_value;
            SpecialTextView tvRightValue = rootView.findViewById(id);
            if (tvRightValue == null) {
                missingId = "tvRightValue";
                break missingId;
            }

            id = R.id.tv_subject;
            TextView tvSubject = rootView.findViewById(id);
            if (tvSubject == null) {
                missingId = "tvSubject";
                break missingId;
            }

            // The root itself must be a ConstraintLayout for this cast to succeed.
            return new ItemBestInMatchBinding((ConstraintLayout) rootView, ivLeftLogo, ivRightLogo,
                    llLeftProgress, llProgress, llRightProgress, tvLeftName, tvLeftProgress,
                    tvLeftValue, tvRightName, tvRightProgress, tvRightValue, tvSubject);
        }
        // For a missing R.id.ll_progress, the message reads "Missing required view with ID:
        // llProgress".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
