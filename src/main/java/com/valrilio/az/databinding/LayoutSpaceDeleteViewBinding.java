/*
 * Binds a layout whose top-level view is a FrameLayout holding an ImageView and a TextView,
 * ivDeleteMore and tvDeleteMore. Callers get a binding from inflate, which inflates and optionally
 * attaches the root, or from bind when the views already exist. In both cases both children must
 * be present, or a NullPointerException names the first one not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutSpaceDeleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeleteMore;

  @NonNull
  public final TextView tvDeleteMore;

  private LayoutSpaceDeleteViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeleteMore, @NonNull TextView tvDeleteMore) {
    this.rootView = rootView;
    this.ivDeleteMore = ivDeleteMore;
    this.tvDeleteMore = tvDeleteMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpaceDeleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // parameters from a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpaceDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_space_delete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpaceDeleteViewBinding bind(@NonNull View rootView) {
    // Each view's binding name is recorded before lookup so the exception names the missing one.
    String missingId;
    missingId: {
      missingId = "ivDeleteMore";
      ImageView ivDeleteMore = rootView.findViewById(R.id.iv_delete_more);
      if (ivDeleteMore == null) {
        break missingId;
      }

      missingId = "tvDeleteMore";
      TextView tvDeleteMore = rootView.findViewById(R.id.tv_delete_more);
      if (tvDeleteMore == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; a top-level view of
      // another class throws ClassCastException here.
      return new LayoutSpaceDeleteViewBinding((FrameLayout) rootView, ivDeleteMore, tvDeleteMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
