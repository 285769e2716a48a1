/*
 * Inflates the layout fragment_new_nbateam_home and holds typed references to eight of its views,
 * mostly CommonExpandMoreLayout instances plus an NBATeamHonorCell, under a NestedScrollView root.
 * inflate builds the tree, and bind walks a fixed list of IDs. bind returns a complete holder or
 * throws naming the first absent view. All fields are final, so the references cannot be
 * reassigned after binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.NBATeamHonorCell;

public final class FragmentNewNbateamHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonExpandMoreLayout cemLayout;

  @NonNull
  public final CommonExpandMoreLayout cemLayout1;

  @NonNull
  public final CommonExpandMoreLayout cemLayout2;

  @NonNull
  public final CommonExpandMoreLayout cemLayout3;

  @NonNull
  public final CommonExpandMoreLayout cemlDraftPickInfo;

  @NonNull
  public final NBATeamHonorCell honorCell;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Reached only from bind, once every view argument has been found non-null.
   */
  private FragmentNewNbateamHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonExpandMoreLayout cemLayout, @NonNull CommonExpandMoreLayout cemLayout1,
      @NonNull CommonExpandMoreLayout cemLayout2, @NonNull CommonExpandMoreLayout cemLayout3,
      @NonNull CommonExpandMoreLayout cemlDraftPickInfo, @NonNull NBATeamHonorCell honorCell, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cemLayout = cemLayout;
    this.cemLayout1 = cemLayout1;
    this.cemLayout2 = cemLayout2;
    this.cemLayout3 = cemLayout3;
    this.cemlDraftPickInfo = cemlDraftPickInfo;
    this.honorCell = honorCell;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNbateamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNbateamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root. Attachment
    // happens separately below, only when requested.
    View root = inflater.inflate(R.layout.fragment_new_nbateam_home, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNbateamHomeBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Every lookup below either passes or breaks straight to the throw, so later lookups are
    // skipped after the first failure.
    missingView: {
      missingId = "cemLayout";
      CommonExpandMoreLayout cemLayout = rootView.findViewById(R.id.cem_layout);
      if (cemLayout == null) {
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

      missingId = "cemlDraftPickInfo";
      // cemlDraftPickInfo has the same type as the cem fields and is distinguished only by the
      // ceml_draft_pick_info ID.
      CommonExpandMoreLayout cemlDraftPickInfo = rootView.findViewById(R.id.ceml_draft_pick_info);
      if (cemlDraftPickInfo == null) {
        break missingView;
      }

      missingId = "honorCell";
      NBATeamHonorCell honorCell = rootView.findViewById(R.id.honor_cell);
      if (honorCell == null) {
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

      // Casts rootView to NestedScrollView. A different root type throws ClassCastException here,
      // not the missing-view exception.
      return new FragmentNewNbateamHomeBinding((NestedScrollView) rootView, cemLayout, cemLayout1,
          cemLayout2, cemLayout3, cemlDraftPickInfo, honorCell, llRoot, scrollView);
    }
    // If only honor_cell is absent, the message is "Missing required view with ID: honorCell".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
