/*
 * Binds layout_team_filter, collecting nine required children of its LinearLayout root: a plain
 * View, two LinearLayouts, a RelativeLayout, two RecyclerViews, two TextViews and an
 * AppCompatTextView. inflate creates the tree, optionally adds it to a parent, then calls bind,
 * which resolves each child by id in field order. The binding is built only when every lookup
 * succeeds; the first missing child stops the lookups and raises a NullPointerException carrying
 * its field name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutTeamFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view type under line_main_view satisfies the lookup, and no
   * cast can fail for this field.
   */
  @NonNull
  public final View lineMainView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RelativeLayout rlHint;

  /**
   * sidebarRecycler and teamRecycler share a type, so swapping their order in the constructor call
   * would compile and bind each field to the other's view.
   */
  @NonNull
  public final RecyclerView sidebarRecycler;

  @NonNull
  public final RecyclerView teamRecycler;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  /**
   * Typed AppCompatTextView, unlike tvConfirm and tvHint, so the view under tv_select must be an
   * AppCompatTextView or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSelect;

  private LayoutTeamFilterBinding(@NonNull LinearLayout rootView, @NonNull View lineMainView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSelect,
      @NonNull RelativeLayout rlHint, @NonNull RecyclerView sidebarRecycler,
      @NonNull RecyclerView teamRecycler, @NonNull TextView tvConfirm, @NonNull TextView tvHint,
      @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.lineMainView = lineMainView;
    this.llContent = llContent;
    this.llSelect = llSelect;
    this.rlHint = rlHint;
    this.sidebarRecycler = sidebarRecycler;
    this.teamRecycler = teamRecycler;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it. The root is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_team_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root was added, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTeamFilterBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so a failed lookup reports it.
    String missingId;
    missingView: {
      missingId = "lineMainView";
      View lineMainView = rootView.findViewById(R.id.line_main_view);
      if (lineMainView == null) {
        break missingView;
      }

      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingView;
      }

      missingId = "llSelect";
      LinearLayout llSelect = rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingView;
      }

      missingId = "rlHint";
      RelativeLayout rlHint = rootView.findViewById(R.id.rl_hint);
      if (rlHint == null) {
        break missingView;
      }

      missingId = "sidebarRecycler";
      RecyclerView sidebarRecycler = rootView.findViewById(R.id.sidebar_recycler);
      if (sidebarRecycler == null) {
        break missingView;
      }

      missingId = "teamRecycler";
      RecyclerView teamRecycler = rootView.findViewById(R.id.team_recycler);
      if (teamRecycler == null) {
        break missingView;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingView;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingView;
      }

      missingId = "tvSelect";
      AppCompatTextView tvSelect = rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        break missingView;
      }

      // The cast to LinearLayout comes last, so only a tree with all nine children and a
      // LinearLayout root yields a binding.
      return new LayoutTeamFilterBinding((LinearLayout) rootView, lineMainView, llContent, llSelect,
          rlHint, sidebarRecycler, teamRecycler, tvConfirm, tvHint, tvSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
