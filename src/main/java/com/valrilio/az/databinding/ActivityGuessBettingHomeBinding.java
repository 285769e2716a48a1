/*
 * Binds the activity_guess_betting_home layout, whose root is a ConstraintLayout, to four typed
 * public fields for its child views. inflate builds the tree and passes it to bind. bind resolves
 * the four IDs in a fixed order and constructs the binding only if all are present; otherwise it
 * throws, naming the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingPayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingWayListView;
import com.valrilio.az.ui.views.CommonTitleBar;

public final class ActivityGuessBettingHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the cast in bind enforces that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuessBettingWayListView flWayList;

  @NonNull
  public final GuessBettingPayView guessBettingPay;

  @NonNull
  public final PullToRefreshRecylerview recycleview;

  @NonNull
  public final CommonTitleBar titlebar;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private ActivityGuessBettingHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuessBettingWayListView flWayList, @NonNull GuessBettingPayView guessBettingPay,
      @NonNull PullToRefreshRecylerview recycleview, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.flWayList = flWayList;
    this.guessBettingPay = guessBettingPay;
    this.recycleview = recycleview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root unattached for the
   * caller to place.
   */
  @NonNull
  public static ActivityGuessBettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessBettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout root rather than the parent,
    // which is what bind needs to search.
    View root = inflater.inflate(R.layout.activity_guess_betting_home, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each missingId assignment precedes its lookup, so a break reports the exact field that failed.
   * For example, with fl_way_list found but guess_betting_pay absent, the exception message ends
   * in "guessBettingPay" and the last two lookups never run.
   */
  @NonNull
  public static ActivityGuessBettingHomeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "flWayList";
      GuessBettingWayListView flWayList = rootView.findViewById(R.id.fl_way_list);
      if (flWayList == null) {
        break missingId;
      }

      missingId = "guessBettingPay";
      GuessBettingPayView guessBettingPay = rootView.findViewById(R.id.guess_betting_pay);
      if (guessBettingPay == null) {
        break missingId;
      }

      missingId = "recycleview";
      PullToRefreshRecylerview recycleview = rootView.findViewById(R.id.recycleview);
      if (recycleview == null) {
        break missingId;
      }

      missingId = "titlebar";
      CommonTitleBar titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityGuessBettingHomeBinding((ConstraintLayout) rootView, flWayList,
          guessBettingPay, recycleview, titlebar);
    }
    // Only reachable through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
