/*
 * Binds a Banner and a ShadowLayout that are inflated directly into a required parent, which then
 * serves as the binding's root. Both views are found by ID under that parent, banner first. A
 * missing one throws with its binding name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;

public final class LayoutWorldCupBannerBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShadowLayout shadowLayout;

  private LayoutWorldCupBannerBinding(@NonNull View root, @NonNull Banner banner,
      @NonNull ShadowLayout shadowLayout) {
    this.root = root;
    this.banner = banner;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Requires parent: the null check throws before anything is inflated. getRoot later returns this
   * same parent, not a new view.
   */
  @NonNull
  public static LayoutWorldCupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_world_cup_banner, parent);
    // Binding the parent means the lookups cover all of its children. For example, if the parent
    // already held a view with R.id.shadow_layout, whichever view findViewById reaches first is
    // bound.
    return bind(parent);
  }

  @NonNull
  public static LayoutWorldCupBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        missingId = "banner";
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        missingId = "shadowLayout";
        break missingId;
      }

      return new LayoutWorldCupBannerBinding(rootView, banner, shadowLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
