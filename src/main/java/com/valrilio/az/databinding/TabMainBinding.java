/*
 * Binds the tab_main layout: a RelativeLayout root with ImageViews iv_logo and iv_notify and
 * TextView tv_tab. inflate creates the views and passes the root to bind, which fetches the three
 * children in order and stops at the first one not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class TabMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView notifyIcon;

  @NonNull
  public final TextView tabText;

  private TabMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoIcon,
      @NonNull ImageView notifyIcon, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.logoIcon = logoIcon;
    this.notifyIcon = notifyIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; addView attaches when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      // Lookup order is iv_logo, iv_notify, tv_tab; if iv_logo exists but the other two do not,
      // the message names ivNotify because the block exits at the second check.
      id = R.id.iv_logo;
      missingName = "ivLogo";
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      missingName = "ivNotify";
      ImageView notifyIcon = rootView.findViewById(id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      missingName = "tvTab";
      TextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // Reached only with all three views non-null; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new TabMainBinding((RelativeLayout) rootView, logoIcon, notifyIcon, tabText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
