/*
 * Binds the LinearLayout root of layout_guide_lpl_data and its one ImageView, stored in the field
 * iv. inflate builds the tree and defers to bind, which looks up the child by ID and either
 * constructs the binding or throws.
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

/**
 * LPL 数据
 */
public final class LayoutGuideLplDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  private LayoutGuideLplDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideLplDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideLplDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root, not the parent; the parent still
    // supplies layout params, and addView below attaches on request.
    View root = inflater.inflate(R.layout.layout_guide_lpl_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideLplDataBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The search covers rootView itself and its whole subtree; when R.id.iv is absent the
      // exception message ends with iv.
      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        missingId = "iv";
        break missingId;
      }

      return new LayoutGuideLplDataBinding((LinearLayout) rootView, iv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
