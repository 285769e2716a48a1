/*
 * Builds a view tree with a LinearLayout root holding one required ImageView and binds them
 * together. inflate creates the views and calls bind, which throws if the image is absent and
 * otherwise returns a fully set binding.
 */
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

public final class LayoutGuessWorldCupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  private LayoutGuessWorldCupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessWorldCupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessWorldCupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_world_cup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessWorldCupActivityBinding bind(@NonNull View rootView) {
    // With a single child, no labelled block is needed; the missing case throws directly with a
    // fixed name.
    int id = R.id.iv_banner;
    ImageView banner = rootView.findViewById(id);
    if (banner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivBanner"));
    }

    // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
    return new LayoutGuessWorldCupActivityBinding((LinearLayout) rootView, banner);
  }
}
