/*
 * Binds the pop_live_reward_gift layout. Unlike the other bindings here, its root is a
 * RelativeLayout, and it holds eight children: a page indicator, a recycler view, three linear
 * layouts and three text views. The inflate overloads create the tree and pass its root to bind.
 * bind checks the ids in the same order as the fields are declared and builds the binding only
 * when every view is found. The first absent view raises a NullPointerException with its name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.InterceptSwipeBackRecyclerView;
import com.valrilio.az.ui.views.PageIndicatorView;

public final class PopLiveRewardGiftBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout because bind casts the root to that type; getRoot returns it with the
   * same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageIndicatorView centerIndicatorView;

  @NonNull
  public final LinearLayout goldLayout;

  @NonNull
  public final LinearLayout rewardTopLayout;

  @NonNull
  public final InterceptSwipeBackRecyclerView switchRecyclerView;

  @NonNull
  public final TextView balanceCoinTextView;

  @NonNull
  public final TextView goldCountTextView;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final LinearLayout balanceLayout;

  /**
   * Private; only bind calls it, after each of the eight lookups has returned a non-null view.
   */
  private PopLiveRewardGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull PageIndicatorView centerIndicatorView, @NonNull LinearLayout goldLayout,
      @NonNull LinearLayout rewardTopLayout,
      @NonNull InterceptSwipeBackRecyclerView switchRecyclerView,
      @NonNull TextView balanceCoinTextView, @NonNull TextView goldCountTextView,
      @NonNull TextView submitTextView, @NonNull LinearLayout balanceLayout) {
    this.rootView = rootView;
    this.centerIndicatorView = centerIndicatorView;
    this.goldLayout = goldLayout;
    this.rewardTopLayout = rewardTopLayout;
    this.switchRecyclerView = switchRecyclerView;
    this.balanceCoinTextView = balanceCoinTextView;
    this.goldCountTextView = goldCountTextView;
    this.submitTextView = submitTextView;
    this.balanceLayout = balanceLayout;
  }

  /**
   * The return type is RelativeLayout to match the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLiveRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLiveRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root instead of the parent, and
    // bind can search that root.
    View root = inflater.inflate(R.layout.pop_live_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLiveRewardGiftBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // Lookups stop at the first null, so at most one missing name is ever reported per call.
    missingId: {
      id = R.id.center_indicatorView;
      missingId = "centerIndicatorView";
      PageIndicatorView centerIndicatorView = rootView.findViewById(id);
      if (centerIndicatorView == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      missingId = "layoutGold";
      LinearLayout goldLayout = rootView.findViewById(id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.reward_top;
      missingId = "rewardTop";
      LinearLayout rewardTopLayout = rootView.findViewById(id);
      if (rewardTopLayout == null) {
        break missingId;
      }

      id = R.id.switch_recyclerView;
      missingId = "switchRecyclerView";
      InterceptSwipeBackRecyclerView switchRecyclerView = rootView.findViewById(id);
      if (switchRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance_coin;
      missingId = "tvBalanceCoin";
      TextView balanceCoinTextView = rootView.findViewById(id);
      if (balanceCoinTextView == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      missingId = "tvGoldCount";
      TextView goldCountTextView = rootView.findViewById(id);
      if (goldCountTextView == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingId = "tvSubmit";
      TextView submitTextView = rootView.findViewById(id);
      if (submitTextView == null) {
        break missingId;
      }

      // Searched last: a missing v_balance is reported only after all seven earlier views were
      // found.
      id = R.id.v_balance;
      missingId = "vBalance";
      LinearLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a LinearLayout root would throw
      // ClassCastException here.
      return new PopLiveRewardGiftBinding((RelativeLayout) rootView, centerIndicatorView,
          goldLayout, rewardTopLayout, switchRecyclerView, balanceCoinTextView, goldCountTextView,
          submitTextView, balanceLayout);
    }
    // For example, a layout lacking tv_gold_count reports tvGoldCount, and tv_submit and v_balance
    // are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
