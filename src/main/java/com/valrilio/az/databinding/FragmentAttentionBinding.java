/*
 * Binds the attention screen layout: a LinearLayout root with three inner LinearLayouts, two
 * RecyclerViews and three TextViews. inflate builds the view tree from the layout resource and
 * hands it to bind. bind must find all eight children before the private constructor runs. The
 * holder then exposes them as public final fields for the caller to fill and wire up.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Instances exist only through bind, since the constructor is private; getRoot returns the same
 * LinearLayout that bind received.
 */
public final class FragmentAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMainTeamTop;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout lyHint;

  @NonNull
  public final RecyclerView sidebarRecy;

  @NonNull
  public final RecyclerView teamRecy;

  @NonNull
  public final TextView tvGoMainTeam;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTopGoMainTeam;

  private FragmentAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainTeamTop, @NonNull LinearLayout lyContent,
      @NonNull LinearLayout lyHint, @NonNull RecyclerView sidebarRecy,
      @NonNull RecyclerView teamRecy, @NonNull TextView tvGoMainTeam, @NonNull TextView tvHint,
      @NonNull TextView tvTopGoMainTeam) {
    this.rootView = rootView;
    this.llMainTeamTop = llMainTeamTop;
    this.lyContent = lyContent;
    this.lyHint = lyHint;
    this.sidebarRecy = sidebarRecy;
    this.teamRecy = teamRecy;
    this.tvGoMainTeam = tvGoMainTeam;
    this.tvHint = tvHint;
    this.tvTopGoMainTeam = tvTopGoMainTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by addView below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its binding name.
    int id;
    String missingId;
    missingId: {
      // Each findViewById searches rootView and its descendants. The assignment casts to the
      // declared type, so an ID on a view of another class fails with ClassCastException rather
      // than the missing-view error.
      id = R.id.ll_main_team_top;
      missingId = "llMainTeamTop";
      LinearLayout llMainTeamTop = rootView.findViewById(id);
      if (llMainTeamTop == null) {
        break missingId;
      }

      id = R.id.ly_content;
      missingId = "lyContent";
      LinearLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_hint;
      missingId = "lyHint";
      LinearLayout lyHint = rootView.findViewById(id);
      if (lyHint == null) {
        break missingId;
      }

      id = R.id.sidebar_recy;
      missingId = "sidebarRecy";
      RecyclerView sidebarRecy = rootView.findViewById(id);
      if (sidebarRecy == null) {
        break missingId;
      }

      id = R.id.team_recy;
      missingId = "teamRecy";
      RecyclerView teamRecy = rootView.findViewById(id);
      if (teamRecy == null) {
        break missingId;
      }

      id = R.id.tv_go_main_team;
      missingId = "tvGoMainTeam";
      TextView tvGoMainTeam = rootView.findViewById(id);
      if (tvGoMainTeam == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_top_go_main_team;
      missingId = "tvTopGoMainTeam";
      TextView tvTopGoMainTeam = rootView.findViewById(id);
      if (tvTopGoMainTeam == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; any break skips this return and
      // lands on the throw.
      return new FragmentAttentionBinding((LinearLayout) rootView, llMainTeamTop, lyContent, lyHint,
          sidebarRecy, teamRecy, tvGoMainTeam, tvHint, tvTopGoMainTeam);
    }
    // Only the binding name is in the message. With ly_hint and team_recy both absent, the first
    // break is at lyHint, giving "Missing required view with ID: lyHint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
