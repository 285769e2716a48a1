/*
 * Binds the activity_bind_name layout to a submit Button, a username EditText, a CircleImageView
 * and two text views, held with the LinearLayout root. Both inflate overloads end in bind, which
 * resolves each ID in a fixed order. It either returns a fully filled binding or throws, so no
 * field of a binding is ever null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ActivityBindNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btSubmit;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTip;

    private ActivityBindNameBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
            @NonNull EditText etUsername, @NonNull CircleImageView ivAvatar,
            @NonNull TextView tvCancel, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.etUsername = etUsername;
        this.ivAvatar = ivAvatar;
        this.tvCancel = tvCancel;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindNameBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is left unattached with no parent layout params, for the caller to place, for
        // example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached. When attachToParent is true, the root is added
        // afterwards, and a null parent then throws.
        View root = inflater.inflate(R.layout.activity_bind_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindNameBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is recorded first so a missing one can be reported.
        String missingId;
        missingId: {
            missingId = "btSubmit";
            // The cast throws ClassCastException if the view with this ID is not a Button; that
            // case never reaches the null check.
            Button btSubmit = (Button) rootView.findViewById(R.id.bt_submit);
            if (btSubmit == null) {
                break missingId;
            }

            missingId = "etUsername";
            EditText etUsername = (EditText) rootView.findViewById(R.id.et_username);
            if (etUsername == null) {
                break missingId;
            }

            missingId = "ivAvatar";
            CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            missingId = "tvCancel";
            TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            missingId = "tvTip";
            TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
            if (tvTip == null) {
                break missingId;
            }

            // Because of this cast, bind accepts only a LinearLayout root. Any other root type
            // throws here, after all five lookups have passed.
            return new ActivityBindNameBinding((LinearLayout) rootView, btSubmit, etUsername,
                    ivAvatar, tvCancel, tvTip);
        }
        // With bt_submit present and et_username absent, missingId was last set to etUsername, so
        // the message reads Missing required view with ID: etUsername.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
