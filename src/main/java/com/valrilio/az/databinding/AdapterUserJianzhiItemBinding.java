/*
 * Wraps an inflated adapter_user_jianzhi_item layout and keeps its LinearLayout root and four
 * required child views in final fields, so callers use them without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each child once, then either
 * returns a fully filled instance or throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class AdapterUserJianzhiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView main;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView name;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * passed a null check.
   */
  private AdapterUserJianzhiItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView icon, @NonNull ImageView main, @NonNull ImageView select,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.main = main;
    this.select = select;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserJianzhiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserJianzhiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching here would
    // make inflate return the parent instead of the item root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.adapter_user_jianzhi_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserJianzhiItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its ID name, so a break leaves the name of the first absent view
    // for the exception. For example, a layout lacking only iv_select fails with a message ending
    // in ivSelect.
    missingId: {
      missingId = "ivIcon";
      CircleImageView icon = (CircleImageView) rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "ivMain";
      ImageView main = (ImageView) rootView.findViewById(R.id.iv_main);
      if (main == null) {
        break missingId;
      }

      missingId = "ivSelect";
      ImageView select = (ImageView) rootView.findViewById(R.id.iv_select);
      if (select == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView name = (TextView) rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found. A root of another
      // type throws ClassCastException here.
      return new AdapterUserJianzhiItemBinding((LinearLayout) rootView, icon, main, select, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
