/*
 * Binds the six views of the phone-verification layout, an InputPhoneView, a CommonTitleBar and
 * four TextViews, plus its LinearLayout root. inflate builds
 * R.layout.activity_safe_verify_in_phone and hands the root to bind. bind looks up each id in a
 * fixed order and calls the private constructor only when every lookup succeeds; otherwise it
 * throws NullPointerException naming the first missing field.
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
import com.valrilio.az.ui.views.CommonTitleBar;
import com.valrilio.az.ui.views.InputPhoneView;

public final class ActivitySafeVerifyInPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputPhoneView inputPhone;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerify;

  private ActivitySafeVerifyInPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull InputPhoneView inputPhone, @NonNull CommonTitleBar titlebar,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.inputPhone = inputPhone;
    this.titlebar = titlebar;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeVerifyInPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes without layout params and the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeVerifyInPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; addView below attaches it on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_safe_verify_in_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivitySafeVerifyInPhoneBinding.bind(root);
  }

  @NonNull
  public static ActivitySafeVerifyInPhoneBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its field name.
    String missingId;
    missingId: {
      missingId = "inputPhone";
      // The generic findViewById result is cast to InputPhoneView here, so an input_phone element
      // of another class fails with ClassCastException.
      InputPhoneView inputPhone = rootView.findViewById(R.id.input_phone);
      if (inputPhone == null) {
        break missingId;
      }

      missingId = "titlebar";
      CommonTitleBar titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      missingId = "tvPhoneNum";
      TextView tvPhoneNum = rootView.findViewById(R.id.tv_phone_num);
      if (tvPhoneNum == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvVerify";
      TextView tvVerify = rootView.findViewById(R.id.tv_verify);
      if (tvVerify == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast still needs the root passed to bind to be a LinearLayout.
      return new ActivitySafeVerifyInPhoneBinding((LinearLayout) rootView, inputPhone, titlebar,
          tvPhoneNum, tvTips, tvTitle, tvVerify);
    }
    // For example, with only tv_verify absent, five lookups succeed and the message ends in
    // "tvVerify".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
