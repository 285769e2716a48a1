/*
 * Binds the six views of the code-verification layout, an InputVerifyCodeView, a CommonTitleBar
 * and four TextViews, plus its LinearLayout root. inflate builds
 * R.layout.activity_safe_verify_in_code and hands it to bind. bind looks up every id in a fixed
 * order and calls the private constructor only when all six are found; otherwise it throws
 * NullPointerException naming the first missing field.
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
import com.valrilio.az.ui.views.InputVerifyCodeView;

public final class ActivitySafeVerifyInCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputVerifyCodeView inputCode;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivitySafeVerifyInCodeBinding(@NonNull LinearLayout rootView,
      @NonNull InputVerifyCodeView inputCode, @NonNull CommonTitleBar titlebar,
      @NonNull TextView tvNextStep, @NonNull TextView tvPhoneNum, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.titlebar = titlebar;
    this.tvNextStep = tvNextStep;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeVerifyInCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes give no layout params, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeVerifyInCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; attaching happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_safe_verify_in_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivitySafeVerifyInCodeBinding.bind(root);
  }

  @NonNull
  public static ActivitySafeVerifyInCodeBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its field name.
    String missingId;
    missingId: {
      missingId = "inputCode";
      // The project view types are checked only by the cast on assignment, so an input_code
      // element of another class fails with ClassCastException.
      InputVerifyCodeView inputCode = rootView.findViewById(R.id.input_code);
      if (inputCode == null) {
        break missingId;
      }

      missingId = "titlebar";
      CommonTitleBar titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      missingId = "tvNextStep";
      TextView tvNextStep = rootView.findViewById(R.id.tv_next_step);
      if (tvNextStep == null) {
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

      // All six views were found; the cast still requires the root given to bind to be a
      // LinearLayout.
      return new ActivitySafeVerifyInCodeBinding((LinearLayout) rootView, inputCode, titlebar,
          tvNextStep, tvPhoneNum, tvTips, tvTitle);
    }
    // Only the first miss is named, for example "inputCode" when input_code is absent, whatever
    // else is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
