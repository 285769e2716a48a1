/*
 * Gives typed access to the ImageView, inner LinearLayout and TextView of the layout_ep_hint
 * layout under a LinearLayout root. The inflate overloads build the tree and pass its root to
 * bind, which resolves iv_close, ly_hint and tv_hint in that order and throws on the first absent
 * one.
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

public final class LayoutEpHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lyHint;

  @NonNull
  public final TextView tvHint;

  private LayoutEpHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout lyHint, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lyHint = lyHint;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent shapes only the root's layout params. Attaching waits for the check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ep_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpHintBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name for the error message.
    String missingId;
    // If ly_hint is missing, for example, the break skips the tv_hint lookup and the message ends
    // in lyHint.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "lyHint";
      LinearLayout lyHint = rootView.findViewById(R.id.ly_hint);
      if (lyHint == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LayoutEpHintBinding((LinearLayout) rootView, ivClose, lyHint, tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
