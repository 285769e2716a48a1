/*
 * Binds the item_f1_team_lineup_info layout: a titled block with a subtitle, three column labels,
 * a guideline and a RecyclerView for the lineup rows. Control always runs from inflate into bind.
 * bind looks up each id beneath the root and constructs the instance only if every view is found.
 * Otherwise it throws a NullPointerException naming the view that was missing. The references are
 * final, so one instance stays tied to one inflated tree.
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

public final class ItemF1TeamLineupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  /**
   * Found like any other child; nothing here sets up how it lays out or fills its rows.
   */
  @NonNull
  public final RecyclerView rvLineup;

  @NonNull
  public final TextView tvColumnChampion;

  @NonNull
  public final TextView tvColumnIntegral;

  @NonNull
  public final TextView tvColumnRank;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept private so bind's checks cannot be bypassed; callers reach instances through inflate or
   * bind.
   */
  private ItemF1TeamLineupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull RecyclerView rvLineup,
      @NonNull TextView tvColumnChampion, @NonNull TextView tvColumnIntegral,
      @NonNull TextView tvColumnRank, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.rvLineup = rvLineup;
    this.tvColumnChampion = tvColumnChampion;
    this.tvColumnIntegral = tvColumnIntegral;
    this.tvColumnRank = tvColumnRank;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF1TeamLineupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and never attaches, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF1TeamLineupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done afterwards with addView, and only when
    // asked. A true flag with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_f1_team_lineup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF1TeamLineupInfoBinding bind(@NonNull View rootView) {
    // Each lookup first records the binding name reported if that view is missing.
    String missingId;
    // Every step writes missingId before searching, so the variable always holds the name of the
    // view last attempted. With tvSubTitle absent, for example, five lookups succeed and the sixth
    // breaks out naming tvSubTitle.
    missingId: {
      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "rvLineup";
      RecyclerView rvLineup = rootView.findViewById(R.id.rv_lineup);
      if (rvLineup == null) {
        break missingId;
      }

      missingId = "tvColumnChampion";
      TextView tvColumnChampion = rootView.findViewById(R.id.tv_column_champion);
      if (tvColumnChampion == null) {
        break missingId;
      }

      missingId = "tvColumnIntegral";
      TextView tvColumnIntegral = rootView.findViewById(R.id.tv_column_integral);
      if (tvColumnIntegral == null) {
        break missingId;
      }

      missingId = "tvColumnRank";
      TextView tvColumnRank = rootView.findViewById(R.id.tv_column_rank);
      if (tvColumnRank == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only if all seven lookups returned non-null views. The root must be a
      // ConstraintLayout, or the cast throws.
      return new ItemF1TeamLineupInfoBinding((ConstraintLayout) rootView, guideLine, rvLineup,
          tvColumnChampion, tvColumnIntegral, tvColumnRank, tvSubTitle, tvTitle);
    }
    // The only path here is a break from the block above, e.g. "Missing required view with ID:
    // rvLineup".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
