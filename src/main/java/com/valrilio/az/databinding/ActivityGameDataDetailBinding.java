/*
 * Binds the activity_game_data_detail layout: a header cell, a view for recent results, a progress
 * list view, a back button, and a title. The inflate methods inflate the layout without attaching
 * it through the inflater and then call bind. bind looks up the five views in order, throws a
 * NullPointerException naming the first one missing, and otherwise builds the object with the root
 * cast to LinearLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.cell.DetailDataHeaderCell;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameLatelyShowView;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameProgressListView;

public final class ActivityGameDataDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.op_back_view. The guess-article record layout uses the same ID.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final GameLatelyShowView latelyShowView;

  @NonNull
  public final GameProgressListView progressListView;

  @NonNull
  public final DetailDataHeaderCell headerCell;

  @NonNull
  public final TextView titleText;

  /**
   * Private. The header cell comes first and the back button fourth, following bind's lookup order
   * rather than the field order above.
   */
  private ActivityGameDataDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DetailDataHeaderCell headerCell, @NonNull GameLatelyShowView latelyShowView,
      @NonNull GameProgressListView progressListView, @NonNull ImageButton backButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.headerCell = headerCell;
    this.latelyShowView = latelyShowView;
    this.progressListView = progressListView;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as the LinearLayout that bind cast it to.
    return rootView;
  }

  @NonNull
  public static ActivityGameDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so bind receives the inflated root. A true attachToParent requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_game_data_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDataDetailBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The lookups run in a fixed order. The first null result breaks out to the throw, so later
    // views are not looked up at all.
    missingId: {
      missingId = "detailHeaderCell";
      DetailDataHeaderCell headerCell = rootView.findViewById(R.id.detail_header_cell);
      if (headerCell == null) {
        break missingId;
      }

      missingId = "gameLatelyShow";
      GameLatelyShowView latelyShowView = rootView.findViewById(R.id.game_lately_show);
      if (latelyShowView == null) {
        break missingId;
      }

      missingId = "llProgressList";
      // Found under R.id.ll_progress_list. The check needs the view to be a GameProgressListView;
      // a mismatched type fails the assignment with ClassCastException rather than with the
      // missing-view error.
      GameProgressListView progressListView = rootView.findViewById(R.id.ll_progress_list);
      if (progressListView == null) {
        break missingId;
      }

      missingId = "opBackView";
      ImageButton backButton = rootView.findViewById(R.id.op_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "opTitleTextView";
      TextView titleText = rootView.findViewById(R.id.op_title_textView);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGameDataDetailBinding((LinearLayout) rootView, headerCell, latelyShowView,
          progressListView, backButton, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
