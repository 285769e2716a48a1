/*
 * Wraps an inflated adapter_video_share layout and exposes its LinearLayout root, an icon image
 * and a name text as final fields. The inflate overloads create the view tree and pass it to bind.
 * bind looks each child up once and either builds the instance or throws, naming the first view it
 * could not find.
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

public final class AdapterVideoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private AdapterVideoShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that this call returns the item root rather
    // than the parent. The parent then only supplies layout parameters, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.adapter_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoShareBinding bind(@NonNull View rootView) {
    String missingId;
    // The ID names are checked in order, ivIcon then tvName. If both are absent, only ivIcon
    // appears in the message.
    missingId: {
      missingId = "ivIcon";
      ImageView icon = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView name = (TextView) rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a root of another type throws ClassCastException,
      // not the NullPointerException below.
      return new AdapterVideoShareBinding((LinearLayout) rootView, icon, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
