/*
 * Binds the reward gift layout, R.layout.fragment_reward_gift, to four typed child views under a
 * RelativeLayout root. inflate creates the tree and routes it through bind, which resolves each
 * child by id in a fixed order and throws on the first one it cannot find. The binding keeps the
 * root and children in final fields, so a caller does one lookup pass and then reuses the
 * references.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentRewardGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutDialogParent;

  @NonNull
  public final RelativeLayout rewardGiftLayout;

  @NonNull
  public final RelativeLayout textliveVoiceReward;

  @NonNull
  public final ImageView textliveVoiceRewardImage;

  private FragmentRewardGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutDialogParent, @NonNull RelativeLayout rewardGiftLayout,
      @NonNull RelativeLayout textliveVoiceReward, @NonNull ImageView textliveVoiceRewardImage) {
    this.rootView = rootView;
    this.layoutDialogParent = layoutDialogParent;
    this.rewardGiftLayout = rewardGiftLayout;
    this.textliveVoiceReward = textliveVoiceReward;
    this.textliveVoiceRewardImage = textliveVoiceRewardImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw with missingId already
    // naming the absent field. Reaching the return means all four lookups succeeded, and once one
    // is missing the later views are never searched.
    missingId: {
      missingId = "layoutDialogParent";
      // findViewById searches rootView and its descendants. If a view with this id exists but is
      // of another class, the cast throws ClassCastException instead of the missing-view error.
      RelativeLayout layoutDialogParent =
          (RelativeLayout) rootView.findViewById(R.id.layout_dialog_parent);
      if (layoutDialogParent == null) {
        break missingId;
      }

      missingId = "rewardGiftLayout";
      RelativeLayout rewardGiftLayout =
          (RelativeLayout) rootView.findViewById(R.id.reward_gift_layout);
      if (rewardGiftLayout == null) {
        break missingId;
      }

      missingId = "textliveVoiceReward";
      RelativeLayout textliveVoiceReward =
          (RelativeLayout) rootView.findViewById(R.id.textlive_voice_reward);
      if (textliveVoiceReward == null) {
        break missingId;
      }

      missingId = "textliveVoiceRewardImage";
      ImageView textliveVoiceRewardImage =
          (ImageView) rootView.findViewById(R.id.textlive_voice_reward_image);
      if (textliveVoiceRewardImage == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; a tree from another layout with the same
      // ids would pass the lookups and then fail here.
      return new FragmentRewardGiftBinding((RelativeLayout) rootView, layoutDialogParent,
          rewardGiftLayout, textliveVoiceReward, textliveVoiceRewardImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
