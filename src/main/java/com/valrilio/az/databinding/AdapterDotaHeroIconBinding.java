/*
 * Wraps the adapter_dota_hero_icon layout, whose root is a single ImageView, exposing it both
 * through getRoot and as heroIcon. inflate creates the view and passes it to bind, which checks
 * the one ID and fails with NullPointerException naming ivHeroIcon if it does not match.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterDotaHeroIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView heroIcon;

  private AdapterDotaHeroIconBinding(@NonNull ImageView rootView, @NonNull ImageView heroIcon) {
    this.rootView = rootView;
    this.heroIcon = heroIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDotaHeroIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDotaHeroIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_dota_hero_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDotaHeroIconBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can be reported.
    String missingId;
    missingId: {
      missingId = "ivHeroIcon";
      // An ImageView has no children, so findViewById can only match the root itself. The lookup
      // succeeds only when the root carries the ID iv_hero_icon, and heroIcon and the root are
      // then the same object.
      ImageView heroIcon = rootView.findViewById(R.id.iv_hero_icon);
      if (heroIcon == null) {
        break missingId;
      }

      // The cast requires the bound view to be an ImageView; any other type throws
      // ClassCastException.
      return new AdapterDotaHeroIconBinding((ImageView) rootView, heroIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
