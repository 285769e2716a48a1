/*
 * Binds the adapter_dota_hero_gift layout, a FrameLayout root with an ImageView and two TextViews,
 * into the final fields icon, desc and level. bind looks them up by ID in that order and throws
 * NullPointerException naming the first one absent; otherwise it casts the root to FrameLayout and
 * builds the binding.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterDotaHeroGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView level;

  private AdapterDotaHeroGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView desc, @NonNull TextView level) {
    this.rootView = rootView;
    this.icon = icon;
    this.desc = desc;
    this.level = level;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDotaHeroGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is attached to nothing, so the
    // caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDotaHeroGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_dota_hero_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDotaHeroGiftBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can be reported.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      // Reached only after iv_icon was found. If tv_desc is missing, the exception names tvDesc
      // and tv_level is not checked.
      missingId = "tvDesc";
      TextView desc = rootView.findViewById(R.id.tv_desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView level = rootView.findViewById(R.id.tv_level);
      if (level == null) {
        break missingId;
      }

      // Assignment goes through the private constructor only after all checks pass, so a returned
      // binding never contains a null view.
      return new AdapterDotaHeroGiftBinding((FrameLayout) rootView, icon, desc, level);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
