/*
 * Binds the item_classify_new layout, whose root is a RelativeLayout, to a MyTextView value and a
 * TextView title. inflate builds the layout, adds it to parent only on request, and calls bind.
 * bind looks up mtv_value and then tv_title, throwing NullPointerException that names the first
 * one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.MyTextView;

public final class ItemClassifyNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as MyTextView, so the lookup in bind throws ClassCastException if the view at
     * mtv_value is not a MyTextView.
     */
    @NonNull
    public final MyTextView mtvValue;

    @NonNull
    public final TextView tvTitle;

    private ItemClassifyNewBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView mtvValue,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.mtvValue = mtvValue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassifyNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassifyNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies LayoutParams; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.item_classify_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassifyNewBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // If both ids are missing, the message names mtvValue because it is checked first.
        missingId: {
            id = R.id.mtv_value;
            MyTextView mtvValue = rootView.findViewById(id);
            if (mtvValue == null) {
                missingId = "mtvValue";
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            // The root is cast to RelativeLayout to match getRoot's return type; a root of another
            // class throws ClassCastException here.
            return new ItemClassifyNewBinding((RelativeLayout) rootView, mtvValue, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
