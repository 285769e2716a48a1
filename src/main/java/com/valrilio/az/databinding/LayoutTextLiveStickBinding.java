/*
 * Binds a layout rooted in a LinearLayout that holds a cancel image, a divider-like view and a
 * MarqueeHtmlView title. Both inflate overloads route to bind, which resolves the three IDs in a
 * fixed order and either returns a binding holding all of them or throws a NullPointerException
 * naming the first one that is absent. Callers keep the returned instance to reach the views
 * without further lookups.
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
import com.valrilio.ui.views.htmlview.MarqueeHtmlView;

public final class LayoutTextLiveStickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStickCancel;

  /**
   * Held as a plain View, so the layout may use any widget type for the line ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MarqueeHtmlView tvMsgTitle;

  private LayoutTextLiveStickBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStickCancel, @NonNull View line, @NonNull MarqueeHtmlView tvMsgTitle) {
    this.rootView = rootView;
    this.ivStickCancel = ivStickCancel;
    this.line = line;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLiveStickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLiveStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. attachToParent true adds the root
    // afterwards and fails with NullPointerException when the parent is null.
    View root = inflater.inflate(R.layout.layout_text_live_stick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLiveStickBinding bind(@NonNull View rootView) {
    // Lookups run in the order ivStickCancel, line, tvMsgTitle, and the first null breaks out of
    // the labeled block. Only the first missing view is reported, and lookups after it are
    // skipped.
    String missingId;
    missingId: {
      missingId = "ivStickCancel";
      ImageView ivStickCancel = (ImageView) rootView.findViewById(R.id.iv_stick_cancel);
      if (ivStickCancel == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tvMsgTitle";
      MarqueeHtmlView tvMsgTitle = (MarqueeHtmlView) rootView.findViewById(R.id.tv_msg_title);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // A ClassCastException arises here if the root is not a LinearLayout, or above if a child
      // has the wrong type.
      return new LayoutTextLiveStickBinding((LinearLayout) rootView, ivStickCancel, line,
          tvMsgTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
