/*
 * Holds typed references into the layout_model_detail_history tree: a HistoryChartView, an odds
 * LinearLayout, a RecyclerView and a TextView beneath a LinearLayout root. inflate creates the
 * tree under an optional parent and passes it to bind. bind resolves the four children by ID and
 * returns the binding, or throws naming the first one that cannot be found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.guess.history.HistoryChartView;

public final class LayoutModelDetailHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HistoryChartView chartView;

  @NonNull
  public final LinearLayout layoutOdds;

  @NonNull
  public final RecyclerView recycleRate;

  @NonNull
  public final TextView tvOddsHistory;

  private LayoutModelDetailHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull HistoryChartView chartView, @NonNull LinearLayout layoutOdds,
      @NonNull RecyclerView recycleRate, @NonNull TextView tvOddsHistory) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.layoutOdds = layoutOdds;
    this.recycleRate = recycleRate;
    this.tvOddsHistory = tvOddsHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelDetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_model_detail_history, parent, false);
    // Attaching needs a non-null parent. The one-argument inflate passes null with false, so it
    // never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelDetailHistoryBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order chartView, layoutOdds, recycleRate, tvOddsHistory, and missingId is
    // updated before each. A tree without recycle_rate therefore fails with "Missing required view
    // with ID: recycleRate", even if tv_odds_history is also absent.
    missingId: {
      missingId = "chartView";
      HistoryChartView chartView = rootView.findViewById(R.id.chart_view);
      if (chartView == null) {
        break missingId;
      }

      missingId = "layoutOdds";
      LinearLayout layoutOdds = rootView.findViewById(R.id.layout_odds);
      if (layoutOdds == null) {
        break missingId;
      }

      missingId = "recycleRate";
      RecyclerView recycleRate = rootView.findViewById(R.id.recycle_rate);
      if (recycleRate == null) {
        break missingId;
      }

      missingId = "tvOddsHistory";
      TextView tvOddsHistory = rootView.findViewById(R.id.tv_odds_history);
      if (tvOddsHistory == null) {
        break missingId;
      }

      // Views are taken from rootView's subtree, so IDs shared with other layouts resolve only
      // within this tree. The root must be a LinearLayout or the cast throws.
      return new LayoutModelDetailHistoryBinding((LinearLayout) rootView, chartView, layoutOdds,
          recycleRate, tvOddsHistory);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
