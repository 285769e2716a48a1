/*
 * Inflates the layout fragment_new_nbateam_data and holds typed, final references to ten of its
 * views under a NestedScrollView root. Callers use an inflate overload, which passes the tree to
 * bind, or call bind directly on an existing tree. bind resolves each view by ID in a fixed order
 * and either constructs the holder or throws at the first gap. radarBaseData and radarDataRate
 * share the CommonExpandMoreLayout type with the cem fields and are told apart only by their
 * resource IDs.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.CommonPopExpandMoreLayout;

public final class FragmentNewNbateamDataBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, exposed through getRoot. It is held separately from
   * scrollView, which is found by ID.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonExpandMoreLayout cemLayout1;

  @NonNull
  public final CommonExpandMoreLayout cemLayout2;

  @NonNull
  public final CommonPopExpandMoreLayout cpemLayout1;

  @NonNull
  public final CommonPopExpandMoreLayout cpemLayout2;

  @NonNull
  public final FixedIndicatorView fivTopTab;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CommonExpandMoreLayout radarBaseData;

  @NonNull
  public final CommonExpandMoreLayout radarDataRate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvSeasonTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes each argument only after
   * a non-null check.
   */
  private FragmentNewNbateamDataBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonExpandMoreLayout cemLayout1, @NonNull CommonExpandMoreLayout cemLayout2,
      @NonNull CommonPopExpandMoreLayout cpemLayout1, @NonNull CommonPopExpandMoreLayout cpemLayout2,
      @NonNull FixedIndicatorView fivTopTab, @NonNull LinearLayout llRoot, @NonNull CommonExpandMoreLayout radarBaseData,
      @NonNull CommonExpandMoreLayout radarDataRate, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvSeasonTitle) {
    this.rootView = rootView;
    this.cemLayout1 = cemLayout1;
    this.cemLayout2 = cemLayout2;
    this.cpemLayout1 = cpemLayout1;
    this.cpemLayout2 = cpemLayout2;
    this.fivTopTab = fivTopTab;
    this.llRoot = llRoot;
    this.radarBaseData = radarBaseData;
    this.radarDataRate = radarDataRate;
    this.scrollView = scrollView;
    this.tvSeasonTitle = tvSeasonTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNbateamDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root stays detached, and the caller is responsible for adding
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNbateamDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root that bind casts. With
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_new_nbateam_data, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNbateamDataBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Labeled block used as an early exit: each failed lookup breaks to the throw, and only a run
    // with no nulls reaches the constructor call. The order of lookups decides which missing view
    // is named when several are absent.
    missingView: {
      missingId = "cemLayout1";
      CommonExpandMoreLayout cemLayout1 = rootView.findViewById(R.id.cem_layout1);
      if (cemLayout1 == null) {
        break missingView;
      }

      missingId = "cemLayout2";
      CommonExpandMoreLayout cemLayout2 = rootView.findViewById(R.id.cem_layout2);
      if (cemLayout2 == null) {
        break missingView;
      }

      missingId = "cpemLayout1";
      CommonPopExpandMoreLayout cpemLayout1 = rootView.findViewById(R.id.cpem_layout1);
      if (cpemLayout1 == null) {
        break missingView;
      }

      missingId = "cpemLayout2";
      CommonPopExpandMoreLayout cpemLayout2 = rootView.findViewById(R.id.cpem_layout2);
      if (cpemLayout2 == null) {
        break missingView;
      }

      missingId = "fivTopTab";
      FixedIndicatorView fivTopTab = rootView.findViewById(R.id.fiv_top_tab);
      if (fivTopTab == null) {
        break missingView;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingView;
      }

      missingId = "radarBaseData";
      // The declared type comes from this local variable. A view of a different class under
      // radar_base_data makes this assignment throw ClassCastException rather than take the
      // missing-view path.
      CommonExpandMoreLayout radarBaseData = rootView.findViewById(R.id.radar_base_data);
      if (radarBaseData == null) {
        break missingView;
      }

      missingId = "radarDataRate";
      CommonExpandMoreLayout radarDataRate = rootView.findViewById(R.id.radar_data_rate);
      if (radarDataRate == null) {
        break missingView;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingView;
      }

      missingId = "tvSeasonTitle";
      TextView tvSeasonTitle = rootView.findViewById(R.id.tv_season_title);
      if (tvSeasonTitle == null) {
        break missingView;
      }

      // The cast requires a NestedScrollView root. Passing bind a tree whose root is another view
      // type throws ClassCastException after all ten lookups succeed.
      return new FragmentNewNbateamDataBinding((NestedScrollView) rootView, cemLayout1, cemLayout2,
          cpemLayout1, cpemLayout2, fivTopTab, llRoot, radarBaseData, radarDataRate, scrollView,
          tvSeasonTitle);
    }
    // With cpem_layout1 and cpem_layout2 both absent, only the earlier one is reported: "Missing
    // required view with ID: cpemLayout1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
