/*
 * Binds the activity_teen_password layout: a LinearLayout root with a back ImageButton, a
 * CodeInputView and four TextViews. Its fields and lookup order match
 * ActivityTeenDelayPasswordBinding, plus tvTitle, which is checked last. inflate builds the tree
 * and calls bind, which resolves the six children by id. It returns the binding only when none is
 * null; otherwise it throws for the first missing one.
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

public final class ActivityTeenPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibToolbarBackView;

  /**
   * A project view from ui.views that the binding just holds; input handling lives in that class.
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
   * The one field absent from ActivityTeenDelayPasswordBinding, so the layout must also contain
   * tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only path to an instance is bind and its null checks.
   */
  private ActivityTeenPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibToolbarBackView, @NonNull CodeInputView inputPassword,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvNotice,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibToolbarBackView = ibToolbarBackView;
    this.inputPassword = inputPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvNotice = tvNotice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so attachment happens only through addView
    // below.
    View root = inflater.inflate(R.layout.activity_teen_password, parent, false);
    // A null parent with a true flag throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenPasswordBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups proceed top to bottom. With all views present except tv_title, five succeed and the
    // throw reports tvTitle.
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

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTeenPasswordBinding((LinearLayout) rootView, ibToolbarBackView,
          inputPassword, tvForgetPassword, tvNotice, tvSubTitle, tvTitle);
    }
    // Only a break reaches this line, and the message carries the field name rather than the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
