/*
 * Binds the fragment_new_football_player_home layout, whose NestedScrollView root holds five
 * CommonExpandMoreLayout sections, a LinearLayout and a scroll view, to final fields. Either
 * inflate overload inflates the layout and passes its root to bind. bind finds the seven children
 * in field order and builds the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first one missing.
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

public final class FragmentNewFootballPlayerHomeBinding implements ViewBinding {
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
  public final CommonExpandMoreLayout cemLayout4;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentNewFootballPlayerHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonExpandMoreLayout cemLayout, @NonNull CommonExpandMoreLayout cemLayout1,
      @NonNull CommonExpandMoreLayout cemLayout2, @NonNull CommonExpandMoreLayout cemLayout3,
      @NonNull CommonExpandMoreLayout cemLayout4, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cemLayout = cemLayout;
    this.cemLayout1 = cemLayout1;
    this.cemLayout2 = cemLayout2;
    this.cemLayout3 = cemLayout3;
    this.cemLayout4 = cemLayout4;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFootballPlayerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor gives the root layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFootballPlayerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, is returned; a null parent is
    // allowed only while attachToParent is false, since addView is then skipped.
    View root = inflater.inflate(R.layout.fragment_new_football_player_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before the lookups, so a failed bind still leaves root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewFootballPlayerHomeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every null lookup breaks to the throw after this block, and the final return skips it; for
    // example, with cem_layout3 absent, the message ends in "cemLayout3" and cem_layout4 is never
    // searched.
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

      id = R.id.cem_layout3;
      CommonExpandMoreLayout cemLayout3 = rootView.findViewById(id);
      if (cemLayout3 == null) {
        missingId = "cemLayout3";
        break missingId;
      }

      id = R.id.cem_layout4;
      CommonExpandMoreLayout cemLayout4 = rootView.findViewById(id);
      if (cemLayout4 == null) {
        missingId = "cemLayout4";
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingId;
      }

      // If the root itself has the scroll_view id, this lookup returns the root, and scrollView
      // and getRoot give the same object.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a NestedScrollView.
      return new FragmentNewFootballPlayerHomeBinding((NestedScrollView) rootView, cemLayout,
          cemLayout1, cemLayout2, cemLayout3, cemLayout4, llRoot, scrollView);
    }
    // Carries the field name, not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
