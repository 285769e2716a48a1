/*
 * Binds the activity_teen_delay_password layout: a LinearLayout root holding a back ImageButton, a
 * CodeInputView for the code and three TextViews. inflate produces the view tree and delegates to
 * bind. bind resolves the five children by id in order and stops at the first missing one with a
 * NullPointerException naming it. Callers use getRoot() as the content view and the public fields
 * for listeners and text.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.CodeInputView;

public final class ActivityTeenDelayPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibToolbarBackView;

  /**
   * A project view class from ui.views; the binding only stores the reference and does not
   * configure it.
   */
  @NonNull
  public final CodeInputView inputPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Reachable only from bind, after all five lookups have returned non-null.
   */
  private ActivityTeenDelayPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibToolbarBackView, @NonNull CodeInputView inputPassword,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvNotice,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ibToolbarBackView = ibToolbarBackView;
    this.inputPassword = inputPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvNotice = tvNotice;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenDelayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenDelayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is added to it in the branch below
    // when requested.
    View root = inflater.inflate(R.layout.activity_teen_delay_password, parent, false);
    // The caller must supply a non-null parent whenever this flag is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenDelayPasswordBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // For example, if ib_toolbar_back_view and input_password are present but tv_forget_password
    // is not, missingId holds tvForgetPassword at the break, and tv_notice and tv_sub_title are
    // never searched.
    missingId: {
      missingId = "ibToolbarBackView";
      ImageButton ibToolbarBackView = rootView.findViewById(R.id.ib_toolbar_back_view);
      if (ibToolbarBackView == null) {
        break missingId;
      }

      missingId = "inputPassword";
      CodeInputView inputPassword = rootView.findViewById(R.id.input_password);
      if (inputPassword == null) {
        break missingId;
      }

      missingId = "tvForgetPassword";
      TextView tvForgetPassword = rootView.findViewById(R.id.tv_forget_password);
      if (tvForgetPassword == null) {
        break missingId;
      }

      missingId = "tvNotice";
      TextView tvNotice = rootView.findViewById(R.id.tv_notice);
      if (tvNotice == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTeenDelayPasswordBinding((LinearLayout) rootView, ibToolbarBackView,
          inputPassword, tvForgetPassword, tvNotice, tvSubTitle);
    }
    // Only a break reaches this line, and the message names the field, not the XML id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
