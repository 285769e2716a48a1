/*
 * Wraps the main team selection page so its title bar, selection line, two lists and empty state
 * can be reached as typed fields. The inflate overloads create R.layout.fragment_main_team_select
 * and pass the root to bind. bind looks up each required view by id in a fixed order. It either
 * constructs the binding with all of them or throws, so a returned binding never holds a null
 * view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.fragment_main_team_select: title bar with back and confirm, the selected
 * team line, the league side bar and the team grid, and the empty hint.
 */
public final class FragmentMainTeamSelectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be of that type or binding
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView tvConfirm;

  /**
   * This field is found by the plain id R.id.view and typed as a FrameLayout; its role is set by
   * the layout, not by this class.
   */
  @NonNull
  public final FrameLayout view;

  @NonNull
  public final RecyclerView rvLeftBar;

  @NonNull
  public final RecyclerView rvTeams;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvHint;

  private FragmentMainTeamSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibtBack,
      @NonNull TextView tvTitle,
      @NonNull TextView btnDetail,
      @NonNull TextView tvConfirm,
      @NonNull FrameLayout view,
      @NonNull RecyclerView rvLeftBar,
      @NonNull RecyclerView rvTeams,
      @NonNull LinearLayout layoutEmpty,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ibtBack = ibtBack;
    this.tvTitle = tvTitle;
    this.btnDetail = btnDetail;
    this.tvConfirm = tvConfirm;
    this.view = view;
    this.rvLeftBar = rvLeftBar;
    this.rvTeams = rvTeams;
    this.layoutEmpty = layoutEmpty;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTeamSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTeamSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the returned view the layout's own
    // root, which bind needs. LayoutInflater would otherwise return the parent. attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_main_team_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTeamSelectBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    // Each lookup first records its field name and breaks out on null. The return inside the block
    // is the only path that skips the throw below.
    missingId: {
      missingView = "ibtBack";
      ImageButton ibtBack = rootView.findViewById(R.id.ibt_back);
      if (ibtBack == null) {
        break missingId;
      }

      missingView = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingView = "btnDetail";
      TextView btnDetail = rootView.findViewById(R.id.btn_detail);
      if (btnDetail == null) {
        break missingId;
      }

      missingView = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      // The order only affects the message. If both view and rvTeams were absent, the exception
      // names view because it is checked first.
      missingView = "view";
      FrameLayout view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      missingView = "rvLeftBar";
      RecyclerView rvLeftBar = rootView.findViewById(R.id.rv_left_bar);
      if (rvLeftBar == null) {
        break missingId;
      }

      missingView = "rvTeams";
      RecyclerView rvTeams = rootView.findViewById(R.id.rv_teams);
      if (rvTeams == null) {
        break missingId;
      }

      missingView = "layoutEmpty";
      LinearLayout layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }

      missingView = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      // findViewById searches the root's whole subtree, so these views may sit at any depth. Only
      // the root itself must be a LinearLayout.
      return new FragmentMainTeamSelectBinding((LinearLayout) rootView,
          ibtBack,
          tvTitle,
          btnDetail,
          tvConfirm,
          view,
          rvLeftBar,
          rvTeams,
          layoutEmpty,
          tvHint);
    }
    // For example, a layout without R.id.tv_hint ends here with "Missing required view with ID:
    // tvHint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
