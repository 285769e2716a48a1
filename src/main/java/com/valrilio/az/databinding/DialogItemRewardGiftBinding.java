/*
 * Binds the dialog_item_reward_gift layout, whose root is a RelativeLayout, to an icon image, an
 * inner LinearLayout and two texts for the gift's coin value and name. The inflate overloads
 * inflate the layout and pass the root to bind, which resolves the four children by id in field
 * order before the private constructor stores them.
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

public final class DialogItemRewardGiftBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the LinearLayout roots of the other dialog bindings,
   * so getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final LinearLayout rewardGiftLayout;

  @NonNull
  public final TextView tvGiftCoin;

  @NonNull
  public final TextView tvGiftName;

  private DialogItemRewardGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGiftIcon, @NonNull LinearLayout rewardGiftLayout,
      @NonNull TextView tvGiftCoin, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.rewardGiftLayout = rewardGiftLayout;
    this.tvGiftCoin = tvGiftCoin;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params, and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value, while a given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_item_reward_gift, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemRewardGiftBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = (ImageView) rootView.findViewById(id);
      if (ivGiftIcon == null) {
        missingName = "ivGiftIcon";
        break missingId;
      }

      // The inner LinearLayout is looked up by its own id; it is a separate view from the
      // RelativeLayout root.
      id = R.id.reward_gift_layout;
      LinearLayout rewardGiftLayout = (LinearLayout) rootView.findViewById(id);
      if (rewardGiftLayout == null) {
        missingName = "rewardGiftLayout";
        break missingId;
      }

      id = R.id.tv_gift_coin;
      TextView tvGiftCoin = (TextView) rootView.findViewById(id);
      if (tvGiftCoin == null) {
        missingName = "tvGiftCoin";
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) rootView.findViewById(id);
      if (tvGiftName == null) {
        missingName = "tvGiftName";
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; a LinearLayout root would throw
      // ClassCastException here.
      return new DialogItemRewardGiftBinding((RelativeLayout) rootView, ivGiftIcon,
          rewardGiftLayout, tvGiftCoin, tvGiftName);
    }
    // For example, a tree missing only tv_gift_coin passes the first two lookups and fails here
    // with the name tvGiftCoin.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
