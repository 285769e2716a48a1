/*
 * Binds the fragment_teen_mine layout: inflate creates the tree, and bind then finds an ImageView
 * and a MineLoginContainer by ID under the LinearLayout root and stores them in final fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.teen.cell.MineLoginContainer;

public final class FragmentTeenMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSetting;

    /**
     * Typed as MineLoginContainer, so the view with ID view_login_container must be that class or
     * a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final MineLoginContainer viewLoginContainer;

    private FragmentTeenMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
                                    @NonNull MineLoginContainer viewLoginContainer) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.viewLoginContainer = viewLoginContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeenMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: no container layout params are applied and the returned root is
        // left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeenMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_teen_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeenMineBinding bind(@NonNull View rootView) {
        String missingId;
        missingId:
        {
            ImageView ivSetting = (ImageView) rootView.findViewById(R.id.iv_setting);
            if (ivSetting == null) {
                missingId = "ivSetting";
                break missingId;
            }

            MineLoginContainer viewLoginContainer = (MineLoginContainer) rootView.findViewById(R.id.view_login_container);
            if (viewLoginContainer == null) {
                missingId = "viewLoginContainer";
                break missingId;
            }

            return new FragmentTeenMineBinding((LinearLayout) rootView, ivSetting, viewLoginContainer);
        }
        // Reached only after a break; the message names the Java field, e.g. ivSetting when
        // R.id.iv_setting is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
