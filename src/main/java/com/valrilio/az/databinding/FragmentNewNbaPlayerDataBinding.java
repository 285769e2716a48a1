/*
 * Inflates the layout fragment_new_nba_player_data and holds typed, final references to sixteen of
 * its views, with the inflated root kept as a NestedScrollView. Both inflate overloads lead into
 * bind. bind looks up each view by resource ID in a fixed order and either builds the holder or
 * throws at the first absent view. Fields are set once in the private constructor, so an instance
 * exists only after every lookup has succeeded, and callers can read the fields without null
 * checks.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.CommonPopExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.NewCommonDoubleListLayout;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class FragmentNewNbaPlayerDataBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot. It is kept apart from scrollView, which
   * comes from an ID lookup and need not be the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bgMilestone;

  @NonNull
  public final NewCommonDoubleListLayout cdlLayout;

  @NonNull
  public final NewCommonDoubleListLayout cdlLayout2;

  @NonNull
  public final CommonExpandMoreLayout cemLayout1;

  @NonNull
  public final CommonExpandMoreLayout cemLayout2;

  @NonNull
  public final CommonExpandMoreLayout cemLayout3;

  @NonNull
  public final CommonExpandMoreLayout cemLayout4;

  @NonNull
  public final CommonPopExpandMoreLayout cpemLayout1;

  @NonNull
  public final CommonPopExpandMoreLayout cpemLayout2;

  @NonNull
  public final CommonPopExpandMoreLayout cpemLayout3;

  @NonNull
  public final FixedIndicatorView fivTopTab;

  @NonNull
  public final ConstraintLayout layoutMilestone;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HtmlView tvMilestone;

  @NonNull
  public final TextView tvSeasonTitle;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null.
   */
  private FragmentNewNbaPlayerDataBinding(@NonNull NestedScrollView rootView, @NonNull ImageView bgMilestone,
      @NonNull NewCommonDoubleListLayout cdlLayout, @NonNull NewCommonDoubleListLayout cdlLayout2,
      @NonNull CommonExpandMoreLayout cemLayout1, @NonNull CommonExpandMoreLayout cemLayout2,
      @NonNull CommonExpandMoreLayout cemLayout3, @NonNull CommonExpandMoreLayout cemLayout4,
      @NonNull CommonPopExpandMoreLayout cpemLayout1, @NonNull CommonPopExpandMoreLayout cpemLayout2,
      @NonNull CommonPopExpandMoreLayout cpemLayout3, @NonNull FixedIndicatorView fivTopTab,
      @NonNull ConstraintLayout layoutMilestone, @NonNull LinearLayout llRoot, @NonNull NestedScrollView scrollView,
      @NonNull HtmlView tvMilestone, @NonNull TextView tvSeasonTitle) {
    this.rootView = rootView;
    this.bgMilestone = bgMilestone;
    this.cdlLayout = cdlLayout;
    this.cdlLayout2 = cdlLayout2;
    this.cemLayout1 = cemLayout1;
    this.cemLayout2 = cemLayout2;
    this.cemLayout3 = cemLayout3;
    this.cemLayout4 = cemLayout4;
    this.cpemLayout1 = cpemLayout1;
    this.cpemLayout2 = cpemLayout2;
    this.cpemLayout3 = cpemLayout3;
    this.fivTopTab = fivTopTab;
    this.layoutMilestone = layoutMilestone;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
    this.tvMilestone = tvMilestone;
    this.tvSeasonTitle = tvSeasonTitle;
  }

  /**
   * Returns the narrowed NestedScrollView type, a covariant override of the View return declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNbaPlayerDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNbaPlayerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below makes inflate return the layout's own root rather
    // than the parent, which bind needs for its cast. The parent, when given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_new_nba_player_data, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNbaPlayerDataBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw below and skips the remaining
    // lookups. Only a pass through every check reaches the return. Views are checked in field
    // order, so the first absent one in that order is the one reported.
    missingView: {
      missingId = "bgMilestone";
      // findViewById searches rootView itself and all its descendants, so each view is found
      // wherever it sits in the inflated tree.
      ImageView bgMilestone = rootView.findViewById(R.id.bg_milestone);
      if (bgMilestone == null) {
        break missingView;
      }

      missingId = "cdlLayout";
      NewCommonDoubleListLayout cdlLayout = rootView.findViewById(R.id.cdl_layout);
      if (cdlLayout == null) {
        break missingView;
      }

      missingId = "cdlLayout2";
      NewCommonDoubleListLayout cdlLayout2 = rootView.findViewById(R.id.cdl_layout2);
      if (cdlLayout2 == null) {
        break missingView;
      }

      missingId = "cemLayout1";
      CommonExpandMoreLayout cemLayout1 = rootView.findViewById(R.id.cem_layout1);
      if (cemLayout1 == null) {
        break missingView;
      }

      missingId = "cemLayout2";
      CommonExpandMoreLayout cemLayout2 = rootView.findViewById(R.id.cem_layout2);
      if (cemLayout2 == null) {
        break missingView;
      }

      missingId = "cemLayout3";
      CommonExpandMoreLayout cemLayout3 = rootView.findViewById(R.id.cem_layout3);
      if (cemLayout3 == null) {
        break missingView;
      }

      missingId = "cemLayout4";
      CommonExpandMoreLayout cemLayout4 = rootView.findViewById(R.id.cem_layout4);
      if (cemLayout4 == null) {
        break missingView;
      }

      missingId = "cpemLayout1";
      CommonPopExpandMoreLayout cpemLayout1 = rootView.findViewById(R.id.cpem_layout1);
      if (cpemLayout1 == null) {
        break missingView;
      }

      missingId = "cpemLayout2";
      CommonPopExpandMoreLayout cpemLayout2 = rootView.findViewById(R.id.cpem_layout2);
      if (cpemLayout2 == null) {
        break missingView;
      }

      missingId = "cpemLayout3";
      CommonPopExpandMoreLayout cpemLayout3 = rootView.findViewById(R.id.cpem_layout3);
      if (cpemLayout3 == null) {
        break missingView;
      }

      missingId = "fivTopTab";
      FixedIndicatorView fivTopTab = rootView.findViewById(R.id.fiv_top_tab);
      if (fivTopTab == null) {
        break missingView;
      }

      missingId = "layoutMilestone";
      ConstraintLayout layoutMilestone = rootView.findViewById(R.id.layout_milestone);
      if (layoutMilestone == null) {
        break missingView;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingView;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingView;
      }

      missingId = "tvMilestone";
      // findViewById's generic return is cast at this assignment. A view of another class under
      // tv_milestone therefore fails here with a ClassCastException instead of being reported as
      // missing.
      HtmlView tvMilestone = rootView.findViewById(R.id.tv_milestone);
      if (tvMilestone == null) {
        break missingView;
      }

      missingId = "tvSeasonTitle";
      TextView tvSeasonTitle = rootView.findViewById(R.id.tv_season_title);
      if (tvSeasonTitle == null) {
        break missingView;
      }

      // The cast requires the layout root to be a NestedScrollView. Binding any other view throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentNewNbaPlayerDataBinding((NestedScrollView) rootView, bgMilestone, cdlLayout,
          cdlLayout2, cemLayout1, cemLayout2, cemLayout3, cemLayout4, cpemLayout1, cpemLayout2,
          cpemLayout3, fivTopTab, layoutMilestone, llRoot, scrollView, tvMilestone, tvSeasonTitle);
    }
    // missingId holds the field name, not the resource name. If bg_milestone and cdl_layout exist
    // but cdl_layout2 does not, the message reads "Missing required view with ID: cdlLayout2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
