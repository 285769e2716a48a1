/*
 * Maps the item_reward layout, a LinearLayout with three TextViews for anchor, sum and time, to
 * final fields. Both inflate overloads build the views and call bind. bind checks each ID in turn
 * and throws NullPointerException on the first absent one rather than returning a partial binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView anchorText;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView anchorText,
      @NonNull TextView sumText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.anchorText = anchorText;
    this.sumText = sumText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    // Attaching after inflation lets the method return this item's binding while still adding the
    // item to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    // missingId is both the block label and a local variable; Java keeps labels and variables
    // apart, and the variable is reassigned before each lookup to name the current step.
    missingId: {
      id = R.id.item_reward_anchor_tv;
      missingId = "itemRewardAnchorTv";
      TextView anchorText = rootView.findViewById(id);
      if (anchorText == null) {
        break missingId;
      }

      id = R.id.item_reward_sum_tv;
      missingId = "itemRewardSumTv";
      TextView sumText = rootView.findViewById(id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.item_reward_time_tv;
      missingId = "itemRewardTimeTv";
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // All three text views exist at this point; the root must still be a LinearLayout for the
      // cast.
      return new ItemRewardBinding((LinearLayout) rootView, anchorText, sumText, timeText);
    }
    // For a layout without item_reward_sum_tv, the message ends with itemRewardSumTv and the time
    // view is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
