/*
 * Holds typed references to the four views of the item_shoes_rank_info_inner layout under a
 * LinearLayout root: a CircleImageView, two TextViews and a SpecialTextView. The inflate methods
 * create the layout and hand its root to bind. bind looks up each view and either returns a
 * binding with all four set or throws a NullPointerException naming the first one missing.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemShoesRankInfoInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankNumText;

  @NonNull
  public final SpecialTextView scoreText;

  private ItemShoesRankInfoInnerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView rankNumText, @NonNull SpecialTextView scoreText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.rankNumText = rankNumText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoesRankInfoInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the new root instead of parent, then adds
   * it by hand; passing true for attachToParent therefore requires a non-null parent.
   */
  @NonNull
  public static ItemShoesRankInfoInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shoes_rank_info_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoesRankInfoInnerBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so that the first missing one can be reported.
    String missingId;
    // Lookups run in the order ivAvatar, tvName, tvRankNum, tvScore. For example, with tv_rank_num
    // missing, the first two succeed, the break skips the return, and the exception reads "Missing
    // required view with ID: tvRankNum".
    missingId: {
      missingId = "ivAvatar";
      CircleImageView avatarImage = rootView.findViewById(R.id.iv_avatar);
      if (avatarImage == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      missingId = "tvRankNum";
      TextView rankNumText = rootView.findViewById(R.id.tv_rank_num);
      if (rankNumText == null) {
        break missingId;
      }

      missingId = "tvScore";
      SpecialTextView scoreText = rootView.findViewById(R.id.tv_score);
      if (scoreText == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type fails here with a
      // ClassCastException even though all four lookups succeeded.
      return new ItemShoesRankInfoInnerBinding((LinearLayout) rootView, avatarImage, nameText,
          rankNumText, scoreText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
