/*
 * Wraps an inflated layout_menu_visitor_login whose root is an AccountLoginView, and exposes it
 * through getRoot. Both inflate overloads end in bind, which holds no child views by ID, so it
 * only null-checks the root and casts it.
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

public final class LayoutMenuVisitorLoginBinding implements ViewBinding {
    @NonNull
    private final AccountLoginView rootView;

    private LayoutMenuVisitorLoginBinding(@NonNull AccountLoginView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutMenuVisitorLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuVisitorLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout params from parent but
        // still return the layout's own root. Attaching is done by addView below, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_menu_visitor_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public AccountLoginView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMenuVisitorLoginBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so without this check a null argument would give a
        // binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutMenuVisitorLoginBinding((AccountLoginView) rootView);
    }
}
