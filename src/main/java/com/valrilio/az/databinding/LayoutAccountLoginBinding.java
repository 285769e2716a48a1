/*
 * Binds the account login layout, a LinearLayout root, to six required children: a Button, an
 * ImageView, a CheckBox, a ConstraintLayout, an HtmlView and a TextView for the title. Both
 * inflate overloads end in bind, and bind can also be called on a view inflated elsewhere. bind
 * looks the children up in a fixed order and throws a NullPointerException naming the first absent
 * field, so a partially matching layout never yields a binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutAccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accountLoginBt;

  @NonNull
  public final ImageView accountPhoneView;

  @NonNull
  public final CheckBox ckAgreement;

  @NonNull
  public final ConstraintLayout clAgreement;

  @NonNull
  public final HtmlView regXieyiTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind after all six lookups succeed, so callers can use every
   * field without null checks.
   */
  private LayoutAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull Button accountLoginBt,
      @NonNull ImageView accountPhoneView, @NonNull CheckBox ckAgreement,
      @NonNull ConstraintLayout clAgreement, @NonNull HtmlView regXieyiTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountLoginBt = accountLoginBt;
    this.accountPhoneView = accountPhoneView;
    this.ckAgreement = ckAgreement;
    this.clAgreement = clAgreement;
    this.regXieyiTv = regXieyiTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; the one-argument
    // overload passes a null parent, so no parameters are derived from a parent.
    View root = inflater.inflate(R.layout.layout_account_login, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, and it throws NullPointerException if
      // attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountLoginBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup stores the field name and breaks out of this labeled block, skipping
    // every later lookup. For example, if account_login_bt and account_phone_view are found but
    // ck_agreement is not, missingId becomes "ckAgreement" and the four remaining IDs are not
    // searched.
    missingId: {
      Button accountLoginBt = rootView.findViewById(R.id.account_login_bt);
      if (accountLoginBt == null) {
        missingId = "accountLoginBt";
        break missingId;
      }

      ImageView accountPhoneView = rootView.findViewById(R.id.account_phone_view);
      if (accountPhoneView == null) {
        missingId = "accountPhoneView";
        break missingId;
      }

      CheckBox ckAgreement = rootView.findViewById(R.id.ck_agreement);
      if (ckAgreement == null) {
        missingId = "ckAgreement";
        break missingId;
      }

      ConstraintLayout clAgreement = rootView.findViewById(R.id.cl_agreement);
      if (clAgreement == null) {
        missingId = "clAgreement";
        break missingId;
      }

      HtmlView regXieyiTv = rootView.findViewById(R.id.reg_xieyi_tv);
      if (regXieyiTv == null) {
        missingId = "regXieyiTv";
        break missingId;
      }

      // tv_title is the last ID checked, so it is reported only when every earlier view was found.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutAccountLoginBinding((LinearLayout) rootView, accountLoginBt, accountPhoneView,
          ckAgreement, clAgreement, regXieyiTv, tvTitle);
    }
    // Reached only through a break, so missingId is always set at this point and the message ends
    // in the first absent field's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
