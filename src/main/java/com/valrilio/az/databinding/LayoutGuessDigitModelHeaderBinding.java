/*
 * Binds the layout_guess_digit_model_header layout, a LinearLayout root, to six typed children: an
 * AdapterFlowLayout, an ImageView, an OutDispatchRecyclerView, a TextView, an HtmlView and a
 * second TextView. The inflate overloads inflate the layout, optionally attach it, and always
 * finish in bind. bind resolves the children by id in a fixed order and returns a holder only when
 * none is missing; otherwise it throws a NullPointerException naming the first absent view.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.OutDispatchRecyclerView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessDigitModelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterFlowLayout leagueFlow;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final OutDispatchRecyclerView dateList;

  @NonNull
  public final TextView goDetail;

  @NonNull
  public final HtmlView title;

  @NonNull
  public final TextView vipDate;

  private LayoutGuessDigitModelHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout leagueFlow, @NonNull ImageView topIcon,
      @NonNull OutDispatchRecyclerView dateList, @NonNull TextView goDetail,
      @NonNull HtmlView title, @NonNull TextView vipDate) {
    this.rootView = rootView;
    this.leagueFlow = leagueFlow;
    this.topIcon = topIcon;
    this.dateList = dateList;
    this.goDetail = goDetail;
    this.title = title;
    this.vipDate = vipDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessDigitModelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessDigitModelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_guess_digit_model_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessDigitModelHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so the exception can report the first missing one.
    String missingId;
    // Any break from this block skips the return and reaches the throw below with the last name
    // assigned.
    missingId: {
      missingId = "flowLeague";
      AdapterFlowLayout leagueFlow = (AdapterFlowLayout) rootView.findViewById(R.id.flow_league);
      if (leagueFlow == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView topIcon = (ImageView) rootView.findViewById(R.id.iv_top);
      if (topIcon == null) {
        break missingId;
      }

      missingId = "rvDate";
      // The rv_date view must be an OutDispatchRecyclerView or a subclass; a plain RecyclerView
      // here fails the cast.
      OutDispatchRecyclerView dateList = (OutDispatchRecyclerView) rootView.findViewById(R.id.rv_date);
      if (dateList == null) {
        break missingId;
      }

      missingId = "tvGoDetail";
      TextView goDetail = (TextView) rootView.findViewById(R.id.tv_go_detail);
      if (goDetail == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // Despite its tv_ prefix, tv_title is cast to HtmlView, so the layout must declare it with
      // that type.
      HtmlView title = (HtmlView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvVipDate";
      TextView vipDate = (TextView) rootView.findViewById(R.id.tv_vip_date);
      if (vipDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, after all six children were found.
      return new LayoutGuessDigitModelHeaderBinding((LinearLayout) rootView, leagueFlow, topIcon,
          dateList, goDetail, title, vipDate);
    }
    // Example: if flow_league and iv_top resolve but rv_date does not, the message ends in rvDate
    // and the last three ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
