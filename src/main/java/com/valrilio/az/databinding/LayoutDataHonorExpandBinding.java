/*
 * Binds R.layout.layout_data_honor_expand into a caller-supplied parent rather than building a
 * standalone root. inflate adds the layout's content to parent and then binds parent itself. As a
 * result getRoot returns that parent, and the ImageView and TextView are found anywhere in its
 * subtree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutDataHonorExpandBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final TextView tvShow;

  private LayoutDataHonorExpandBinding(@NonNull View rootView, @NonNull ImageView ivDrop,
      @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.ivDrop = ivDrop;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataHonorExpandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the content to parent. That
    // is why no addView follows, and why parent, not the inflated view, is bound.
    inflater.inflate(R.layout.layout_data_honor_expand, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDataHonorExpandBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_drop;
      missingId = "ivDrop";
      ImageView ivDrop = rootView.findViewById(id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.tv_show;
      missingId = "tvShow";
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // No cast: the root is kept as the plain View that was passed in.
      return new LayoutDataHonorExpandBinding(rootView, ivDrop, tvShow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
