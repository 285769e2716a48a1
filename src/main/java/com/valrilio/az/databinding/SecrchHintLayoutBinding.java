/*
 * Binds the secrch_hint_layout layout: a NestedScrollView root holding two RecyclerViews, an
 * AdapterFlowLayout, three LinearLayout containers and a delete ImageView. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up all seven children in a fixed order,
 * stops at the first missing one and throws with that child's name, so a layout lacking several
 * ids reports only the earliest in that order. The constructor stores the seven children and the
 * root without further checks, so every public field is non-null once a binding exists.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

public final class SecrchHintLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a RecyclerView and cast as one in bind, so the view behind afl_hot_search must be
   * a RecyclerView or a subclass of it.
   */
  @NonNull
  public final RecyclerView aflHotSearch;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final LinearLayout llHistoryParent;

  @NonNull
  public final LinearLayout llHotRankListParent;

  @NonNull
  public final LinearLayout llHotSearchContainer;

  /**
   * Typed as AdapterFlowLayout, so the view with the lv_search_history id must be that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AdapterFlowLayout lvSearchHistory;

  @NonNull
  public final RecyclerView rvHotRankList;

  private SecrchHintLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView aflHotSearch, @NonNull ImageView ivDeleteAll,
      @NonNull LinearLayout llHistoryParent, @NonNull LinearLayout llHotRankListParent,
      @NonNull LinearLayout llHotSearchContainer, @NonNull AdapterFlowLayout lvSearchHistory,
      @NonNull RecyclerView rvHotRankList) {
    this.rootView = rootView;
    this.aflHotSearch = aflHotSearch;
    this.ivDeleteAll = ivDeleteAll;
    this.llHistoryParent = llHistoryParent;
    this.llHotRankListParent = llHotRankListParent;
    this.llHotSearchContainer = llHotSearchContainer;
    this.lvSearchHistory = lvSearchHistory;
    this.rvHotRankList = rvHotRankList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecrchHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecrchHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.secrch_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecrchHintLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The lookup order here sets which name appears in the error when more than one id is missing;
    // for example, if both iv_delete_all and rv_hot_rank_list are absent, the message names
    // ivDeleteAll.
    missingId: {
      id = R.id.afl_hot_search;
      missingName = "aflHotSearch";
      RecyclerView aflHotSearch = rootView.findViewById(id);
      if (aflHotSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete_all;
      missingName = "ivDeleteAll";
      ImageView ivDeleteAll = rootView.findViewById(id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.ll_history_parent;
      missingName = "llHistoryParent";
      LinearLayout llHistoryParent = rootView.findViewById(id);
      if (llHistoryParent == null) {
        break missingId;
      }

      id = R.id.ll_hot_rank_list_parent;
      missingName = "llHotRankListParent";
      LinearLayout llHotRankListParent = rootView.findViewById(id);
      if (llHotRankListParent == null) {
        break missingId;
      }

      id = R.id.ll_hot_search_container;
      missingName = "llHotSearchContainer";
      LinearLayout llHotSearchContainer = rootView.findViewById(id);
      if (llHotSearchContainer == null) {
        break missingId;
      }

      id = R.id.lv_search_history;
      missingName = "lvSearchHistory";
      AdapterFlowLayout lvSearchHistory = rootView.findViewById(id);
      if (lvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_hot_rank_list;
      missingName = "rvHotRankList";
      RecyclerView rvHotRankList = rootView.findViewById(id);
      if (rvHotRankList == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; each child has already been checked non-null at this
      // point.
      return new SecrchHintLayoutBinding((NestedScrollView) rootView, aflHotSearch, ivDeleteAll,
          llHistoryParent, llHotRankListParent, llHotSearchContainer, lvSearchHistory,
          rvHotRankList);
    }
    // Built with concat, so the message ends with the field-style name, for example "Missing
    // required view with ID: lvSearchHistory".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
