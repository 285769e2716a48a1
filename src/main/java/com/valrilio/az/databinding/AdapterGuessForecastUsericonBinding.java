/*
 * Gives typed access to the adapter_guess_forecast_usericon layout, whose root is itself a
 * CircleImageView. Both inflate overloads end in bind, which resolves iv_user_icon and builds the
 * instance, so a failed lookup stops construction.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class AdapterGuessForecastUsericonBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView ivUserIcon;

  private AdapterGuessForecastUsericonBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView ivUserIcon) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGuessForecastUsericonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGuessForecastUsericonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached takes layout params from parent yet returns the new
    // root, which is added by hand only when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_guess_forecast_usericon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGuessForecastUsericonBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so a root whose own ID is iv_user_icon
    // satisfies this lookup, and both fields may then hold the same object.
    CircleImageView ivUserIcon = rootView.findViewById(R.id.iv_user_icon);
    if (ivUserIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivUserIcon"));
    }

    return new AdapterGuessForecastUsericonBinding((CircleImageView) rootView, ivUserIcon);
  }
}
