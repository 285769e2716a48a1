/*
 * Wraps the views of the fab_item_layout resource: inflate builds the view tree and hands it to
 * bind, which looks up the notify icon, tab icon and name text by id and stores them with the
 * RelativeLayout root in final fields. The constructor is private and only bind calls it, so every
 * instance holds all three child views, and a failed lookup throws before any instance exists.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code fab_item_layout.xml}
 */
public final class FabItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView notifyIcon;

    @NonNull
    public final ImageView tabIcon;

    @NonNull
    public final TextView nameText;

    private FabItemLayoutBinding(@NonNull RelativeLayout root,
            @NonNull ImageView notifyIcon,
            @NonNull ImageView tabIcon,
            @NonNull TextView nameText) {
        this.root = root;
        this.notifyIcon = notifyIcon;
        this.tabIcon = tabIcon;
        this.nameText = nameText;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout without
     * a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach: the root comes back detached, with
        // no parent-derived layout params, for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for
        // root from the parent without adding it; adding is left to the branch below.
        View root = inflater.inflate(R.layout.fab_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabItemLayoutBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the view's name for the error below.
        int id;
        String missingId;
        missingId: {
            id = R.id.iv_notify;
            ImageView notifyIcon = rootView.findViewById(id);
            if (notifyIcon == null) {
                missingId = "ivNotify";
                break missingId;
            }

            id = R.id.iv_tab;
            ImageView tabIcon = rootView.findViewById(id);
            if (tabIcon == null) {
                missingId = "ivTab";
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                missingId = "tvName";
                break missingId;
            }

            // The cast throws ClassCastException when the given root view is not a RelativeLayout.
            return new FabItemLayoutBinding((RelativeLayout) rootView, notifyIcon, tabIcon,
                    nameText);
        }
        // Reached only through a break, since the success path returns inside the block, and
        // missingId is set before each break; a root lacking only tv_name gives a message ending
        // in tvName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
