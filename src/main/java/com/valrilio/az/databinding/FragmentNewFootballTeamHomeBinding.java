/*
 * Binds the fragment_new_football_team_home layout to final fields: three CommonExpandMoreLayout
 * sections, a LinearLayout and a scroll view under a NestedScrollView root. inflate builds the
 * view tree and optionally attaches it to a parent. bind then searches the five children by id in
 * field order. It returns a binding only when every one is found, and otherwise throws
 * NullPointerException naming the first absent field.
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

public final class FragmentNewFootballTeamHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonExpandMoreLayout cemLayout;

  @NonNull
  public final CommonExpandMoreLayout cemLayout1;

  @NonNull
  public final CommonExpandMoreLayout cemLayout2;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentNewFootballTeamHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonExpandMoreLayout cemLayout, @NonNull CommonExpandMoreLayout cemLayout1,
      @NonNull CommonExpandMoreLayout cemLayout2, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cemLayout = cemLayout;
    this.cemLayout1 = cemLayout1;
    this.cemLayout2 = cemLayout2;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFootballTeamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFootballTeamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_football_team_home, parent, false);
    // Needs a non-null parent; addView on a null parent throws before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFootballTeamHomeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups stop at the first null: if both cem_layout1 and ll_root are absent, only
    // "cemLayout1" is reported.
    missingId: {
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

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      // The root cast succeeds only for a NestedScrollView and otherwise throws
      // ClassCastException.
      return new FragmentNewFootballTeamHomeBinding((NestedScrollView) rootView, cemLayout,
          cemLayout1, cemLayout2, llRoot, scrollView);
    }
    // Reached only by a break, and the message ends with the field name held in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
