/*
 * Gives typed access to twenty-five views that the cell_nba_hot_zone layout adds to a caller's
 * container. Unlike the other cells, inflate places the layout's content straight into the given
 * parent and then binds from that parent, so the binding's root is the container the caller
 * already owns. bind checks each ID in a fixed order, stops at the first one not found and throws
 * with its binding name. Otherwise it passes every view to the private constructor, which stores
 * them in final fields for the life of the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.cell.HotZoneView;

public final class CellNbaHotZoneBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, normally the parent given
   * to inflate; no cast to a layout class is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgTab;

  @NonNull
  public final View divider;

  /**
   * Group fields are ConstraintLayout helpers; setting visibility on one applies it to every view
   * it references, so each of these three shows or hides its set of views together.
   */
  @NonNull
  public final Group groupTotalLastFive;

  @NonNull
  public final Group groupTotalSeason;

  @NonNull
  public final Group groupTotalTitle;

  @NonNull
  public final View icAboveAve;

  @NonNull
  public final View icBelowAve;

  @NonNull
  public final View icEqualAve;

  @NonNull
  public final TextView tvAboveAve;

  @NonNull
  public final TextView tvBelowAve;

  @NonNull
  public final TextView tvEqualAve;

  @NonNull
  public final TextView tvLastFive;

  @NonNull
  public final TextView tvLastFiveValue1;

  @NonNull
  public final TextView tvLastFiveValue2;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvSessionValue1;

  @NonNull
  public final TextView tvSessionValue2;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTabDistribute;

  @NonNull
  public final TextView tvTabExpression;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineTop;

  /**
   * Assigned from findViewById as HotZoneView, so a view of another class under v_svg_hot_zone
   * makes bind fail with ClassCastException rather than returning null.
   */
  @NonNull
  public final HotZoneView vSvgHotZone;

  /**
   * Private so a binding is obtained only through bind, which has already confirmed every view is
   * present.
   */
  private CellNbaHotZoneBinding(@NonNull View rootView, @NonNull View bgTab, @NonNull View divider,
      @NonNull Group groupTotalLastFive, @NonNull Group groupTotalSeason,
      @NonNull Group groupTotalTitle, @NonNull View icAboveAve, @NonNull View icBelowAve,
      @NonNull View icEqualAve, @NonNull TextView tvAboveAve, @NonNull TextView tvBelowAve,
      @NonNull TextView tvEqualAve, @NonNull TextView tvLastFive,
      @NonNull TextView tvLastFiveValue1, @NonNull TextView tvLastFiveValue2,
      @NonNull TextView tvSession, @NonNull TextView tvSessionValue1,
      @NonNull TextView tvSessionValue2, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTabDistribute, @NonNull TextView tvTabExpression,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull View vLine,
      @NonNull View vLineTop, @NonNull HotZoneView vSvgHotZone) {
    this.rootView = rootView;
    this.bgTab = bgTab;
    this.divider = divider;
    this.groupTotalLastFive = groupTotalLastFive;
    this.groupTotalSeason = groupTotalSeason;
    this.groupTotalTitle = groupTotalTitle;
    this.icAboveAve = icAboveAve;
    this.icBelowAve = icBelowAve;
    this.icEqualAve = icEqualAve;
    this.tvAboveAve = tvAboveAve;
    this.tvBelowAve = tvBelowAve;
    this.tvEqualAve = tvEqualAve;
    this.tvLastFive = tvLastFive;
    this.tvLastFiveValue1 = tvLastFiveValue1;
    this.tvLastFiveValue2 = tvLastFiveValue2;
    this.tvSession = tvSession;
    this.tvSessionValue1 = tvSessionValue1;
    this.tvSessionValue2 = tvSessionValue2;
    this.tvSubTitle = tvSubTitle;
    this.tvTabDistribute = tvTabDistribute;
    this.tvTabExpression = tvTabExpression;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.vLine = vLine;
    this.vLineTop = vLineTop;
    this.vSvgHotZone = vSvgHotZone;
  }

  /**
   * After inflate this returns the caller's own parent, which still holds any children it had
   * before this layout was added.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNbaHotZoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with the message "parent" instead of later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent; its return value is not needed
    // because bind searches from parent itself.
    inflater.inflate(R.layout.cell_nba_hot_zone, parent);
    // Because the search starts at parent, any view parent already held with one of these IDs may
    // be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static CellNbaHotZoneBinding bind(@NonNull View rootView) {
    int id;
    // Binding name of the view being looked up, reported if it is missing.
    String missingName;
    // Each step stores the ID and binding name before looking up, so a break carries the name of
    // the first view not found; with tv_session and tv_total both missing, the message ends in
    // tvSession since it is checked first.
    missingId: {
      id = R.id.bg_tab;
      missingName = "bgTab";
      View bgTab = rootView.findViewById(id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.divider;
      missingName = "divider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_total_last_five;
      missingName = "groupTotalLastFive";
      // The three Group lookups need those IDs to be ConstraintLayout Group helpers in the layout;
      // a plain view under one of them fails the assignment with ClassCastException.
      Group groupTotalLastFive = rootView.findViewById(id);
      if (groupTotalLastFive == null) {
        break missingId;
      }

      id = R.id.group_total_season;
      missingName = "groupTotalSeason";
      Group groupTotalSeason = rootView.findViewById(id);
      if (groupTotalSeason == null) {
        break missingId;
      }

      id = R.id.group_total_title;
      missingName = "groupTotalTitle";
      Group groupTotalTitle = rootView.findViewById(id);
      if (groupTotalTitle == null) {
        break missingId;
      }

      id = R.id.ic_above_ave;
      missingName = "icAboveAve";
      View icAboveAve = rootView.findViewById(id);
      if (icAboveAve == null) {
        break missingId;
      }

      id = R.id.ic_below_ave;
      missingName = "icBelowAve";
      View icBelowAve = rootView.findViewById(id);
      if (icBelowAve == null) {
        break missingId;
      }

      id = R.id.ic_equal_ave;
      missingName = "icEqualAve";
      View icEqualAve = rootView.findViewById(id);
      if (icEqualAve == null) {
        break missingId;
      }

      id = R.id.tv_above_ave;
      missingName = "tvAboveAve";
      TextView tvAboveAve = rootView.findViewById(id);
      if (tvAboveAve == null) {
        break missingId;
      }

      id = R.id.tv_below_ave;
      missingName = "tvBelowAve";
      TextView tvBelowAve = rootView.findViewById(id);
      if (tvBelowAve == null) {
        break missingId;
      }

      id = R.id.tv_equal_ave;
      missingName = "tvEqualAve";
      TextView tvEqualAve = rootView.findViewById(id);
      if (tvEqualAve == null) {
        break missingId;
      }

      id = R.id.tv_last_five;
      missingName = "tvLastFive";
      TextView tvLastFive = rootView.findViewById(id);
      if (tvLastFive == null) {
        break missingId;
      }

      id = R.id.tv_last_five_value_1;
      missingName = "tvLastFiveValue1";
      TextView tvLastFiveValue1 = rootView.findViewById(id);
      if (tvLastFiveValue1 == null) {
        break missingId;
      }

      id = R.id.tv_last_five_value_2;
      missingName = "tvLastFiveValue2";
      TextView tvLastFiveValue2 = rootView.findViewById(id);
      if (tvLastFiveValue2 == null) {
        break missingId;
      }

      id = R.id.tv_session;
      missingName = "tvSession";
      TextView tvSession = rootView.findViewById(id);
      if (tvSession == null) {
        break missingId;
      }

      id = R.id.tv_session_value_1;
      missingName = "tvSessionValue1";
      TextView tvSessionValue1 = rootView.findViewById(id);
      if (tvSessionValue1 == null) {
        break missingId;
      }

      id = R.id.tv_session_value_2;
      missingName = "tvSessionValue2";
      TextView tvSessionValue2 = rootView.findViewById(id);
      if (tvSessionValue2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      missingName = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_distribute;
      missingName = "tvTabDistribute";
      TextView tvTabDistribute = rootView.findViewById(id);
      if (tvTabDistribute == null) {
        break missingId;
      }

      id = R.id.tv_tab_expression;
      missingName = "tvTabExpression";
      TextView tvTabExpression = rootView.findViewById(id);
      if (tvTabExpression == null) {
        break missingId;
      }

      // R.id.tv_title is the same constant other cells in this package look up, but the search
      // covers only views under rootView, so here it finds this layout's copy.
      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      missingName = "tvTotal";
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.v_line;
      missingName = "vLine";
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      missingName = "vLineTop";
      View vLineTop = rootView.findViewById(id);
      if (vLineTop == null) {
        break missingId;
      }

      id = R.id.v_svg_hot_zone;
      missingName = "vSvgHotZone";
      HotZoneView vSvgHotZone = rootView.findViewById(id);
      if (vSvgHotZone == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed; rootView is stored as given, so bind
      // accepts any View as root.
      return new CellNbaHotZoneBinding(rootView, bgTab, divider, groupTotalLastFive,
          groupTotalSeason, groupTotalTitle, icAboveAve, icBelowAve, icEqualAve, tvAboveAve,
          tvBelowAve, tvEqualAve, tvLastFive, tvLastFiveValue1, tvLastFiveValue2, tvSession,
          tvSessionValue1, tvSessionValue2, tvSubTitle, tvTabDistribute, tvTabExpression, tvTitle,
          tvTotal, vLine, vLineTop, vSvgHotZone);
    }
    // Thrown as NullPointerException with text such as "Missing required view with ID: vLineTop";
    // no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
