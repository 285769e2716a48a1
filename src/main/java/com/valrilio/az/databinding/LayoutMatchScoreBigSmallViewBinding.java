/*
 * Binds the score layout's two text views, one of them a SpecialTextView, to typed fields once
 * inflate or bind has checked that both exist.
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

public final class LayoutMatchScoreBigSmallViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotNum;

  @NonNull
  public final SpecialTextView tvNum;

  private LayoutMatchScoreBigSmallViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotNum, @NonNull SpecialTextView tvNum) {
    this.rootView = rootView;
    this.tvNotNum = tvNotNum;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static LayoutMatchScoreBigSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchScoreBigSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_match_score_big_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchScoreBigSmallViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "tvNotNum";
      TextView tvNotNum = rootView.findViewById(R.id.tv_not_num);
      if (tvNotNum == null) {
        break missingId;
      }

      missingId = "tvNum";
      // The assignment casts to SpecialTextView, so a plain TextView at tv_num throws
      // ClassCastException instead of reaching the break.
      SpecialTextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      return new LayoutMatchScoreBigSmallViewBinding((LinearLayout) rootView, tvNotNum, tvNum);
    }
    // The message names tvNotNum when tv_not_num is absent, even if tv_num is missing too, because
    // lookup stops at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
