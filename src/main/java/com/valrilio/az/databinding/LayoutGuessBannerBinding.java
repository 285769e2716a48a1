/*
 * Wraps a banner layout: a LinearLayout root holding one EpLiveBannerView. inflate builds the tree
 * and hands it to bind, which finds the banner by id before creating the binding, so banner is
 * never null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;

public final class LayoutGuessBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpLiveBannerView banner;

  private LayoutGuessBannerBinding(@NonNull LinearLayout rootView,
      @NonNull EpLiveBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout's own root as the result, while a non-null parent still
    // supplies layout params; attachToParent true with no parent throws.
    View root = inflater.inflate(R.layout.layout_guess_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBannerBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "banner";
      EpLiveBannerView banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutGuessBannerBinding((LinearLayout) rootView, banner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
