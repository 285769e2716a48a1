/*
 * Holds the views of the activity_guess_forecast_diff_detail layout. These are a title bar with
 * back button, a header layout, a bottom pay view, four cell views inside a NestedScrollView and
 * the scroll view itself. inflate builds the tree and passes it to bind. bind runs nine ID lookups
 * in a fixed order and either throws on the first missing view or builds an instance holding all
 * of them. Fields are final and set only by the private constructor, so a binding always refers to
 * the single tree it was made from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.CommonIndexHeaderLayout;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBottomPayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDiffDxqCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDiffGuideCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDiffSpfCell;

public final class ActivityGuessForecastDiffDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout headTitleLayout;

  @NonNull
  public final CommonIndexHeaderLayout headLayout;

  @NonNull
  public final GuessForecastBottomPayView bottomPayView;

  @NonNull
  public final GuessForecastDiffDxqCell dxqCell;

  @NonNull
  public final GuessForecastDiffGuideCell guideCell;

  /**
   * Declared with the same cell class as dxqCell, and the two are told apart only by the IDs
   * mGuessForecastDiffDxqCell and mGuessForecastDiffJqCell that bind resolves.
   */
  @NonNull
  public final GuessForecastDiffDxqCell jqCell;

  @NonNull
  public final GuessForecastDiffSpfCell spfCell;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityGuessForecastDiffDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout headTitleLayout,
      @NonNull CommonIndexHeaderLayout headLayout,
      @NonNull GuessForecastBottomPayView bottomPayView,
      @NonNull GuessForecastDiffDxqCell dxqCell, @NonNull GuessForecastDiffGuideCell guideCell,
      @NonNull GuessForecastDiffDxqCell jqCell, @NonNull GuessForecastDiffSpfCell spfCell,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headTitleLayout = headTitleLayout;
    this.headLayout = headLayout;
    this.bottomPayView = bottomPayView;
    this.dxqCell = dxqCell;
    this.guideCell = guideCell;
    this.jqCell = jqCell;
    this.spfCell = spfCell;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessForecastDiffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessForecastDiffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // without adding it. attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guess_forecast_diff_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessForecastDiffDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // Each of the nine steps sets missingId and then searches the whole subtree, because
    // findViewById descends into nested children such as the cells inside the scroll view. The
    // first null stops the block. For example, a missing head_layout yields "Missing required view
    // with ID: headLayout" even if later views are also absent.
    missingId: {
      missingId = "accountBackView";
      ImageButton backButton = (ImageButton) rootView.findViewById(R.id.account_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout headTitleLayout = (FrameLayout) rootView.findViewById(R.id.account_head_title);
      if (headTitleLayout == null) {
        break missingId;
      }

      missingId = "headLayout";
      // The cast to the app's own view class throws ClassCastException, not the
      // NullPointerException below, if the layout declares a different class under head_layout.
      CommonIndexHeaderLayout headLayout = (CommonIndexHeaderLayout) rootView.findViewById(R.id.head_layout);
      if (headLayout == null) {
        break missingId;
      }

      missingId = "mGuessForecastBottomPayView";
      GuessForecastBottomPayView bottomPayView = (GuessForecastBottomPayView) rootView.findViewById(R.id.mGuessForecastBottomPayView);
      if (bottomPayView == null) {
        break missingId;
      }

      missingId = "mGuessForecastDiffDxqCell";
      GuessForecastDiffDxqCell dxqCell = (GuessForecastDiffDxqCell) rootView.findViewById(R.id.mGuessForecastDiffDxqCell);
      if (dxqCell == null) {
        break missingId;
      }

      missingId = "mGuessForecastDiffGuideCell";
      GuessForecastDiffGuideCell guideCell = (GuessForecastDiffGuideCell) rootView.findViewById(R.id.mGuessForecastDiffGuideCell);
      if (guideCell == null) {
        break missingId;
      }

      missingId = "mGuessForecastDiffJqCell";
      // The lookup uses the jq ID but casts to the same class as the dxq lookup, so the layout
      // must declare that class for both IDs.
      GuessForecastDiffDxqCell jqCell = (GuessForecastDiffDxqCell) rootView.findViewById(R.id.mGuessForecastDiffJqCell);
      if (jqCell == null) {
        break missingId;
      }

      missingId = "mGuessForecastDiffSpfCell";
      GuessForecastDiffSpfCell spfCell = (GuessForecastDiffSpfCell) rootView.findViewById(R.id.mGuessForecastDiffSpfCell);
      if (spfCell == null) {
        break missingId;
      }

      missingId = "mNestedScrollView";
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.mNestedScrollView);
      if (scrollView == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. dxqCell and jqCell share a type,
      // so swapping them would still compile but give each field the other view.
      return new ActivityGuessForecastDiffDetailBinding((LinearLayout) rootView, backButton,
          headTitleLayout, headLayout, bottomPayView, dxqCell, guideCell, jqCell, spfCell,
          scrollView);
    }
    // The message joins the fixed prefix with the camel-case name recorded in missingId, such as
    // "mNestedScrollView" for R.id.mNestedScrollView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
