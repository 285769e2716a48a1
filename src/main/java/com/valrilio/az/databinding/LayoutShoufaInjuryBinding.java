/*
 * Binds a layout whose top-level view is a NestedScrollView and exposes four looked-up views: a
 * plain View, a LinearLayout, a NewInjuryLayout and a second NestedScrollView. inflate builds the
 * views, optionally attaches them, and passes the root to bind, which searches for the four
 * children in order and stops at the first one missing.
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
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.NewInjuryLayout;

public final class LayoutShoufaInjuryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final NewInjuryLayout llInjuryCell;

  /**
   * This field is found by id rather than taken from rootView; findViewById also matches the view
   * it is called on, so if the top-level view carries this id, both fields refer to the same
   * object.
   */
  @NonNull
  public final NestedScrollView root;

  private LayoutShoufaInjuryBinding(@NonNull NestedScrollView rootView, @NonNull View line,
      @NonNull LinearLayout llEmpty, @NonNull NewInjuryLayout llInjuryCell,
      @NonNull NestedScrollView root) {
    this.rootView = rootView;
    this.line = line;
    this.llEmpty = llEmpty;
    this.llInjuryCell = llInjuryCell;
    this.root = root;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoufaInjuryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoufaInjuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only for layout parameters; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shoufa_injury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoufaInjuryBinding bind(@NonNull View rootView) {
    // Each view's binding name is recorded before lookup so the exception names the missing one.
    String missingId;
    missingId: {
      missingId = "line";
      // line is typed as a plain View, so a view of any class with this id is accepted without a
      // cast failure.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llEmpty";
      LinearLayout llEmpty = rootView.findViewById(R.id.ll_empty);
      if (llEmpty == null) {
        break missingId;
      }

      missingId = "llInjuryCell";
      NewInjuryLayout llInjuryCell = rootView.findViewById(R.id.ll_injury_cell);
      if (llInjuryCell == null) {
        break missingId;
      }

      missingId = "root";
      NestedScrollView root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // top-level view is not a NestedScrollView.
      return new LayoutShoufaInjuryBinding((NestedScrollView) rootView, line, llEmpty, llInjuryCell,
          root);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
