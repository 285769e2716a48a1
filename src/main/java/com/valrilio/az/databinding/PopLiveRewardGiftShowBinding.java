/*
 * Binds the pop_live_reward_gift_show layout, keeping its root RelativeLayout and a single
 * RewardLayout child. Inflation or a direct bind call ends in one lookup, and the binding exists
 * only if that lookup succeeds.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardLayout;

public final class PopLiveRewardGiftShowBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RewardLayout rewardLayout;

  private PopLiveRewardGiftShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RewardLayout rewardLayout) {
    this.rootView = rootView;
    this.rewardLayout = rewardLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLiveRewardGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLiveRewardGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand if asked, so bind always gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.pop_live_reward_gift_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLiveRewardGiftShowBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // With a single lookup, a failure always reports textliveVoiceRewardLayout.
    missingId: {
      id = R.id.textlive_voice_reward_layout;
      missingId = "textliveVoiceRewardLayout";
      RewardLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      // The reward layout is found under the id textlive_voice_reward_layout, and the root must be
      // a RelativeLayout for this cast to succeed.
      return new PopLiveRewardGiftShowBinding((RelativeLayout) rootView, rewardLayout);
    }
    // Reached only when the reward layout lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
