/*
 * Binds the pop_wallet_bill layout, holding typed references to a bg_ly background LinearLayout,
 * five RelativeLayout rows, five ImageViews and a tv_income TextView under a LinearLayout root.
 * The rows and images share the suffixes all, expend, income, recharge and reward, one image per
 * row suffix. inflate builds the tree and passes its root to bind, which resolves all twelve ids
 * once in field order and returns only when every one is found. The first absent id ends binding
 * with a NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopWalletBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under bg_ly, not under a name matching the field, and bind reports it as bgLy if it is
   * absent.
   */
  @NonNull
  public final LinearLayout background;

  /**
   * The five select images are bound in the order all, expend, income, recharge, reward, before
   * any of the five layouts. A missing image is therefore reported ahead of a missing layout.
   */
  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final ImageView selectExpend;

  @NonNull
  public final ImageView selectIncome;

  @NonNull
  public final ImageView selectRecharge;

  @NonNull
  public final ImageView selectReward;

  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final RelativeLayout expendLayout;

  @NonNull
  public final RelativeLayout incomeLayout;

  @NonNull
  public final RelativeLayout rechargeLayout;

  @NonNull
  public final RelativeLayout rewardLayout;

  /**
   * Fetched from tv_income and reported as tvIncome if absent. It is the only TextView this
   * binding exposes.
   */
  @NonNull
  public final TextView incomeText;

  private PopWalletBillBinding(@NonNull LinearLayout root, @NonNull LinearLayout background,
      @NonNull ImageView selectAll, @NonNull ImageView selectExpend,
      @NonNull ImageView selectIncome, @NonNull ImageView selectRecharge,
      @NonNull ImageView selectReward, @NonNull RelativeLayout allLayout,
      @NonNull RelativeLayout expendLayout, @NonNull RelativeLayout incomeLayout,
      @NonNull RelativeLayout rechargeLayout, @NonNull RelativeLayout rewardLayout,
      @NonNull TextView incomeText) {
    this.root = root;
    this.background = background;
    this.selectAll = selectAll;
    this.selectExpend = selectExpend;
    this.selectIncome = selectIncome;
    this.selectRecharge = selectRecharge;
    this.selectReward = selectReward;
    this.allLayout = allLayout;
    this.expendLayout = expendLayout;
    this.incomeLayout = incomeLayout;
    this.rechargeLayout = rechargeLayout;
    this.rewardLayout = rewardLayout;
    this.incomeText = incomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopWalletBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWalletBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated for parent without attaching it, so the addView branch below is the
    // only attach. That branch dereferences parent and needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pop_wallet_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWalletBillBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // With twelve sequential checks, the message shows only the first gap. If both
    // iv_select_reward and tv_income were absent, the break after iv_select_reward fires and the
    // text ends with ivSelectReward.
    missingId: {
      missingId = "bgLy";
      LinearLayout background = (LinearLayout) rootView.findViewById(R.id.bg_ly);
      if (background == null) {
        break missingId;
      }

      missingId = "ivSelectAll";
      ImageView selectAll = (ImageView) rootView.findViewById(R.id.iv_select_all);
      if (selectAll == null) {
        break missingId;
      }

      missingId = "ivSelectExpend";
      ImageView selectExpend = (ImageView) rootView.findViewById(R.id.iv_select_expend);
      if (selectExpend == null) {
        break missingId;
      }

      missingId = "ivSelectIncome";
      ImageView selectIncome = (ImageView) rootView.findViewById(R.id.iv_select_income);
      if (selectIncome == null) {
        break missingId;
      }

      missingId = "ivSelectRecharge";
      ImageView selectRecharge = (ImageView) rootView.findViewById(R.id.iv_select_recharge);
      if (selectRecharge == null) {
        break missingId;
      }

      missingId = "ivSelectReward";
      ImageView selectReward = (ImageView) rootView.findViewById(R.id.iv_select_reward);
      if (selectReward == null) {
        break missingId;
      }

      missingId = "lyAll";
      RelativeLayout allLayout = (RelativeLayout) rootView.findViewById(R.id.ly_all);
      if (allLayout == null) {
        break missingId;
      }

      missingId = "lyExpend";
      RelativeLayout expendLayout = (RelativeLayout) rootView.findViewById(R.id.ly_expend);
      if (expendLayout == null) {
        break missingId;
      }

      missingId = "lyIncome";
      RelativeLayout incomeLayout = (RelativeLayout) rootView.findViewById(R.id.ly_income);
      if (incomeLayout == null) {
        break missingId;
      }

      missingId = "lyRecharge";
      RelativeLayout rechargeLayout = (RelativeLayout) rootView.findViewById(R.id.ly_recharge);
      if (rechargeLayout == null) {
        break missingId;
      }

      missingId = "lyReward";
      RelativeLayout rewardLayout = (RelativeLayout) rootView.findViewById(R.id.ly_reward);
      if (rewardLayout == null) {
        break missingId;
      }

      missingId = "tvIncome";
      TextView incomeText = (TextView) rootView.findViewById(R.id.tv_income);
      if (incomeText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, and the cast requires rootView to be a
      // LinearLayout. The argument order here must match the constructor's parameter order, since
      // many arguments share a type and a swap would still compile.
      return new PopWalletBillBinding((LinearLayout) rootView, background, selectAll, selectExpend,
          selectIncome, selectRecharge, selectReward, allLayout, expendLayout, incomeLayout,
          rechargeLayout, rewardLayout, incomeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
