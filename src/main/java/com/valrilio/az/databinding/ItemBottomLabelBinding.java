/*
 * Wraps the item_bottom_label layout, whose root is a RelativeLayout, and exposes its image view
 * ivUser and text view tvUsername. Callers either inflate a fresh tree, which then passes through
 * bind, or bind a tree they already hold.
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

public final class ItemBottomLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvUsername;

  private ItemBottomLabelBinding(@NonNull RelativeLayout root, @NonNull ImageView ivUser,
      @NonNull TextView tvUsername) {
    this.root = root;
    this.ivUser = ivUser;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBottomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the returned root has no parent
    // and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_label, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so a null parent is accepted as long as attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomLabelBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ivUser";
      ImageView ivUser = rootView.findViewById(R.id.iv_user);
      if (ivUser == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException, even after both lookups succeed.
      return new ItemBottomLabelBinding((RelativeLayout) rootView, ivUser, tvUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
