/*
 * Connects footer_all_filter's LinearLayout root to its show-all button and hint text: inflate
 * builds the tree and passes it to bind, which finds both children by id, show-all first, and
 * throws naming the first one absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code footer_all_filter.xml}
 */
public final class FooterAllFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button showAllButton;

    @NonNull
    public final TextView hintText;

    private FooterAllFilterBinding(@NonNull LinearLayout root, @NonNull Button showAllButton,
            @NonNull TextView hintText) {
        this.root = root;
        this.showAllButton = showAllButton;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooterAllFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left detached; the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterAllFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_all_filter, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterAllFilterBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the view's name for the error below.
        int id;
        String missingId;
        // The label and the String share the name missingId; Java keeps labels apart from
        // variables, so both resolve.
        missingId: {
            id = R.id.btn_show_all_data;
            Button showAllButton = rootView.findViewById(id);
            if (showAllButton == null) {
                missingId = "btnShowAllData";
                break missingId;
            }

            id = R.id.tv_hind_tip;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                missingId = "tvHindTip";
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if bind is given a root of another
            // type.
            return new FooterAllFilterBinding((LinearLayout) rootView, showAllButton, hintText);
        }
        // For example, a root with btn_show_all_data but no tv_hind_tip ends here with the message
        // naming tvHindTip.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
