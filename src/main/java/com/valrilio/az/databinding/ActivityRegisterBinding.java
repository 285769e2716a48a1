/*
 * Holds typed references to the seventeen views of the registration layout and to its LinearLayout
 * root, so callers use fields instead of repeated lookups. Both inflate overloads turn
 * R.layout.activity_register into a view tree and pass it to bind. bind is the single place that
 * resolves the ids and the only caller of the private constructor. A caller therefore either gets
 * an instance whose every field is a found view, or an exception, and never has to null-check a
 * field. Instances keep no state beyond these final references.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout rather than
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a view that bind has already
   * found, so none is null on a constructed instance.
   */
  @NonNull
  public final FrameLayout accountHeadTitle;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final CheckBox chkAgreement;

  @NonNull
  public final LinearLayout lyCountry;

  @NonNull
  public final LinearLayout regAccountLl;

  @NonNull
  public final EditText regCodeEt;

  @NonNull
  public final Button regGetcodeBt;

  @NonNull
  public final RelativeLayout regLineRl;

  @NonNull
  public final EditText regNameEt;

  @NonNull
  public final EditText regPhoneEt;

  @NonNull
  public final TextView regPhoneTipTv;

  @NonNull
  public final Button regSubmitBt;

  @NonNull
  public final TextView regTitleTv;

  @NonNull
  public final ImageView regWeixinView;

  @NonNull
  public final HtmlView regXieyiTv;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments without
   * checking them, relying on bind's lookups.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountHeadTitle, @NonNull ImageButton backView, @NonNull CheckBox chkAgreement,
      @NonNull LinearLayout lyCountry, @NonNull LinearLayout regAccountLl, @NonNull EditText regCodeEt,
      @NonNull Button regGetcodeBt, @NonNull RelativeLayout regLineRl, @NonNull EditText regNameEt,
      @NonNull EditText regPhoneEt, @NonNull TextView regPhoneTipTv, @NonNull Button regSubmitBt,
      @NonNull TextView regTitleTv, @NonNull ImageView regWeixinView, @NonNull HtmlView regXieyiTv,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.accountHeadTitle = accountHeadTitle;
    this.backView = backView;
    this.chkAgreement = chkAgreement;
    this.lyCountry = lyCountry;
    this.regAccountLl = regAccountLl;
    this.regCodeEt = regCodeEt;
    this.regGetcodeBt = regGetcodeBt;
    this.regLineRl = regLineRl;
    this.regNameEt = regNameEt;
    this.regPhoneEt = regPhoneEt;
    this.regPhoneTipTv = regPhoneTipTv;
    this.regSubmitBt = regSubmitBt;
    this.regTitleTv = regTitleTv;
    this.regWeixinView = regWeixinView;
    this.regXieyiTv = regXieyiTv;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied and the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the layout root; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException; with false, a
    // null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityRegisterBinding.bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its field name.
    String missingId;
    // The label and the String share the name missingId, which Java allows because labels and
    // variables live apart; each break lands on the throw below with the name just assigned.
    missingId: {
      missingId = "accountHeadTitle";
      // findViewById searches rootView and its descendants, and its generic result is cast to this
      // local's type, so an element with this id but another class fails with ClassCastException
      // rather than the missing-id message.
      FrameLayout accountHeadTitle = rootView.findViewById(R.id.account_head_title);
      if (accountHeadTitle == null) {
        break missingId;
      }

      missingId = "backView";
      ImageButton backView = rootView.findViewById(R.id.back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "chkAgreement";
      CheckBox chkAgreement = rootView.findViewById(R.id.chk_agreement);
      if (chkAgreement == null) {
        break missingId;
      }

      missingId = "lyCountry";
      LinearLayout lyCountry = rootView.findViewById(R.id.ly_country);
      if (lyCountry == null) {
        break missingId;
      }

      missingId = "regAccountLl";
      LinearLayout regAccountLl = rootView.findViewById(R.id.reg_account_ll);
      if (regAccountLl == null) {
        break missingId;
      }

      missingId = "regCodeEt";
      EditText regCodeEt = rootView.findViewById(R.id.reg_code_et);
      if (regCodeEt == null) {
        break missingId;
      }

      missingId = "regGetcodeBt";
      Button regGetcodeBt = rootView.findViewById(R.id.reg_getcode_bt);
      if (regGetcodeBt == null) {
        break missingId;
      }

      missingId = "regLineRl";
      RelativeLayout regLineRl = rootView.findViewById(R.id.reg_line_rl);
      if (regLineRl == null) {
        break missingId;
      }

      missingId = "regNameEt";
      EditText regNameEt = rootView.findViewById(R.id.reg_name_et);
      if (regNameEt == null) {
        break missingId;
      }

      missingId = "regPhoneEt";
      EditText regPhoneEt = rootView.findViewById(R.id.reg_phone_et);
      if (regPhoneEt == null) {
        break missingId;
      }

      missingId = "regPhoneTipTv";
      TextView regPhoneTipTv = rootView.findViewById(R.id.reg_phone_tip_tv);
      if (regPhoneTipTv == null) {
        break missingId;
      }

      missingId = "regSubmitBt";
      Button regSubmitBt = rootView.findViewById(R.id.reg_submit_bt);
      if (regSubmitBt == null) {
        break missingId;
      }

      missingId = "regTitleTv";
      TextView regTitleTv = rootView.findViewById(R.id.reg_title_tv);
      if (regTitleTv == null) {
        break missingId;
      }

      missingId = "regWeixinView";
      ImageView regWeixinView = rootView.findViewById(R.id.reg_weixin_view);
      if (regWeixinView == null) {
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

      // Reached only when all seventeen lookups found a view; the cast requires the bound root to
      // be a LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityRegisterBinding((LinearLayout) rootView, accountHeadTitle, backView,
          chkAgreement, lyCountry, regAccountLl, regCodeEt, regGetcodeBt, regLineRl, regNameEt,
          regPhoneEt, regPhoneTipTv, regSubmitBt, regTitleTv, regWeixinView, regXieyiTv, tvCountry,
          tvCountryCode);
    }
    // The message names the field, not the resource, so a missing reg_code_et gives "Missing
    // required view with ID: regCodeEt", and only the first miss is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
