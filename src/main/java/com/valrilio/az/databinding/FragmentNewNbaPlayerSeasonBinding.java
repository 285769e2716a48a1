/*
 * Inflates the layout fragment_new_nba_player_season and holds typed references to eight of its
 * views, six of them CommonSeasonLayout instances, under a NestedScrollView root. inflate creates
 * the view tree and bind resolves each required view by ID in a fixed order. bind returns a fully
 * populated holder or throws naming the first view it could not find. The fields are final and
 * assigned once, so a holder never has a partly bound state.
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
import com.valrilio.az.ui.contollers.data.view.CommonSeasonLayout;

public final class FragmentNewNbaPlayerSeasonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonSeasonLayout careerLayout;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonSeasonLayout seasonLayout;

  @NonNull
  public final CommonSeasonLayout seasonLayout2;

  @NonNull
  public final CommonSeasonLayout seasonLayout3;

  @NonNull
  public final CommonSeasonLayout seasonLayout4;

  @NonNull
  public final CommonSeasonLayout seasonLayout5;

  /**
   * Only bind calls this constructor, and only after all eight lookups returned non-null views.
   */
  private FragmentNewNbaPlayerSeasonBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonSeasonLayout careerLayout, @NonNull LinearLayout llRoot, @NonNull NestedScrollView scrollView,
      @NonNull CommonSeasonLayout seasonLayout, @NonNull CommonSeasonLayout seasonLayout2,
      @NonNull CommonSeasonLayout seasonLayout3, @NonNull CommonSeasonLayout seasonLayout4,
      @NonNull CommonSeasonLayout seasonLayout5) {
    this.rootView = rootView;
    this.careerLayout = careerLayout;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
    this.seasonLayout = seasonLayout;
    this.seasonLayout2 = seasonLayout2;
    this.seasonLayout3 = seasonLayout3;
    this.seasonLayout4 = seasonLayout4;
    this.seasonLayout5 = seasonLayout5;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNbaPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNbaPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root and not the
    // parent. Attachment, if requested, is done separately below.
    View root = inflater.inflate(R.layout.fragment_new_nba_player_season, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNbaPlayerSeasonBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Any null lookup jumps past the return to the throw. For example, if career_layout is found
    // but ll_root is not, the remaining six lookups never run.
    missingView: {
      missingId = "careerLayout";
      // findViewById checks rootView itself and then its descendants, matching the first view
      // carrying the ID.
      CommonSeasonLayout careerLayout = rootView.findViewById(R.id.career_layout);
      if (careerLayout == null) {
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

      missingId = "seasonLayout";
      CommonSeasonLayout seasonLayout = rootView.findViewById(R.id.season_layout);
      if (seasonLayout == null) {
        break missingView;
      }

      missingId = "seasonLayout2";
      CommonSeasonLayout seasonLayout2 = rootView.findViewById(R.id.season_layout2);
      if (seasonLayout2 == null) {
        break missingView;
      }

      missingId = "seasonLayout3";
      CommonSeasonLayout seasonLayout3 = rootView.findViewById(R.id.season_layout3);
      if (seasonLayout3 == null) {
        break missingView;
      }

      missingId = "seasonLayout4";
      CommonSeasonLayout seasonLayout4 = rootView.findViewById(R.id.season_layout4);
      if (seasonLayout4 == null) {
        break missingView;
      }

      missingId = "seasonLayout5";
      CommonSeasonLayout seasonLayout5 = rootView.findViewById(R.id.season_layout5);
      if (seasonLayout5 == null) {
        break missingView;
      }

      // rootView must itself be a NestedScrollView, or this cast throws ClassCastException even
      // though every child was found.
      return new FragmentNewNbaPlayerSeasonBinding((NestedScrollView) rootView, careerLayout,
          llRoot, scrollView, seasonLayout, seasonLayout2, seasonLayout3, seasonLayout4,
          seasonLayout5);
    }
    // Reports the binding's field name. A missing season_layout3 yields "Missing required view
    // with ID: seasonLayout3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
