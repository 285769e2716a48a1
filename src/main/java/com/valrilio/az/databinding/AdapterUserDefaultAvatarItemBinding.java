/*
 * Inflates the adapter_user_default_avatar_item layout and holds its FrameLayout root, a
 * CircleImageView and a plain View. Both inflate overloads finish in bind, which verifies the two
 * children before building the instance.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class AdapterUserDefaultAvatarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Typed only as View, so any view class under view_check satisfies bind.
   */
  @NonNull
  public final View viewCheck;

  private AdapterUserDefaultAvatarItemBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull View viewCheck) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserDefaultAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserDefaultAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring the attach keeps the returned view the FrameLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.adapter_user_default_avatar_item, parent, false);
    // parent has to be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserDefaultAvatarItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is named in the exception.
    String missingName;
    // The message names the first missing child in lookup order. For example, if iv_avatar exists
    // but view_check does not, it reads "Missing required view with ID: viewCheck".
    missingId: {
      missingName = "ivAvatar";
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingName = "viewCheck";
      View viewCheck = rootView.findViewById(R.id.view_check);
      if (viewCheck == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new AdapterUserDefaultAvatarItemBinding((FrameLayout) rootView, ivAvatar, viewCheck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
