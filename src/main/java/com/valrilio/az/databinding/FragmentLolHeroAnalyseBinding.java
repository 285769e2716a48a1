/*
 * Binds the fragment_lol_hero_analyse layout, whose root is a NestedScrollView. It holds two
 * LOLHeroAnalyseCell table views, an indicator, an inner LinearLayout, a season text view and a
 * divider. The inflate overloads produce the tree and delegate to bind. bind resolves the six
 * children by id in order and fails with a NullPointerException naming the first missing one.
 * Construction happens only after every lookup succeeds, and getRoot returns the scroll container
 * rather than the inner LinearLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.hero.lol.cell.LOLHeroAnalyseCell;

public final class FragmentLolHeroAnalyseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The two fields share the LOLHeroAnalyseCell type and are told apart only by their ids,
   * cell_home_table and cell_visit_table.
   */
  @NonNull
  public final LOLHeroAnalyseCell cellHomeTable;

  @NonNull
  public final LOLHeroAnalyseCell cellVisitTable;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvSeasonData;

  @NonNull
  public final View viewDivider;

  private FragmentLolHeroAnalyseBinding(@NonNull NestedScrollView rootView,
      @NonNull LOLHeroAnalyseCell cellHomeTable, @NonNull LOLHeroAnalyseCell cellVisitTable,
      @NonNull ScrollIndicatorView indicatorView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvSeasonData, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cellHomeTable = cellHomeTable;
    this.cellVisitTable = cellVisitTable;
    this.indicatorView = indicatorView;
    this.rootLayout = rootLayout;
    this.tvSeasonData = tvSeasonData;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLolHeroAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLolHeroAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lol_hero_analyse, parent, false);
    // Attaching here instead of through inflate means a true attachToParent needs a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLolHeroAnalyseBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    missingId: {
      missingId = "cellHomeTable";
      LOLHeroAnalyseCell cellHomeTable = rootView.findViewById(R.id.cell_home_table);
      if (cellHomeTable == null) {
        break missingId;
      }

      missingId = "cellVisitTable";
      LOLHeroAnalyseCell cellVisitTable = rootView.findViewById(R.id.cell_visit_table);
      if (cellVisitTable == null) {
        break missingId;
      }

      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      // The reported name is "rootView" because it follows the root_view id, though the field it
      // fills is rootLayout.
      missingId = "rootView";
      LinearLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "tvSeasonData";
      TextView tvSeasonData = rootView.findViewById(R.id.tv_season_data);
      if (tvSeasonData == null) {
        break missingId;
      }

      missingId = "viewDivider";
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached after all six lookups succeed. The given root must be a NestedScrollView or the
      // cast throws ClassCastException.
      return new FragmentLolHeroAnalyseBinding((NestedScrollView) rootView, cellHomeTable,
          cellVisitTable, indicatorView, rootLayout, tvSeasonData, viewDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
