/*
 * Binds layout_mine_visitor_login, whose root is an AccountLoginView, plus one AccountLoginView
 * found by the ID visitor_login. bind requires that ID to resolve and throws naming visitorLogin
 * otherwise. When it does resolve, bind casts the root and keeps both views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.menu.account.AccountLoginView;

public final class LayoutMineVisitorLoginBinding implements ViewBinding {
    @NonNull
    private final AccountLoginView rootView;

    /**
     * findViewById checks the view itself before its children, so this field can be the same
     * object as the root when the root carries visitor_login.
     */
    @NonNull
    public final AccountLoginView visitorLogin;

    private LayoutMineVisitorLoginBinding(@NonNull AccountLoginView rootView,
            @NonNull AccountLoginView visitorLogin) {
        this.rootView = rootView;
        this.visitorLogin = visitorLogin;
    }

    @Override
    @NonNull
    public AccountLoginView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMineVisitorLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMineVisitorLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives layout params from parent while returning the
        // layout root; addView below attaches, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_mine_visitor_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMineVisitorLoginBinding bind(@NonNull View rootView) {
        // Each required view's ID name is recorded before lookup so a missing one can be reported.
        String missingId;
        missingView: {
            missingId = "visitorLogin";
            // The cast requires an AccountLoginView at visitor_login; another type raises
            // ClassCastException rather than the missing-view message.
            AccountLoginView visitorLogin = (AccountLoginView) rootView.findViewById(R.id.visitor_login);
            if (visitorLogin == null) {
                break missingView;
            }

            // The root is cast separately from visitorLogin, so both must be AccountLoginView even
            // when they are distinct views.
            return new LayoutMineVisitorLoginBinding((AccountLoginView) rootView, visitorLogin);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
