/*
 * Binds the activity_change_phone_complete layout: a LinearLayout root holding a CommonTitleBar
 * and two text views, tvConfirm and tvTitle. inflate produces the view tree and hands the root to
 * bind, which resolves the three IDs in order. bind returns a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first absent one.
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
import com.valrilio.az.ui.views.CommonTitleBar;

public final class ActivityChangePhoneCompleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTitleBar titlebar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private ActivityChangePhoneCompleteBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitleBar titlebar, @NonNull TextView tvConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.titlebar = titlebar;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePhoneCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the caller must place the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePhoneCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_change_phone_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePhoneCompleteBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is recorded first so a missing one can be reported.
        String missingId;
        missingId: {
            missingId = "titlebar";
            // The cast throws ClassCastException if the view with ID titlebar is not a
            // CommonTitleBar; the null check only covers an absent view.
            CommonTitleBar titlebar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
            if (titlebar == null) {
                break missingId;
            }

            missingId = "tvConfirm";
            TextView tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
            if (tvConfirm == null) {
                break missingId;
            }

            missingId = "tvTitle";
            // tv_title is the last lookup, so an absent title is reported only when titlebar and
            // tv_confirm were both found.
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityChangePhoneCompleteBinding((LinearLayout) rootView, titlebar,
                    tvConfirm, tvTitle);
        }
        // Example: with tv_confirm absent, missingId is tvConfirm, the message ends in tvConfirm,
        // and tv_title is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
