/*
 * Keeps typed references to the views of the item_f1_team_data_driver_info layout, so callers do
 * not need to look them up again. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by id and creates the instance through the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. Every reference is fixed at
 * construction, and getRoot returns the ConstraintLayout at the top of the tree.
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

public final class ItemF1TeamDataDriverInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView civAvatar;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView tvColumnIntegral;

  @NonNull
  public final TextView tvColumnPosition;

  @NonNull
  public final TextView tvColumnRank;

  @NonNull
  public final TextView tvColumnTime;

  @NonNull
  public final TextView tvDriverName;

  /**
   * Private, so every instance comes from bind after all of its null checks have passed.
   */
  private ItemF1TeamDataDriverInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView civAvatar, @NonNull Guideline guideLine,
      @NonNull TextView tvColumnIntegral, @NonNull TextView tvColumnPosition,
      @NonNull TextView tvColumnRank, @NonNull TextView tvColumnTime,
      @NonNull TextView tvDriverName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.guideLine = guideLine;
    this.tvColumnIntegral = tvColumnIntegral;
    this.tvColumnPosition = tvColumnPosition;
    this.tvColumnRank = tvColumnRank;
    this.tvColumnTime = tvColumnTime;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF1TeamDataDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF1TeamDataDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching happens through addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_f1_team_data_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF1TeamDataDriverInfoBinding bind(@NonNull View rootView) {
    // Each lookup first records the binding name reported if that view is missing.
    String missingId;
    // A failed lookup breaks out to the throw below, with missingId still naming that view.
    // Lookups run in field order, so if civAvatar and tvDriverName were both absent, the message
    // would name civAvatar.
    missingId: {
      missingId = "civAvatar";
      ImageView civAvatar = rootView.findViewById(R.id.civ_avatar);
      if (civAvatar == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "tvColumnIntegral";
      TextView tvColumnIntegral = rootView.findViewById(R.id.tv_column_integral);
      if (tvColumnIntegral == null) {
        break missingId;
      }

      missingId = "tvColumnPosition";
      TextView tvColumnPosition = rootView.findViewById(R.id.tv_column_position);
      if (tvColumnPosition == null) {
        break missingId;
      }

      missingId = "tvColumnRank";
      TextView tvColumnRank = rootView.findViewById(R.id.tv_column_rank);
      if (tvColumnRank == null) {
        break missingId;
      }

      missingId = "tvColumnTime";
      TextView tvColumnTime = rootView.findViewById(R.id.tv_column_time);
      if (tvColumnTime == null) {
        break missingId;
      }

      missingId = "tvDriverName";
      TextView tvDriverName = rootView.findViewById(R.id.tv_driver_name);
      if (tvDriverName == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemF1TeamDataDriverInfoBinding((ConstraintLayout) rootView, civAvatar, guideLine,
          tvColumnIntegral, tvColumnPosition, tvColumnRank, tvColumnTime, tvDriverName);
    }
    // Reached only through a break. The message carries the field name rather than the resource
    // name, e.g. "Missing required view with ID: tvColumnTime" for R.id.tv_column_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
