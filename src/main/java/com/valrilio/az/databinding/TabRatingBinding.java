/*
 * Binds the tab_rating layout, a ConstraintLayout root, to five typed children: three plain View
 * children, an ImageView and a TextView. Both inflate overloads end in bind, which looks the
 * children up in a fixed order and throws on the first one missing, so a returned binding always
 * has every field non-null.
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

public final class TabRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bgTab;

  @NonNull
  public final View bgTabIcon;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View vIndicatorLine;

  private TabRatingBinding(@NonNull ConstraintLayout root, @NonNull View bgTab,
      @NonNull View bgTabIcon, @NonNull ImageView ivTabIcon, @NonNull TextView tvTabName,
      @NonNull View vIndicatorLine) {
    this.root = root;
    this.bgTab = bgTab;
    this.bgTabIcon = bgTabIcon;
    this.ivTabIcon = ivTabIcon;
    this.tvTabName = tvTabName;
    this.vIndicatorLine = vIndicatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root without attaching it; addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRatingBinding bind(@NonNull View rootView) {
    // Each step names the view it looks up, so the exception can report the missing one
    String missingId;
    // Lookups run in the order of the constructor's parameters. With several views missing, only
    // the first in this order is named, e.g. a layout lacking both bg_tab_icon and
    // v_indicator_line reports bgTabIcon.
    missingId: {
      missingId = "bgTab";
      View bgTab = rootView.findViewById(R.id.bg_tab);
      if (bgTab == null) {
        break missingId;
      }

      missingId = "bgTabIcon";
      View bgTabIcon = rootView.findViewById(R.id.bg_tab_icon);
      if (bgTabIcon == null) {
        break missingId;
      }

      missingId = "ivTabIcon";
      ImageView ivTabIcon = rootView.findViewById(R.id.iv_tab_icon);
      if (ivTabIcon == null) {
        break missingId;
      }

      missingId = "tvTabName";
      TextView tvTabName = rootView.findViewById(R.id.tv_tab_name);
      if (tvTabName == null) {
        break missingId;
      }

      missingId = "vIndicatorLine";
      View vIndicatorLine = rootView.findViewById(R.id.v_indicator_line);
      if (vIndicatorLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It runs only after all five lookups succeed, so
      // a root of another type that has the children fails with ClassCastException.
      return new TabRatingBinding((ConstraintLayout) rootView, bgTab, bgTabIcon, ivTabIcon,
          tvTabName, vIndicatorLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
