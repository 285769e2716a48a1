/*
 * Holds the seven views of the item_f1_team_lineup row layout: an avatar image, a guideline and
 * five text views. Both inflate paths end in bind, which checks each id in turn and builds the
 * instance only when all of them are present. The instance then exposes its ConstraintLayout root
 * through getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemF1TeamLineupBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only accessor, and the type is ConstraintLayout because bind
   * casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvChampion;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRank;

  /**
   * Stores the references bind found; no checks happen here, since bind has already made them.
   */
  private ItemF1TeamLineupBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull ImageView ivAvatar, @NonNull TextView tvChampion, @NonNull TextView tvIntegral,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivAvatar = ivAvatar;
    this.tvChampion = tvChampion;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF1TeamLineupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF1TeamLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false lets layout parameters come from the parent without
    // adding the view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_f1_team_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF1TeamLineupBinding bind(@NonNull View rootView) {
    // Each lookup first records the binding name reported if that view is missing.
    String missingId;
    // The lookup sequence goes guideLine, ivAvatar, tvChampion, tvIntegral, tvName, tvNum, tvRank.
    // The first null breaks out with that name in missingId, and later views are never searched.
    missingId: {
      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvChampion";
      TextView tvChampion = rootView.findViewById(R.id.tv_champion);
      if (tvChampion == null) {
        break missingId;
      }

      missingId = "tvIntegral";
      TextView tvIntegral = rootView.findViewById(R.id.tv_integral);
      if (tvIntegral == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed; the cast throws ClassCastException if the root
      // is some other layout type.
      return new ItemF1TeamLineupBinding((ConstraintLayout) rootView, guideLine, ivAvatar,
          tvChampion, tvIntegral, tvName, tvNum, tvRank);
    }
    // Uses the Java field name in the message, so a missing R.id.tv_num is reported as "tvNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
