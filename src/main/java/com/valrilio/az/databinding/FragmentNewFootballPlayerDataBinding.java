/*
 * Binds the views of the fragment_new_football_player_data layout to typed final fields, so
 * callers reach 27 child views without repeating lookups. Both inflate overloads end in bind. bind
 * finds each view by resource id, throws at the first one that is absent, and otherwise hands them
 * all to the private constructor. The layout root must be a NestedScrollView, because bind casts
 * it and getRoot returns it. The fields are final and set once, so a binding stays tied to the
 * view tree it was built from.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.contollers.data.view.FootballPlayerTrendLayout;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class FragmentNewFootballPlayerDataBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bgMilestone;

  @NonNull
  public final CommonExpandMoreLayout cemLayout;

  @NonNull
  public final CommonExpandMoreLayout cemLayout1;

  @NonNull
  public final CommonExpandMoreLayout cemLayout2;

  @NonNull
  public final CommonExpandMoreLayout cemLayout3;

  @NonNull
  public final DataTitleBar dtbPosition;

  @NonNull
  public final FixGridView fgvPosition;

  @NonNull
  public final ConstraintLayout layoutMilestone;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llPositionMain;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llSecond2;

  /**
   * Same widget type as the cemLayout fields but found by its own id, radar_base_line_data.
   */
  @NonNull
  public final CommonExpandMoreLayout radarBaseLineData;

  /**
   * Found by the scroll_view id below the root; if the root itself carries that id, findViewById
   * returns the root and this field is the same object as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FootballPlayerTrendLayout trendPlayer;

  @NonNull
  public final TextView tvMainCn;

  @NonNull
  public final TextView tvMainPosition;

  @NonNull
  public final TextView tvMainShort;

  @NonNull
  public final HtmlView tvMilestone;

  @NonNull
  public final TextView tvSecondCn1;

  @NonNull
  public final TextView tvSecondCn2;

  @NonNull
  public final TextView tvSecondShort1;

  @NonNull
  public final TextView tvSecondShort2;

  @NonNull
  public final TextView tvSecondaryPosition;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentNewFootballPlayerDataBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bgMilestone, @NonNull CommonExpandMoreLayout cemLayout,
      @NonNull CommonExpandMoreLayout cemLayout1, @NonNull CommonExpandMoreLayout cemLayout2,
      @NonNull CommonExpandMoreLayout cemLayout3, @NonNull DataTitleBar dtbPosition,
      @NonNull FixGridView fgvPosition, @NonNull ConstraintLayout layoutMilestone,
      @NonNull View line, @NonNull LinearLayout llMain, @NonNull LinearLayout llPosition,
      @NonNull LinearLayout llPositionMain, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llSecond2,
      @NonNull CommonExpandMoreLayout radarBaseLineData, @NonNull NestedScrollView scrollView,
      @NonNull FootballPlayerTrendLayout trendPlayer, @NonNull TextView tvMainCn,
      @NonNull TextView tvMainPosition, @NonNull TextView tvMainShort,
      @NonNull HtmlView tvMilestone, @NonNull TextView tvSecondCn1, @NonNull TextView tvSecondCn2,
      @NonNull TextView tvSecondShort1, @NonNull TextView tvSecondShort2,
      @NonNull TextView tvSecondaryPosition) {
    // Plain reference assignments with nothing copied, so each field points at the live view
    // inside the inflated tree.
    this.rootView = rootView;
    this.bgMilestone = bgMilestone;
    this.cemLayout = cemLayout;
    this.cemLayout1 = cemLayout1;
    this.cemLayout2 = cemLayout2;
    this.cemLayout3 = cemLayout3;
    this.dtbPosition = dtbPosition;
    this.fgvPosition = fgvPosition;
    this.layoutMilestone = layoutMilestone;
    this.line = line;
    this.llMain = llMain;
    this.llPosition = llPosition;
    this.llPositionMain = llPositionMain;
    this.llRoot = llRoot;
    this.llSecond = llSecond;
    this.llSecond2 = llSecond2;
    this.radarBaseLineData = radarBaseLineData;
    this.scrollView = scrollView;
    this.trendPlayer = trendPlayer;
    this.tvMainCn = tvMainCn;
    this.tvMainPosition = tvMainPosition;
    this.tvMainShort = tvMainShort;
    this.tvMilestone = tvMilestone;
    this.tvSecondCn1 = tvSecondCn1;
    this.tvSecondCn2 = tvSecondCn2;
    this.tvSecondShort1 = tvSecondShort1;
    this.tvSecondShort2 = tvSecondShort2;
    this.tvSecondaryPosition = tvSecondaryPosition;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The same NestedScrollView that was passed to bind, which satisfies the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentNewFootballPlayerDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFootballPlayerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout root rather
    // than the parent; parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.fragment_new_football_player_data, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception comes after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewFootballPlayerDataBinding bind(@NonNull View rootView) {
    // id holds the resource id being searched and missingId the field name to report; both are
    // overwritten before each check.
    int id;
    String missingId;
    // Labeled block: a lookup that returns null records its name and breaks out to the throw after
    // the block. The return at the end of the block skips that throw once every view is found.
    // Lookups run in field order, so only the first absent view is reported even if several are
    // missing.
    missingId: {
      id = R.id.bg_milestone;
      // findViewById searches the root and its descendants, and assigning to the typed local casts
      // the result. A view with this id but a different class throws ClassCastException instead of
      // yielding null.
      ImageView bgMilestone = rootView.findViewById(id);
      if (bgMilestone == null) {
        // The reported name is the field name, not the resource name: an absent bg_milestone gives
        // the message "Missing required view with ID: bgMilestone".
        missingId = "bgMilestone";
        break missingId;
      }

      id = R.id.cem_layout;
      CommonExpandMoreLayout cemLayout = rootView.findViewById(id);
      if (cemLayout == null) {
        missingId = "cemLayout";
        break missingId;
      }

      id = R.id.cem_layout1;
      CommonExpandMoreLayout cemLayout1 = rootView.findViewById(id);
      if (cemLayout1 == null) {
        missingId = "cemLayout1";
        break missingId;
      }

      id = R.id.cem_layout2;
      CommonExpandMoreLayout cemLayout2 = rootView.findViewById(id);
      if (cemLayout2 == null) {
        missingId = "cemLayout2";
        break missingId;
      }

      id = R.id.cem_layout3;
      CommonExpandMoreLayout cemLayout3 = rootView.findViewById(id);
      if (cemLayout3 == null) {
        missingId = "cemLayout3";
        break missingId;
      }

      id = R.id.dtb_position;
      DataTitleBar dtbPosition = rootView.findViewById(id);
      if (dtbPosition == null) {
        missingId = "dtbPosition";
        break missingId;
      }

      id = R.id.fgv_position;
      FixGridView fgvPosition = rootView.findViewById(id);
      if (fgvPosition == null) {
        missingId = "fgvPosition";
        break missingId;
      }

      id = R.id.layout_milestone;
      ConstraintLayout layoutMilestone = rootView.findViewById(id);
      if (layoutMilestone == null) {
        missingId = "layoutMilestone";
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        missingId = "line";
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        missingId = "llMain";
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = rootView.findViewById(id);
      if (llPosition == null) {
        missingId = "llPosition";
        break missingId;
      }

      id = R.id.ll_position_main;
      LinearLayout llPositionMain = rootView.findViewById(id);
      if (llPositionMain == null) {
        missingId = "llPositionMain";
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        missingId = "llSecond";
        break missingId;
      }

      id = R.id.ll_second2;
      LinearLayout llSecond2 = rootView.findViewById(id);
      if (llSecond2 == null) {
        missingId = "llSecond2";
        break missingId;
      }

      id = R.id.radar_base_line_data;
      CommonExpandMoreLayout radarBaseLineData = rootView.findViewById(id);
      if (radarBaseLineData == null) {
        missingId = "radarBaseLineData";
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      id = R.id.trend_player;
      FootballPlayerTrendLayout trendPlayer = rootView.findViewById(id);
      if (trendPlayer == null) {
        missingId = "trendPlayer";
        break missingId;
      }

      id = R.id.tv_main_cn;
      TextView tvMainCn = rootView.findViewById(id);
      if (tvMainCn == null) {
        missingId = "tvMainCn";
        break missingId;
      }

      id = R.id.tv_main_position;
      TextView tvMainPosition = rootView.findViewById(id);
      if (tvMainPosition == null) {
        missingId = "tvMainPosition";
        break missingId;
      }

      id = R.id.tv_main_short;
      TextView tvMainShort = rootView.findViewById(id);
      if (tvMainShort == null) {
        missingId = "tvMainShort";
        break missingId;
      }

      id = R.id.tv_milestone;
      // Must be an HtmlView; a plain TextView under tv_milestone would fail the cast described
      // above.
      HtmlView tvMilestone = rootView.findViewById(id);
      if (tvMilestone == null) {
        missingId = "tvMilestone";
        break missingId;
      }

      id = R.id.tv_second_cn1;
      TextView tvSecondCn1 = rootView.findViewById(id);
      if (tvSecondCn1 == null) {
        missingId = "tvSecondCn1";
        break missingId;
      }

      id = R.id.tv_second_cn2;
      TextView tvSecondCn2 = rootView.findViewById(id);
      if (tvSecondCn2 == null) {
        missingId = "tvSecondCn2";
        break missingId;
      }

      id = R.id.tv_second_short1;
      TextView tvSecondShort1 = rootView.findViewById(id);
      if (tvSecondShort1 == null) {
        missingId = "tvSecondShort1";
        break missingId;
      }

      id = R.id.tv_second_short2;
      TextView tvSecondShort2 = rootView.findViewById(id);
      if (tvSecondShort2 == null) {
        missingId = "tvSecondShort2";
        break missingId;
      }

      id = R.id.tv_secondary_position;
      TextView tvSecondaryPosition = rootView.findViewById(id);
      if (tvSecondaryPosition == null) {
        missingId = "tvSecondaryPosition";
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView; any other root type throws
      // ClassCastException here, after all the child lookups have succeeded.
      return new FragmentNewFootballPlayerDataBinding((NestedScrollView) rootView, bgMilestone,
          cemLayout, cemLayout1, cemLayout2, cemLayout3, dtbPosition, fgvPosition, layoutMilestone,
          line, llMain, llPosition, llPositionMain, llRoot, llSecond, llSecond2, radarBaseLineData,
          scrollView, trendPlayer, tvMainCn, tvMainPosition, tvMainShort, tvMilestone, tvSecondCn1,
          tvSecondCn2, tvSecondShort1, tvSecondShort2, tvSecondaryPosition);
    }
    // Reached only through a break, with missingId naming the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
