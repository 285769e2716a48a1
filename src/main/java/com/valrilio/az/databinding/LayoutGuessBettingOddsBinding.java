/*
 * Binds the layout_guess_betting_odds layout, whose RelativeLayout root holds llSpf, recycleGrid,
 * spf1, spf2 and viewRed. The inflate methods inflate the layout and then call bind. bind finds
 * the five views in that fixed order and throws naming the first one absent. Once all are present,
 * it passes them with the root cast to RelativeLayout into the private constructor, which assigns
 * each final field once.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingOddItemView;

public final class LayoutGuessBettingOddsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSpf;

  /**
   * Only the reference is held; nothing in this class sets an adapter or a layout manager, so the
   * caller must supply both before the list shows items.
   */
  @NonNull
  public final RecyclerView recycleGrid;

  /**
   * spf1 and spf2 share one custom type and differ only by the IDs spf1 and spf2 used in bind.
   */
  @NonNull
  public final GuessBettingOddItemView spf1;

  @NonNull
  public final GuessBettingOddItemView spf2;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewRed;

  private LayoutGuessBettingOddsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSpf, @NonNull RecyclerView recycleGrid,
      @NonNull GuessBettingOddItemView spf1, @NonNull GuessBettingOddItemView spf2,
      @NonNull View viewRed) {
    this.rootView = rootView;
    this.llSpf = llSpf;
    this.recycleGrid = recycleGrid;
    this.spf1 = spf1;
    this.spf2 = spf2;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessBettingOddsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBettingOddsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is done by addView, which throws
    // NullPointerException when attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.layout_guess_betting_odds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both spf2 and view_red missing, the message names spf2, because lookups run in field
   * order.
   */
  @NonNull
  public static LayoutGuessBettingOddsBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_spf;
      missingId = "llSpf";
      LinearLayout llSpf = rootView.findViewById(id);
      if (llSpf == null) {
        break missingId;
      }

      id = R.id.recycle_grid;
      missingId = "recycleGrid";
      RecyclerView recycleGrid = rootView.findViewById(id);
      if (recycleGrid == null) {
        break missingId;
      }

      id = R.id.spf1;
      missingId = "spf1";
      GuessBettingOddItemView spf1 = rootView.findViewById(id);
      if (spf1 == null) {
        break missingId;
      }

      id = R.id.spf2;
      missingId = "spf2";
      GuessBettingOddItemView spf2 = rootView.findViewById(id);
      if (spf2 == null) {
        break missingId;
      }

      id = R.id.view_red;
      missingId = "viewRed";
      View viewRed = rootView.findViewById(id);
      if (viewRed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, only after all
      // five children were found.
      return new LayoutGuessBettingOddsBinding((RelativeLayout) rootView, llSpf, recycleGrid, spf1,
          spf2, viewRed);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
