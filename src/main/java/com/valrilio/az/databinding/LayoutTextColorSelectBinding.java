/*
 * Binds a small color-select layout rooted in a LinearLayout, exposing a check image and a plain
 * view as typed fields. inflate builds the tree and defers to bind, which checks the two IDs in
 * order and throws a NullPointerException naming the first one absent. A successful bind
 * guarantees both fields are non-null.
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

public final class LayoutTextColorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed only as View, so no cast is applied and any widget carrying the view_key_musk ID is
   * accepted.
   */
  @NonNull
  public final View viewKeyMusk;

  private LayoutTextColorSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull View viewKeyMusk) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.viewKeyMusk = viewKeyMusk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextColorSelectBinding bind(@NonNull View rootView) {
    // missingId always holds the name of the lookup in progress, so breaking on null leaves the
    // right name for the message. Example: iv_check present, view_key_musk absent gives "Missing
    // required view with ID: viewKeyMusk".
    String missingId;
    missingId: {
      missingId = "ivCheck";
      ImageView ivCheck = (ImageView) rootView.findViewById(R.id.iv_check);
      if (ivCheck == null) {
        break missingId;
      }

      missingId = "viewKeyMusk";
      View viewKeyMusk = rootView.findViewById(R.id.view_key_musk);
      if (viewKeyMusk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different top element throws ClassCastException here.
      return new LayoutTextColorSelectBinding((LinearLayout) rootView, ivCheck, viewKeyMusk);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
