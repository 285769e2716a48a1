/*
 * Gives typed references to the eighteen child views of the activity_account layout, among them
 * two text fields, two buttons, a checkbox, an HtmlView and a nested included section. Both
 * inflate overloads build the layout and hand its root to bind. bind looks up every child by ID in
 * a fixed order and stops at the first one absent. Only when all are found does it call the
 * private constructor, so no instance can hold a missing view. All fields are final and set once,
 * so a binding stays tied to the single view tree it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

/**
 * Implements ViewBinding so callers can reach the root generically through getRoot; the
 * constructor is private, so instances come only from the static inflate and bind factories.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The inflated root, typed as LinearLayout because bind casts it to that type; it is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountBackView;

  @NonNull
  public final LinearLayout accountBindLayout;

  @NonNull
  public final EditText accountCodeEt;

  @NonNull
  public final Button accountGetcodeBt;

  @NonNull
  public final FrameLayout accountHeadTitle;

  @NonNull
  public final Button accountLoginBt;

  @NonNull
  public final EditText accountPhoneEt;

  @NonNull
  public final TextView accountPhoneTipTv;

  @NonNull
  public final CheckBox ckAgreement;

  @NonNull
  public final ConstraintLayout clAgreement;

  /**
   * Held as a plain View, so code needing anything beyond View methods has to cast it first.
   */
  @NonNull
  public final View country;

  /**
   * A nested binding for the included section rather than a raw view; the views inside that
   * section are reached through its own fields.
   */
  @NonNull
  public final LayoutAccountSocialBinding layoutOther;

  @NonNull
  public final LinearLayout lyCountry;

  @NonNull
  public final HtmlView regXieyiTv;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; bind, the only caller here, has already checked that every argument
   * was found.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton accountBackView, @NonNull LinearLayout accountBindLayout,
      @NonNull EditText accountCodeEt, @NonNull Button accountGetcodeBt,
      @NonNull FrameLayout accountHeadTitle, @NonNull Button accountLoginBt,
      @NonNull EditText accountPhoneEt, @NonNull TextView accountPhoneTipTv,
      @NonNull CheckBox ckAgreement, @NonNull ConstraintLayout clAgreement, @NonNull View country,
      @NonNull LayoutAccountSocialBinding layoutOther, @NonNull LinearLayout lyCountry,
      @NonNull HtmlView regXieyiTv, @NonNull TextView tvCountry, @NonNull TextView tvCountryCode,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountBackView = accountBackView;
    this.accountBindLayout = accountBindLayout;
    this.accountCodeEt = accountCodeEt;
    this.accountGetcodeBt = accountGetcodeBt;
    this.accountHeadTitle = accountHeadTitle;
    this.accountLoginBt = accountLoginBt;
    this.accountPhoneEt = accountPhoneEt;
    this.accountPhoneTipTv = accountPhoneTipTv;
    this.ckAgreement = ckAgreement;
    this.clAgreement = clAgreement;
    this.country = country;
    this.layoutOther = layoutOther;
    this.lyCountry = lyCountry;
    this.regXieyiTv = regXieyiTv;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand, so the parent can still
   * supply layout params during inflation while bind always receives the bare root. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by it.
    String missingId;
    // The labeled block turns each failed lookup into a jump to the single throw below the block;
    // reaching the return means every view was found.
    missingId: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missingId;
      }

      missingId = "accountBindLayout";
      LinearLayout accountBindLayout = rootView.findViewById(R.id.account_bind_layout);
      if (accountBindLayout == null) {
        break missingId;
      }

      missingId = "accountCodeEt";
      EditText accountCodeEt = rootView.findViewById(R.id.account_code_et);
      if (accountCodeEt == null) {
        break missingId;
      }

      missingId = "accountGetcodeBt";
      Button accountGetcodeBt = rootView.findViewById(R.id.account_getcode_bt);
      if (accountGetcodeBt == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout accountHeadTitle = rootView.findViewById(R.id.account_head_title);
      if (accountHeadTitle == null) {
        break missingId;
      }

      missingId = "accountLoginBt";
      Button accountLoginBt = rootView.findViewById(R.id.account_login_bt);
      if (accountLoginBt == null) {
        break missingId;
      }

      missingId = "accountPhoneEt";
      EditText accountPhoneEt = rootView.findViewById(R.id.account_phone_et);
      if (accountPhoneEt == null) {
        break missingId;
      }

      missingId = "accountPhoneTipTv";
      TextView accountPhoneTipTv = rootView.findViewById(R.id.account_phone_tip_tv);
      if (accountPhoneTipTv == null) {
        break missingId;
      }

      missingId = "ckAgreement";
      CheckBox ckAgreement = rootView.findViewById(R.id.ck_agreement);
      if (ckAgreement == null) {
        break missingId;
      }

      missingId = "clAgreement";
      ConstraintLayout clAgreement = rootView.findViewById(R.id.cl_agreement);
      if (clAgreement == null) {
        break missingId;
      }

      missingId = "country";
      View country = rootView.findViewById(R.id.country);
      if (country == null) {
        break missingId;
      }

      missingId = "layoutOther";
      // Found as a plain View and then passed to LayoutAccountSocialBinding.bind, which resolves
      // the children of the included layout; the binding it returns is what gets stored.
      View layoutOther = rootView.findViewById(R.id.layout_other);
      if (layoutOther == null) {
        break missingId;
      }
      LayoutAccountSocialBinding binding_layoutOther = LayoutAccountSocialBinding.bind(layoutOther);

      missingId = "lyCountry";
      LinearLayout lyCountry = rootView.findViewById(R.id.ly_country);
      if (lyCountry == null) {
        break missingId;
      }

      missingId = "regXieyiTv";
      HtmlView regXieyiTv = rootView.findViewById(R.id.reg_xieyi_tv);
      if (regXieyiTv == null) {
        break missingId;
      }

      missingId = "tvCountry";
      TextView tvCountry = rootView.findViewById(R.id.tv_country);
      if (tvCountry == null) {
        break missingId;
      }

      missingId = "tvCountryCode";
      TextView tvCountryCode = rootView.findViewById(R.id.tv_country_code);
      if (tvCountryCode == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ActivityAccountBinding((LinearLayout) rootView, accountBackView, accountBindLayout,
          accountCodeEt, accountGetcodeBt, accountHeadTitle, accountLoginBt, accountPhoneEt,
          accountPhoneTipTv, ckAgreement, clAgreement, country, binding_layoutOther, lyCountry,
          regXieyiTv, tvCountry, tvCountryCode, tvTip, tvTitle);
    }
    // Reached only through a break, so missingId holds the name of the first view not found, and
    // no later lookups run. For example, if tv_tip were absent, every earlier lookup would succeed
    // and the message would end in tvTip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
