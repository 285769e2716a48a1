/*
 * Holds typed references to the views of a dialog layout whose root is a LinearLayout: a
 * cancel-compare row with its text, a compare-list container and a player RecyclerView. Both
 * inflate overloads end in bind, which resolves every required child before the private
 * constructor runs, so a built instance never carries a missing view. getRoot hands back the same
 * root that bind received.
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

public final class DialogFootballCardCompareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCancelCompare;

  @NonNull
  public final LinearLayout layoutCompareList;

  @NonNull
  public final RecyclerView rvPlayerList;

  @NonNull
  public final TextView tvCancelCompare;

  private DialogFootballCardCompareListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCancelCompare, @NonNull LinearLayout layoutCompareList,
      @NonNull RecyclerView rvPlayerList, @NonNull TextView tvCancelCompare) {
    this.rootView = rootView;
    this.layoutCancelCompare = layoutCancelCompare;
    this.layoutCompareList = layoutCompareList;
    this.rvPlayerList = rvPlayerList;
    this.tvCancelCompare = tvCancelCompare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFootballCardCompareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFootballCardCompareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams; attach stays false
    // and the root is added below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_football_card_compare_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFootballCardCompareListBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception names the first missing one.
    String missingId;
    // Any failed lookup breaks to the throw after this block; for example, a layout lacking
    // tv_cancel_compare passes three lookups and then throws with a message ending in
    // tvCancelCompare.
    missingId: {
      missingId = "layoutCancelCompare";
      LinearLayout layoutCancelCompare = rootView.findViewById(R.id.layout_cancel_compare);
      if (layoutCancelCompare == null) {
        break missingId;
      }

      missingId = "layoutCompareList";
      LinearLayout layoutCompareList = rootView.findViewById(R.id.layout_compare_list);
      if (layoutCompareList == null) {
        break missingId;
      }

      missingId = "rvPlayerList";
      RecyclerView rvPlayerList = rootView.findViewById(R.id.rv_player_list);
      if (rvPlayerList == null) {
        break missingId;
      }

      missingId = "tvCancelCompare";
      TextView tvCancelCompare = rootView.findViewById(R.id.tv_cancel_compare);
      if (tvCancelCompare == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogFootballCardCompareListBinding((LinearLayout) rootView,
          layoutCancelCompare, layoutCompareList, rvPlayerList, tvCancelCompare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
