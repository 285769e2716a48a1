/*
 * Binds the two text views of the item_player_honor_item layout, whose root is a LinearLayout, to
 * typed public fields. inflate creates the tree and hands it to bind. bind looks up both IDs and
 * throws if either is missing.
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

public final class ItemPlayerHonorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeason;

  private ItemPlayerHonorItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSeason = tvSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerHonorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerHonorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so a non-null parent only supplies layout params; addView attaches
    // afterwards and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_honor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerHonorItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // tv_name is checked first, so when both views are missing the message names tvName only.
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSeason";
      TextView tvSeason = rootView.findViewById(R.id.tv_season);
      if (tvSeason == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ItemPlayerHonorItemBinding((LinearLayout) rootView, tvName, tvSeason);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
