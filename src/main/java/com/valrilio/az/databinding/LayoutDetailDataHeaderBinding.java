/*
 * Binds the score-comparison header views onto a container the caller already owns, instead of
 * onto a freshly inflated root. inflate adds the layout's views straight into the given parent and
 * then calls bind on that parent, so getRoot returns the caller's container. bind looks up twelve
 * child views by id, in field order, and stops with a NullPointerException naming the first one
 * that is missing. The fields are final and set once in the private constructor, so a binding
 * either holds all twelve views or is never created.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.progress.ComparedProgressView;

public final class LayoutDetailDataHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComparedProgressView comparedProgress;

  @NonNull
  public final ImageView ivLeftLogo;

  @NonNull
  public final ImageView ivRightLogo;

  @NonNull
  public final RecyclerView recyclerScoreComparison;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final SpecialTextView tvLeftProgress;

  @NonNull
  public final SpecialTextView tvLeftScore;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final SpecialTextView tvRightProgress;

  @NonNull
  public final SpecialTextView tvRightScore;

  @NonNull
  public final TextView tvWinRate;

  private LayoutDetailDataHeaderBinding(@NonNull View rootView,
      @NonNull ComparedProgressView comparedProgress, @NonNull ImageView ivLeftLogo,
      @NonNull ImageView ivRightLogo, @NonNull RecyclerView recyclerScoreComparison,
      @NonNull TextView tvLabel, @NonNull TextView tvLeftName,
      @NonNull SpecialTextView tvLeftProgress, @NonNull SpecialTextView tvLeftScore,
      @NonNull TextView tvRightName, @NonNull SpecialTextView tvRightProgress,
      @NonNull SpecialTextView tvRightScore, @NonNull TextView tvWinRate) {
    this.rootView = rootView;
    this.comparedProgress = comparedProgress;
    this.ivLeftLogo = ivLeftLogo;
    this.ivRightLogo = ivRightLogo;
    this.recyclerScoreComparison = recyclerScoreComparison;
    this.tvLabel = tvLabel;
    this.tvLeftName = tvLeftName;
    this.tvLeftProgress = tvLeftProgress;
    this.tvLeftScore = tvLeftScore;
    this.tvRightName = tvRightName;
    this.tvRightProgress = tvRightProgress;
    this.tvRightScore = tvRightScore;
    this.tvWinRate = tvWinRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload: it always attaches into parent, so it has no parent-less
   * form and no attachToParent flag.
   */
  @NonNull
  public static LayoutDetailDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though parent is annotated @NonNull, because that annotation is not
    // enforced at run time. A null parent fails here with the message "parent", before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent at once, so
    // no addView call follows, and the returned view is not used.
    inflater.inflate(R.layout.layout_detail_data_header, parent);
    // Because binding runs against parent, each findViewById searches the parent and all its
    // descendants, not only the views just added, and returns the first match.
    return bind(parent);
  }

  @NonNull
  public static LayoutDetailDataHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.compared_progress;
      ComparedProgressView comparedProgress = rootView.findViewById(id);
      if (comparedProgress == null) {
        missingId = "comparedProgress";
        break missingId;
      }

      id = R.id.iv_left_logo;
      ImageView ivLeftLogo = rootView.findViewById(id);
      if (ivLeftLogo == null) {
        missingId = "ivLeftLogo";
        break missingId;
      }

      id = R.id.iv_right_logo;
      ImageView ivRightLogo = rootView.findViewById(id);
      if (ivRightLogo == null) {
        missingId = "ivRightLogo";
        break missingId;
      }

      id = R.id.recycler_score_comparison;
      RecyclerView recyclerScoreComparison = rootView.findViewById(id);
      if (recyclerScoreComparison == null) {
        missingId = "recyclerScoreComparison";
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        missingId = "tvLabel";
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        missingId = "tvLeftName";
        break missingId;
      }

      id = R.id.tv_left_progress;
      SpecialTextView tvLeftProgress = rootView.findViewById(id);
      if (tvLeftProgress == null) {
        missingId = "tvLeftProgress";
        break missingId;
      }

      id = R.id.tv_left_score;
      SpecialTextView tvLeftScore = rootView.findViewById(id);
      if (tvLeftScore == null) {
        missingId = "tvLeftScore";
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        missingId = "tvRightName";
        break missingId;
      }

      id = R.id.tv_right_progress;
      SpecialTextView tvRightProgress = rootView.findViewById(id);
      if (tvRightProgress == null) {
        missingId = "tvRightProgress";
        break missingId;
      }

      id = R.id.tv_right_score;
      SpecialTextView tvRightScore = rootView.findViewById(id);
      if (tvRightScore == null) {
        missingId = "tvRightScore";
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView tvWinRate = rootView.findViewById(id);
      if (tvWinRate == null) {
        missingId = "tvWinRate";
        break missingId;
      }

      // No cast is needed here because rootView is kept as a plain View, so any container type is
      // accepted.
      return new LayoutDetailDataHeaderBinding(rootView, comparedProgress, ivLeftLogo, ivRightLogo,
          recyclerScoreComparison, tvLabel, tvLeftName, tvLeftProgress, tvLeftScore, tvRightName,
          tvRightProgress, tvRightScore, tvWinRate);
    }
    // The lookups stop at the first gap. If the first eleven views are found but tv_win_rate is
    // not, the message ends in "tvWinRate", and no later view is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
