/*
 * Holds typed references to a footer layout made of a spacer view and six custom cell views, all
 * inside a LinearLayout root. Callers get an instance from inflate, which inflates the layout and
 * passes the root to bind, or from bind on a root they inflated themselves. bind resolves each
 * child by id in a fixed order and builds the binding only once all seven are found, so every
 * public field is non-null after construction.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessMemberBeforeCell;
import com.valrilio.az.ui.contollers.guess2.GuessMemberForecastCell;
import com.valrilio.az.ui.contollers.guess2.GuessMemberLineUpCell;
import com.valrilio.az.ui.contollers.guess2.GuessMemberMarkCell;
import com.valrilio.az.ui.contollers.guess2.GuessMemberRecommendCell;
import com.valrilio.az.ui.contollers.guess2.GuessMemberScoreOrLostCell;

public final class LayoutGuessMemberDataFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final GuessMemberBeforeCell beforeCell;

  @NonNull
  public final GuessMemberForecastCell forecastCell;

  @NonNull
  public final GuessMemberLineUpCell lineUpCell;

  @NonNull
  public final GuessMemberMarkCell markCell;

  @NonNull
  public final GuessMemberRecommendCell recommendCell;

  @NonNull
  public final GuessMemberScoreOrLostCell scoreOrLostCell;

  private LayoutGuessMemberDataFooterBinding(@NonNull LinearLayout root, @NonNull View lineSpace,
      @NonNull GuessMemberBeforeCell beforeCell, @NonNull GuessMemberForecastCell forecastCell,
      @NonNull GuessMemberLineUpCell lineUpCell, @NonNull GuessMemberMarkCell markCell,
      @NonNull GuessMemberRecommendCell recommendCell,
      @NonNull GuessMemberScoreOrLostCell scoreOrLostCell) {
    this.root = root;
    this.lineSpace = lineSpace;
    this.beforeCell = beforeCell;
    this.forecastCell = forecastCell;
    this.lineUpCell = lineUpCell;
    this.markCell = markCell;
    this.recommendCell = recommendCell;
    this.scoreOrLostCell = scoreOrLostCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessMemberDataFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessMemberDataFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_member_data_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessMemberDataFooterBinding bind(@NonNull View rootView) {
    String id;
    // Each lookup that returns null stores the name of the missing view and breaks out of this
    // labeled block, which skips construction. Only the first absent view in lookup order is
    // reported: if both the mark and recommend cells were missing, the message names
    // mGuessMemberMarkCell.
    missingId: {
      View lineSpace = rootView.findViewById(R.id.line_space);
      if (lineSpace == null) {
        id = "lineSpace";
        break missingId;
      }

      GuessMemberBeforeCell beforeCell = rootView.findViewById(R.id.mGuessMemberBeforeCell);
      if (beforeCell == null) {
        id = "mGuessMemberBeforeCell";
        break missingId;
      }

      GuessMemberForecastCell forecastCell = rootView.findViewById(R.id.mGuessMemberForecastCell);
      if (forecastCell == null) {
        id = "mGuessMemberForecastCell";
        break missingId;
      }

      GuessMemberLineUpCell lineUpCell = rootView.findViewById(R.id.mGuessMemberLineUpCell);
      if (lineUpCell == null) {
        id = "mGuessMemberLineUpCell";
        break missingId;
      }

      GuessMemberMarkCell markCell = rootView.findViewById(R.id.mGuessMemberMarkCell);
      if (markCell == null) {
        id = "mGuessMemberMarkCell";
        break missingId;
      }

      GuessMemberRecommendCell recommendCell = rootView.findViewById(R.id.mGuessMemberRecommendCell);
      if (recommendCell == null) {
        id = "mGuessMemberRecommendCell";
        break missingId;
      }

      // The field is named scoreOrLostCell, but the resource id and the reported name are
      // mGuessMemberScoreLostCell.
      GuessMemberScoreOrLostCell scoreOrLostCell = rootView.findViewById(R.id.mGuessMemberScoreLostCell);
      if (scoreOrLostCell == null) {
        id = "mGuessMemberScoreLostCell";
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new LayoutGuessMemberDataFooterBinding((LinearLayout) rootView, lineSpace, beforeCell,
          forecastCell, lineUpCell, markCell, recommendCell, scoreOrLostCell);
    }
    // id is always assigned here, because every break sets it first.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
