/*
 * Binds layout_hint_toast, whose root is the CustomToastLayout type nested in HintToast, together
 * with one TextView. The inflate overloads and bind follow the usual path: inflate, optionally
 * attach, then find the child by ID and construct, or throw.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.tip.HintToast;

/**
 * 提示 toast
 */
public final class LayoutHintToastBinding implements ViewBinding {
  @NonNull
  private final HintToast.CustomToastLayout rootView;

  @NonNull
  public final TextView text;

  private LayoutHintToastBinding(@NonNull HintToast.CustomToastLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public HintToast.CustomToastLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps root as the inflated CustomToastLayout; attaching through the
    // inflater would return the parent.
    View root = inflater.inflate(R.layout.layout_hint_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintToastBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The field is named text, but the lookup uses toast_text and a failure reports the name
      // toastText in the message.
      id = R.id.toast_text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        missingId = "toastText";
        break missingId;
      }

      // The root must be a HintToast.CustomToastLayout, or the cast throws ClassCastException.
      return new LayoutHintToastBinding((HintToast.CustomToastLayout) rootView, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
