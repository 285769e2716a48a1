/*
 * Inflates or wraps the view_menuview layout and exposes its five child views as final fields,
 * with the ConstraintLayout root returned by getRoot. Both inflate overloads end in bind, which
 * finds each child by ID in a fixed order. The binding is built only when every child is present;
 * the first absent one ends the search with a NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ViewMenuviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final CircleImageView menuCiv;

  @NonNull
  public final CircleImageView menuCivFrame;

  @NonNull
  public final ImageView menuTipIv;

  @NonNull
  public final TextView menuTipTv;

  private ViewMenuviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView line,
      @NonNull CircleImageView menuCiv, @NonNull CircleImageView menuCivFrame,
      @NonNull ImageView menuTipIv, @NonNull TextView menuTipTv) {
    this.rootView = rootView;
    this.line = line;
    this.menuCiv = menuCiv;
    this.menuCivFrame = menuCivFrame;
    this.menuTipIv = menuTipIv;
    this.menuTipTv = menuTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-derived layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; when attachToParent is true the root is added afterwards,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_menuview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuviewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Lookups run top to bottom, so if both menuCiv and menuTipTv are missing, only "menuCiv" is
    // reported.
    missingId: {
      missingId = "line";
      TextView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "menuCiv";
      CircleImageView menuCiv = rootView.findViewById(R.id.menu_civ);
      if (menuCiv == null) {
        break missingId;
      }

      missingId = "menuCivFrame";
      CircleImageView menuCivFrame = rootView.findViewById(R.id.menu_civ_frame);
      if (menuCivFrame == null) {
        break missingId;
      }

      missingId = "menuTipIv";
      ImageView menuTipIv = rootView.findViewById(R.id.menu_tip_iv);
      if (menuTipIv == null) {
        break missingId;
      }

      missingId = "menuTipTv";
      TextView menuTipTv = rootView.findViewById(R.id.menu_tip_tv);
      if (menuTipTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ViewMenuviewBinding((ConstraintLayout) rootView, line, menuCiv, menuCivFrame,
          menuTipIv, menuTipTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
