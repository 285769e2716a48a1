/*
 * Binds a list layout made of a header view above a data container, both inside a LinearLayout
 * root. inflate builds the tree and always delegates to bind. bind looks up listHeader, then
 * llData, and builds the holder only if both exist; otherwise it throws a NullPointerException
 * naming the first one missing. Callers fill the list through the public fields and add the whole
 * block to a screen through getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFootballWorldCupTopView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutFootballWorldcupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final GuessFootballWorldCupTopView listHeader;

  @NonNull
  public final LinearVerticalLayout llData;

  private LayoutFootballWorldcupListBinding(@NonNull LinearLayout root,
      @NonNull GuessFootballWorldCupTopView listHeader, @NonNull LinearVerticalLayout llData) {
    this.root = root;
    this.listHeader = listHeader;
    this.llData = llData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootballWorldcupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballWorldcupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false by default through the one-argument overload; with true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_football_worldcup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballWorldcupListBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // listHeader is checked first, so a layout lacking both IDs reports "listHeader".
    missingId: {
      id = R.id.list_header;
      missingId = "listHeader";
      GuessFootballWorldCupTopView listHeader = rootView.findViewById(id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.ll_data;
      missingId = "llData";
      LinearVerticalLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      // Both children were null-checked above; only the root cast can still fail, with a
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutFootballWorldcupListBinding((LinearLayout) rootView, listHeader, llData);
    }
    // Builds a message such as "Missing required view with ID: llData" from the last name recorded
    // before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
