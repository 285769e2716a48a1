/*
 * Binds the item_f1_team_data_info layout: a header of race, track and time texts with a flag
 * image, a row of column labels, a divider and a nested RecyclerView. inflate turns the layout
 * resource into a tree and hands it to bind. bind resolves twelve child ids in a fixed sequence
 * and either returns a fully populated instance or throws naming the first view it could not find.
 * After construction the public fields never change, so a holder can keep one instance per
 * inflated row.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemF1TeamDataInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civNationalFlag;

  @NonNull
  public final Guideline guideLine;

  /**
   * Container for nested rows; bind only finds it and sets up no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvDriverInfo;

  @NonNull
  public final TextView tvColumnDriver;

  @NonNull
  public final TextView tvColumnIntegral;

  @NonNull
  public final TextView tvColumnPosition;

  @NonNull
  public final TextView tvColumnRank;

  @NonNull
  public final TextView tvColumnTime;

  @NonNull
  public final TextView tvRaceName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrackName;

  /**
   * Held as a plain View because the binding needs no more than that; the layout may declare a
   * more specific class.
   */
  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, so a caller never sees an instance with a missing view.
   */
  private ItemF1TeamDataInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civNationalFlag, @NonNull Guideline guideLine,
      @NonNull RecyclerView rvDriverInfo, @NonNull TextView tvColumnDriver,
      @NonNull TextView tvColumnIntegral, @NonNull TextView tvColumnPosition,
      @NonNull TextView tvColumnRank, @NonNull TextView tvColumnTime,
      @NonNull TextView tvRaceName, @NonNull TextView tvTime, @NonNull TextView tvTrackName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.civNationalFlag = civNationalFlag;
    this.guideLine = guideLine;
    this.rvDriverInfo = rvDriverInfo;
    this.tvColumnDriver = tvColumnDriver;
    this.tvColumnIntegral = tvColumnIntegral;
    this.tvColumnPosition = tvColumnPosition;
    this.tvColumnRank = tvColumnRank;
    this.tvColumnTime = tvColumnTime;
    this.tvRaceName = tvRaceName;
    this.tvTime = tvTime;
    this.tvTrackName = tvTrackName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF1TeamDataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the returned root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF1TeamDataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater does not attach; when attachToParent is set, the
    // addView call below does it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_f1_team_data_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF1TeamDataInfoBinding bind(@NonNull View rootView) {
    // Each lookup first records the binding name reported if that view is missing.
    String missingId;
    // findViewById searches rootView and its descendants. Each step sets missingId before its
    // lookup, so a break always reports the view that failed. If rvDriverInfo and vDivider were
    // both missing, the third step would stop first and report rvDriverInfo.
    missingId: {
      missingId = "civNationalFlag";
      // The assignment is typed, so the view declared with this id must actually be a
      // CircleImageView or the assignment fails with a ClassCastException.
      CircleImageView civNationalFlag = rootView.findViewById(R.id.civ_national_flag);
      if (civNationalFlag == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "rvDriverInfo";
      RecyclerView rvDriverInfo = rootView.findViewById(R.id.rv_driver_info);
      if (rvDriverInfo == null) {
        break missingId;
      }

      missingId = "tvColumnDriver";
      TextView tvColumnDriver = rootView.findViewById(R.id.tv_column_driver);
      if (tvColumnDriver == null) {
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

      missingId = "tvRaceName";
      TextView tvRaceName = rootView.findViewById(R.id.tv_race_name);
      if (tvRaceName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTrackName";
      TextView tvTrackName = rootView.findViewById(R.id.tv_track_name);
      if (tvTrackName == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two TextViews would
      // still compile but would bind the wrong columns.
      return new ItemF1TeamDataInfoBinding((ConstraintLayout) rootView, civNationalFlag, guideLine,
          rvDriverInfo, tvColumnDriver, tvColumnIntegral, tvColumnPosition, tvColumnRank,
          tvColumnTime, tvRaceName, tvTime, tvTrackName, vDivider);
    }
    // Only a break reaches this line. The text is built with concat, giving, for example, "Missing
    // required view with ID: tvRaceName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
