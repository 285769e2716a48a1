/*
 * Binds a layout whose top-level view is a RelativeLayout holding two required text views, tvNum
 * and tvTxt. inflate creates the views, optionally attaches them to the given parent, and hands
 * the root to bind, which must find both children before it builds the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutShowNumKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTxt;

  private LayoutShowNumKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNum,
      @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowNumKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowNumKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attachment to the caller's flag, so the views are added at most
    // once; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_show_num_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowNumKeyboardBinding bind(@NonNull View rootView) {
    // Each view's binding name is recorded before lookup so the exception names the missing one.
    String missingId;
    missingId: {
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      // tvTxt is looked up only after tvNum is found, so when both are missing the exception names
      // tvNum.
      missingId = "tvTxt";
      TextView tvTxt = rootView.findViewById(R.id.tv_txt);
      if (tvTxt == null) {
        break missingId;
      }

      return new LayoutShowNumKeyboardBinding((RelativeLayout) rootView, tvNum, tvTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
