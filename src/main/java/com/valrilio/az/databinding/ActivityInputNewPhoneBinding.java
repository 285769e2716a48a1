/*
 * Binds the six required views of R.layout.activity_input_new_phone. These are a verify-code
 * input, a phone input, a CommonTitleBar and three TextViews for complete, tips and title. inflate
 * creates the tree and passes it to bind. bind checks each ID in order and either returns an
 * instance with all fields set or throws naming the first missing ID. The root is cast to
 * LinearLayout, so the layout must start with one for bind to succeed.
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
import com.valrilio.az.ui.views.InputVerifyCodeView;

public final class ActivityInputNewPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputVerifyCodeView codeInputView;

  @NonNull
  public final InputPhoneView phoneInputView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView completeTextView;

  @NonNull
  public final TextView tipsTextView;

  @NonNull
  public final TextView titleTextView;

  private ActivityInputNewPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull InputVerifyCodeView codeInputView, @NonNull InputPhoneView phoneInputView,
      @NonNull CommonTitleBar titleBar, @NonNull TextView completeTextView,
      @NonNull TextView tipsTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.codeInputView = codeInputView;
    this.phoneInputView = phoneInputView;
    this.titleBar = titleBar;
    this.completeTextView = completeTextView;
    this.tipsTextView = tipsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only shapes the layout params. When
    // attachToParent is true, the addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_input_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputNewPhoneBinding bind(@NonNull View rootView) {
    String missingId;
    // Each ID name is stored before its lookup, and a null result breaks to the throw after the
    // block. For example, if input_code and input_phone resolve but titlebar is missing, the
    // message ends with "titlebar".
    missingId: {
      missingId = "inputCode";
      InputVerifyCodeView codeInputView = rootView.findViewById(R.id.input_code);
      if (codeInputView == null) {
        break missingId;
      }

      missingId = "inputPhone";
      InputPhoneView phoneInputView = rootView.findViewById(R.id.input_phone);
      if (phoneInputView == null) {
        break missingId;
      }

      missingId = "titlebar";
      // The reported name equals the resource ID here because titlebar contains no underscore to
      // convert to camel case.
      CommonTitleBar titleBar = rootView.findViewById(R.id.titlebar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvComplete";
      TextView completeTextView = rootView.findViewById(R.id.tv_complete);
      if (completeTextView == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tipsTextView = rootView.findViewById(R.id.tv_tips);
      if (tipsTextView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleTextView = rootView.findViewById(R.id.tv_title);
      if (titleTextView == null) {
        break missingId;
      }

      // All six lookups succeeded if control reaches this return, and the LinearLayout cast is the
      // last point at which bind can fail.
      return new ActivityInputNewPhoneBinding((LinearLayout) rootView, codeInputView,
          phoneInputView, titleBar, completeTextView, tipsTextView, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
