/*
 * Connects the fragment_kog_data_pre_analysis layout, scrolled by a NestedScrollView root, to
 * three KOG cell views, two divider Views and a LinearLayout. Each inflate overload builds the
 * tree and delegates to bind. bind resolves six ids in fixed order and calls the private
 * constructor only after all of them succeed. The first unresolved id ends the search with a
 * NullPointerException carrying its camel-case name. Every field is final and set once.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGHeroBanPickCell;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGRecentPerformanceCell;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGRecordCompareCell;

public final class FragmentKogDataPreAnalysisBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final KOGHeroBanPickCell cellHeroBp;

  @NonNull
  public final KOGRecentPerformanceCell cellRecentPerformance;

  @NonNull
  public final KOGRecordCompareCell cellRecordCompare;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final LinearLayout layoutConainer;

  /**
   * dividerOne and dividerTwo share the View type, so swapping them would compile; the positional
   * order here and in the return in bind must stay aligned.
   */
  private FragmentKogDataPreAnalysisBinding(@NonNull NestedScrollView rootView,
      @NonNull KOGHeroBanPickCell cellHeroBp,
      @NonNull KOGRecentPerformanceCell cellRecentPerformance,
      @NonNull KOGRecordCompareCell cellRecordCompare, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull LinearLayout layoutConainer) {
    this.rootView = rootView;
    this.cellHeroBp = cellHeroBp;
    this.cellRecentPerformance = cellRecentPerformance;
    this.cellRecordCompare = cellRecordCompare;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.layoutConainer = layoutConainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKogDataPreAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogDataPreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the NestedScrollView root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_kog_data_pre_analysis, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogDataPreAnalysisBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // Example: if cell_hero_bp and cell_recent_performance resolve but cell_record_compare does
    // not, the break leaves missingId as cellRecordCompare, and the remaining three ids are never
    // checked.
    missingId: {
      missingId = "cellHeroBp";
      // The cell type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      KOGHeroBanPickCell cellHeroBp = rootView.findViewById(R.id.cell_hero_bp);
      if (cellHeroBp == null) {
        break missingId;
      }

      missingId = "cellRecentPerformance";
      KOGRecentPerformanceCell cellRecentPerformance =
          rootView.findViewById(R.id.cell_recent_performance);
      if (cellRecentPerformance == null) {
        break missingId;
      }

      missingId = "cellRecordCompare";
      KOGRecordCompareCell cellRecordCompare = rootView.findViewById(R.id.cell_record_compare);
      if (cellRecordCompare == null) {
        break missingId;
      }

      missingId = "dividerOne";
      // The dividers are typed as plain View, so any widget under these ids passes.
      View dividerOne = rootView.findViewById(R.id.divider_one);
      if (dividerOne == null) {
        break missingId;
      }

      missingId = "dividerTwo";
      View dividerTwo = rootView.findViewById(R.id.divider_two);
      if (dividerTwo == null) {
        break missingId;
      }

      // The message keeps the id's spelling, layoutConainer, matching R.id.layout_conainer.
      missingId = "layoutConainer";
      LinearLayout layoutConainer = rootView.findViewById(R.id.layout_conainer);
      if (layoutConainer == null) {
        break missingId;
      }

      // The NestedScrollView cast throws ClassCastException if bind is given a different root
      // type.
      return new FragmentKogDataPreAnalysisBinding((NestedScrollView) rootView, cellHeroBp,
          cellRecentPerformance, cellRecordCompare, dividerOne, dividerTwo, layoutConainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
