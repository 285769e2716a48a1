/*
 * Holds typed references to the views of the schedule filter layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind looks
 * up each of the thirteen required child IDs in a fixed order and stops with a
 * NullPointerException naming the first absent one. Only when all are present does it build the
 * holder, which exposes the root through getRoot and the children as final public fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;

public final class ActivityScheduleFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvFilter;

  @NonNull
  public final View edge;

  @NonNull
  public final ScrollIndicatorView fivTab;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final LinearLayout llContentSelect;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHideMatch;

  @NonNull
  public final CheckedTextView tvSeeBigData;

  @NonNull
  public final CheckedTextView tvSeePlan;

  @NonNull
  public final CheckedTextView tvSeeVip;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvUnselectAll;

  @NonNull
  public final SViewPager vpContent;

  /**
   * Private, so instances come only from bind; it stores each reference without checking it,
   * because bind has already rejected nulls.
   */
  private ActivityScheduleFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvFilter, @NonNull View edge, @NonNull ScrollIndicatorView fivTab,
      @NonNull ImageButton ibtBack, @NonNull LinearLayout llContentSelect,
      @NonNull TextView tvConfirm, @NonNull TextView tvHideMatch,
      @NonNull CheckedTextView tvSeeBigData, @NonNull CheckedTextView tvSeePlan,
      @NonNull CheckedTextView tvSeeVip, @NonNull TextView tvSelectAll,
      @NonNull TextView tvUnselectAll, @NonNull SViewPager vpContent) {
    this.rootView = rootView;
    this.ctvFilter = ctvFilter;
    this.edge = edge;
    this.fivTab = fivTab;
    this.ibtBack = ibtBack;
    this.llContentSelect = llContentSelect;
    this.tvConfirm = tvConfirm;
    this.tvHideMatch = tvHideMatch;
    this.tvSeeBigData = tvSeeBigData;
    this.tvSeePlan = tvSeePlan;
    this.tvSeeVip = tvSeeVip;
    this.tvSelectAll = tvSelectAll;
    this.tvUnselectAll = tvUnselectAll;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and its XML layout parameters are not
    // turned into parameters of any parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; the parent, when given, only supplies layout parameters, and attaching is done
    // by hand below so that bind always sees the root.
    View root = inflater.inflate(R.layout.activity_schedule_filter, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleFilterBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup records the field name and breaks out of this labeled block to the throw
    // below; a full run returns from inside the block, so the throw is reached only through a
    // break.
    missingId: {
      // Lookups run in field order and stop at the first miss: if both tv_confirm and vp_content
      // are absent, only tvConfirm is reported.
      CheckedTextView ctvFilter = rootView.findViewById(R.id.ctv_filter);
      if (ctvFilter == null) {
        missingId = "ctvFilter";
        break missingId;
      }

      View edge = rootView.findViewById(R.id.edge);
      if (edge == null) {
        missingId = "edge";
        break missingId;
      }

      ScrollIndicatorView fivTab = rootView.findViewById(R.id.fiv_tab);
      if (fivTab == null) {
        missingId = "fivTab";
        break missingId;
      }

      ImageButton ibtBack = rootView.findViewById(R.id.ibt_back);
      if (ibtBack == null) {
        missingId = "ibtBack";
        break missingId;
      }

      LinearLayout llContentSelect = rootView.findViewById(R.id.ll_content_select);
      if (llContentSelect == null) {
        missingId = "llContentSelect";
        break missingId;
      }

      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        missingId = "tvConfirm";
        break missingId;
      }

      TextView tvHideMatch = rootView.findViewById(R.id.tv_hide_match);
      if (tvHideMatch == null) {
        missingId = "tvHideMatch";
        break missingId;
      }

      CheckedTextView tvSeeBigData = rootView.findViewById(R.id.tv_see_big_data);
      if (tvSeeBigData == null) {
        missingId = "tvSeeBigData";
        break missingId;
      }

      CheckedTextView tvSeePlan = rootView.findViewById(R.id.tv_see_plan);
      if (tvSeePlan == null) {
        missingId = "tvSeePlan";
        break missingId;
      }

      CheckedTextView tvSeeVip = rootView.findViewById(R.id.tv_see_vip);
      if (tvSeeVip == null) {
        missingId = "tvSeeVip";
        break missingId;
      }

      TextView tvSelectAll = rootView.findViewById(R.id.tv_select_all);
      if (tvSelectAll == null) {
        missingId = "tvSelectAll";
        break missingId;
      }

      TextView tvUnselectAll = rootView.findViewById(R.id.tv_unselect_all);
      if (tvUnselectAll == null) {
        missingId = "tvUnselectAll";
        break missingId;
      }

      SViewPager vpContent = rootView.findViewById(R.id.vp_content);
      if (vpContent == null) {
        missingId = "vpContent";
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose top element has another type
      // throws ClassCastException here.
      return new ActivityScheduleFilterBinding((LinearLayout) rootView, ctvFilter, edge, fivTab,
          ibtBack, llContentSelect, tvConfirm, tvHideMatch, tvSeeBigData, tvSeePlan, tvSeeVip,
          tvSelectAll, tvUnselectAll, vpContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
