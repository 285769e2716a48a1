/*
 * Binds the layout_guess_read_head layout, a LinearLayout root holding a GuessRecordView, a
 * RecyclerView and a GuessEclipseEndView. The inflate overloads route the root into bind, which
 * resolves the three children by ID in that order. It either returns the binding or throws a
 * NullPointerException naming the first one not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessRecordView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessEclipseEndView;

public final class LayoutGuessReadHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuessRecordView lyTrend;

  /**
   * The binding only stores this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerLabels;

  @NonNull
  public final GuessEclipseEndView tvDesc;

  private LayoutGuessReadHeadBinding(@NonNull LinearLayout rootView,
      @NonNull GuessRecordView lyTrend, @NonNull RecyclerView recyclerLabels,
      @NonNull GuessEclipseEndView tvDesc) {
    this.rootView = rootView;
    this.lyTrend = lyTrend;
    this.recyclerLabels = recyclerLabels;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessReadHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessReadHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so a true value with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_guess_read_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessReadHeadBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    // Lookup order is ly_trend, recycler_labels, tv_desc; a layout missing only tv_desc fails
    // after the first two are found and reports tvDesc.
    missingId: {
      missingId = "lyTrend";
      GuessRecordView lyTrend = rootView.findViewById(R.id.ly_trend);
      if (lyTrend == null) {
        break missingId;
      }

      missingId = "recyclerLabels";
      RecyclerView recyclerLabels = rootView.findViewById(R.id.recycler_labels);
      if (recyclerLabels == null) {
        break missingId;
      }

      missingId = "tvDesc";
      GuessEclipseEndView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new LayoutGuessReadHeadBinding((LinearLayout) rootView, lyTrend, recyclerLabels,
          tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
