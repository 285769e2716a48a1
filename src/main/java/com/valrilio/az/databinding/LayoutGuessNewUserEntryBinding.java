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
import com.valrilio.az.ui.views.RatioImageView;

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_new_user_entry} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessNewUserEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RatioImageView ivIcon;

  /**
   * Private, so instances come only from bind() once both views are found.
   */
  private LayoutGuessNewUserEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RatioImageView ivIcon) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessNewUserEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessNewUserEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while still
    // returning the root itself. The view is attached below only when asked, and a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_guess_new_user_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessNewUserEntryBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    String id;
    missingId: {
      // Lookups run in field order, so if both IDs are missing only ivDelete is reported.
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        id = "ivDelete";
        break missingId;
      }
      RatioImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = "ivIcon";
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new LayoutGuessNewUserEntryBinding((LinearLayout) rootView, ivDelete, ivIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
