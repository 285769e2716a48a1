/*
 * Binds the layout_exponent_data tree, whose root is a FrameLayout, to an ExponentChartView, a
 * LinearLayout and four TextViews. inflate builds the tree and passes its root to bind. bind looks
 * up the six children in turn and builds the holder only if all are found. Otherwise it throws
 * NullPointerException naming the first absent one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.guess.exponent.ExponentChartView;

public final class LayoutExponentDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExponentChartView exponentChart;

  @NonNull
  public final LinearLayout layoutPop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvHostWin;

  @NonNull
  public final TextView tvVisitWin;

  private LayoutExponentDataBinding(@NonNull FrameLayout rootView,
      @NonNull ExponentChartView exponentChart, @NonNull LinearLayout layoutPop,
      @NonNull TextView tvDate, @NonNull TextView tvDraw, @NonNull TextView tvHostWin,
      @NonNull TextView tvVisitWin) {
    this.rootView = rootView;
    this.exponentChart = exponentChart;
    this.layoutPop = layoutPop;
    this.tvDate = tvDate;
    this.tvDraw = tvDraw;
    this.tvHostWin = tvHostWin;
    this.tvVisitWin = tvVisitWin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExponentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExponentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching. The parent only contributes layout
    // parameters, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_exponent_data, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this branch runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExponentDataBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the first view not found.
    String missingId;
    missingId: {
      missingId = "exponentChart";
      // Checks run from exponent_chart to tv_visit_win. If tv_date and tv_draw are both missing,
      // the message ends in tvDate, and the later lookups never run.
      ExponentChartView exponentChart = (ExponentChartView) rootView.findViewById(R.id.exponent_chart);
      if (exponentChart == null) {
        break missingId;
      }

      missingId = "layoutPop";
      LinearLayout layoutPop = (LinearLayout) rootView.findViewById(R.id.layout_pop);
      if (layoutPop == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = (TextView) rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvDraw";
      TextView tvDraw = (TextView) rootView.findViewById(R.id.tv_draw);
      if (tvDraw == null) {
        break missingId;
      }

      missingId = "tvHostWin";
      TextView tvHostWin = (TextView) rootView.findViewById(R.id.tv_host_win);
      if (tvHostWin == null) {
        break missingId;
      }

      missingId = "tvVisitWin";
      TextView tvVisitWin = (TextView) rootView.findViewById(R.id.tv_visit_win);
      if (tvVisitWin == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout's root element to
      // be a FrameLayout, or ClassCastException is thrown.
      return new LayoutExponentDataBinding((FrameLayout) rootView, exponentChart, layoutPop, tvDate,
          tvDraw, tvHostWin, tvVisitWin);
    }
    // Built only on failure, from the name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
