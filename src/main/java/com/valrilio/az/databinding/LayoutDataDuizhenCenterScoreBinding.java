/*
 * Binds R.layout.layout_data_duizhen_center_score: a ConstraintLayout root holding two Guidelines
 * and a SpecialTextView. inflate creates the tree and hands its root to bind. bind looks up the
 * three children by id and builds the binding only when all are present, so every public field is
 * non-null once construction succeeds.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutDataDuizhenCenterScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final SpecialTextView tvScoreValueMiddle;

  private LayoutDataDuizhenCenterScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull SpecialTextView tvScoreValueMiddle) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.tvScoreValueMiddle = tvScoreValueMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataDuizhenCenterScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataDuizhenCenterScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using parent only for its layout params; the optional addView afterwards
    // does the attaching.
    View root = inflater.inflate(R.layout.layout_data_duizhen_center_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataDuizhenCenterScoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // The labelled block is left early only by break, which skips the return and lands on the
    // throw. missingId then still holds the name assigned just before the failed lookup, for
    // example "guideRight" when guide_left exists but guide_right does not.
    missingId: {
      id = R.id.guide_left;
      missingId = "guideLeft";
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      missingId = "guideRight";
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.tv_score_value_middle;
      missingId = "tvScoreValueMiddle";
      SpecialTextView tvScoreValueMiddle = rootView.findViewById(id);
      if (tvScoreValueMiddle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new LayoutDataDuizhenCenterScoreBinding((ConstraintLayout) rootView, guideLeft,
          guideRight, tvScoreValueMiddle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
