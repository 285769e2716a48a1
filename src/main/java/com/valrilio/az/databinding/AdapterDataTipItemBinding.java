/*
 * Binds the adapter_data_tip_item layout, a ConstraintLayout with an ImageView, a FrameLayout and
 * two TextViews found under it, into final fields. inflate produces the view tree and passes it to
 * bind, which resolves the four views by ID in turn. The first absent ID ends the lookups and
 * raises NullPointerException naming it. Otherwise the root is cast to ConstraintLayout and the
 * binding is returned.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterDataTipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final FrameLayout logoLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private AdapterDataTipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoIcon, @NonNull FrameLayout logoLayout, @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.logoIcon = logoIcon;
    this.logoLayout = logoLayout;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDataTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDataTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root, while false keeps the returned view as the
    // layout root. Attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.adapter_data_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDataTipItemBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can be reported.
    String missingId;
    missingId: {
      missingId = "ivLogo";
      ImageView logoIcon = rootView.findViewById(R.id.iv_logo);
      if (logoIcon == null) {
        break missingId;
      }

      // Reported as layoutLogo on failure, the name derived from the ID layout_logo.
      missingId = "layoutLogo";
      FrameLayout logoLayout = rootView.findViewById(R.id.layout_logo);
      if (logoLayout == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView desc = rootView.findViewById(R.id.tv_desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a ConstraintLayout,
      // even after every lookup has passed.
      return new AdapterDataTipItemBinding((ConstraintLayout) rootView, logoIcon, logoLayout, desc,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
