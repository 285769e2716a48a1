/*
 * Inflates or wraps the view_mine_login layout and keeps typed references to its button, checkbox,
 * agreement row, three image views and the HtmlView, under a LinearLayout root. The inflate
 * overloads delegate to bind, which resolves the seven children in declaration order. It either
 * builds the binding with all of them or throws naming the first one missing. The binding only
 * holds references and sets no listeners or state.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class ViewMineLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accountLogin;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ImageView accountMore;

  @NonNull
  public final ImageView accountPhone;

  @NonNull
  public final ImageView accountWeixin;

  @NonNull
  public final HtmlView regXieyi;

  private ViewMineLoginBinding(@NonNull LinearLayout rootView, @NonNull Button accountLogin,
      @NonNull CheckBox agreementCheck, @NonNull LinearLayout agreementLayout,
      @NonNull ImageView accountMore, @NonNull ImageView accountPhone,
      @NonNull ImageView accountWeixin, @NonNull HtmlView regXieyi) {
    this.rootView = rootView;
    this.accountLogin = accountLogin;
    this.agreementCheck = agreementCheck;
    this.agreementLayout = agreementLayout;
    this.accountMore = accountMore;
    this.accountPhone = accountPhone;
    this.accountWeixin = accountWeixin;
    this.regXieyi = regXieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater fit the root's layout params
    // to that parent without adding it. The explicit addView below attaches when asked and would
    // fail on a null parent.
    View root = inflater.inflate(R.layout.view_mine_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineLoginBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Each reported name is the camel-cased layout ID rather than the field name. For example, a
    // missing R.id.bt_account_login reports "btAccountLogin" even though the field is
    // accountLogin.
    missingId: {
      missingId = "btAccountLogin";
      Button accountLogin = rootView.findViewById(R.id.bt_account_login);
      if (accountLogin == null) {
        break missingId;
      }

      missingId = "ckAgreement";
      CheckBox agreementCheck = rootView.findViewById(R.id.ck_agreement);
      if (agreementCheck == null) {
        break missingId;
      }

      missingId = "clAgreement";
      LinearLayout agreementLayout = rootView.findViewById(R.id.cl_agreement);
      if (agreementLayout == null) {
        break missingId;
      }

      missingId = "ivAccountMore";
      ImageView accountMore = rootView.findViewById(R.id.iv_account_more);
      if (accountMore == null) {
        break missingId;
      }

      missingId = "ivAccountPhone";
      ImageView accountPhone = rootView.findViewById(R.id.iv_account_phone);
      if (accountPhone == null) {
        break missingId;
      }

      missingId = "ivAccountWeixin";
      ImageView accountWeixin = rootView.findViewById(R.id.iv_account_weixin);
      if (accountWeixin == null) {
        break missingId;
      }

      missingId = "regXieyiTv";
      // HtmlView is assigned from findViewById's generic result, so a view of another type under
      // this ID fails with ClassCastException at this assignment.
      HtmlView regXieyi = rootView.findViewById(R.id.reg_xieyi_tv);
      if (regXieyi == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout for this root cast to succeed.
      return new ViewMineLoginBinding((LinearLayout) rootView, accountLogin, agreementCheck,
          agreementLayout, accountMore, accountPhone, accountWeixin, regXieyi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
