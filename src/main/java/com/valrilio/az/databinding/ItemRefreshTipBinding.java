/*
 * Gives typed access to the item_refresh_tip layout: a LinearLayout root holding an inner
 * LinearLayout and a TextView. Either inflate overload builds the hierarchy and hands it to bind,
 * which resolves both children or throws, so a returned binding never carries a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemRefreshTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView refreshText;

  private ItemRefreshTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refreshLayout, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefreshTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefreshTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_refresh_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefreshTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.ly_refresh;
      missingId = "lyRefresh";
      // findViewById also checks the root itself, so if the root carried ly_refresh, refreshLayout
      // would be the root.
      LinearLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      missingId = "tvRefresh";
      TextView refreshText = rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      return new ItemRefreshTipBinding((LinearLayout) rootView, refreshLayout, refreshText);
    }
    // The message carries the field-style name rather than the resource name, e.g. tvRefresh when
    // tv_refresh is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
