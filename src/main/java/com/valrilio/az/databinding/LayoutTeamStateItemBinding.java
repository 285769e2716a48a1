/*
 * Wraps the inflated team-state row and exposes its description text and two histogram views as
 * typed fields, so callers avoid repeated lookups. Both inflate overloads end in bind, which finds
 * each child by ID, casts it, and then either builds the binding or throws naming the first view
 * it could not find. The constructor is private, so every instance comes from bind and its public
 * fields are non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessHorHistogramView;

public final class LayoutTeamStateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuessHorHistogramView leftPercentview;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final GuessHorHistogramView tvRightPercent;

  private LayoutTeamStateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuessHorHistogramView leftPercentview, @NonNull TextView tvDes,
      @NonNull GuessHorHistogramView tvRightPercent) {
    this.rootView = rootView;
    this.leftPercentview = leftPercentview;
    this.tvDes = tvDes;
    this.tvRightPercent = tvRightPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached here. Attaching happens
    // below, so attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_team_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamStateItemBinding bind(@NonNull View rootView) {
    // Each step stores a name in missingId before its lookup and breaks out of the labeled block
    // on null, so the exception reports only the first absent view and later lookups are skipped.
    // Example: tv_des found, tv_left_percent null gives a message ending "tvLeftPercent", not the
    // field name leftPercentview.
    String missingId;
    missingId: {
      missingId = "tvDes";
      TextView tvDes = (TextView) rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      missingId = "tvLeftPercent";
      GuessHorHistogramView leftPercentview = (GuessHorHistogramView) rootView.findViewById(R.id.tv_left_percent);
      if (leftPercentview == null) {
        break missingId;
      }

      missingId = "tvRightPercent";
      GuessHorHistogramView tvRightPercent = (GuessHorHistogramView) rootView.findViewById(R.id.tv_right_percent);
      if (tvRightPercent == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a ConstraintLayout fails
      // with ClassCastException.
      return new LayoutTeamStateItemBinding((ConstraintLayout) rootView, leftPercentview, tvDes,
          tvRightPercent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
