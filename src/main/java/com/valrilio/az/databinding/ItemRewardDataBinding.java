/*
 * Binds the item_reward_data layout, whose root is a RewardItemView, and exposes a RewardItemView
 * found by the reward_view ID. inflate creates the view, and bind checks that ID and throws
 * NullPointerException if it is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.reward.RewardItemView;

public final class ItemRewardDataBinding implements ViewBinding {
  @NonNull
  private final RewardItemView rootView;

  @NonNull
  public final RewardItemView rewardView;

  private ItemRewardDataBinding(@NonNull RewardItemView rootView,
      @NonNull RewardItemView rewardView) {
    this.rootView = rootView;
    this.rewardView = rewardView;
  }

  @Override
  @NonNull
  public RewardItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardDataBinding bind(@NonNull View rootView) {
    // findViewById checks the root first, so if the root carries reward_view, rewardView and
    // getRoot() return the same object.
    RewardItemView rewardView = rootView.findViewById(R.id.reward_view);
    if (rewardView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("rewardView"));
    }

    // The cast requires the root of the hierarchy to be a RewardItemView; other root types throw
    // ClassCastException.
    return new ItemRewardDataBinding((RewardItemView) rootView, rewardView);
  }
}
