/*
 * Binds item_guesslive_football_timeline_header using the same pattern: inflate produces the view
 * tree, bind checks four children by ID, and the private constructor stores them with the
 * LinearLayout root. Instances come only from bind, so all four fields are non-null once returned.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Exposes two TextViews and two nested LinearLayouts. The fields are final, so a binding always
 * refers to the tree it was built from.
 */
public final class ItemGuessliveFootballTimelineHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView fragmentTotalFootballTap1;

  @NonNull
  public final TextView fragmentTotalFootballTap2;

  @NonNull
  public final LinearLayout fragmentTotalFootballTapLl;

  @NonNull
  public final LinearLayout layoutTimeline;

  private ItemGuessliveFootballTimelineHeaderBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView fragmentTotalFootballTap1, @NonNull TextView fragmentTotalFootballTap2,
      @NonNull LinearLayout fragmentTotalFootballTapLl, @NonNull LinearLayout layoutTimeline) {
    this.rootLayout = rootLayout;
    this.fragmentTotalFootballTap1 = fragmentTotalFootballTap1;
    this.fragmentTotalFootballTap2 = fragmentTotalFootballTap2;
    this.fragmentTotalFootballTapLl = fragmentTotalFootballTapLl;
    this.layoutTimeline = layoutTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Creates a detached tree that takes no layout params from a parent container.
   */
  @NonNull
  public static ItemGuessliveFootballTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessliveFootballTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so inflate returns the new root rather than the parent. When
    // attachToParent is true, the parent must then be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_guesslive_football_timeline_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessliveFootballTimelineHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missing: {
      // Checks run in this order and stop at the first absent ID. For example, with
      // fragment_total_football_tap2 missing, the exception names fragmentTotalFootballTap2 and
      // layout_timeline is never looked up.
      missingId = "fragmentTotalFootballTap1";
      TextView fragmentTotalFootballTap1 = (TextView) rootView.findViewById(R.id.fragment_total_football_tap1);
      if (fragmentTotalFootballTap1 == null) {
        break missing;
      }

      missingId = "fragmentTotalFootballTap2";
      TextView fragmentTotalFootballTap2 = (TextView) rootView.findViewById(R.id.fragment_total_football_tap2);
      if (fragmentTotalFootballTap2 == null) {
        break missing;
      }

      missingId = "fragmentTotalFootballTapLl";
      LinearLayout fragmentTotalFootballTapLl = (LinearLayout) rootView.findViewById(R.id.fragment_total_football_tap_ll);
      if (fragmentTotalFootballTapLl == null) {
        break missing;
      }

      missingId = "layoutTimeline";
      LinearLayout layoutTimeline = (LinearLayout) rootView.findViewById(R.id.layout_timeline);
      if (layoutTimeline == null) {
        break missing;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; a root of another
      // type throws ClassCastException.
      return new ItemGuessliveFootballTimelineHeaderBinding((LinearLayout) rootView,
          fragmentTotalFootballTap1, fragmentTotalFootballTap2, fragmentTotalFootballTapLl,
          layoutTimeline);
    }
    // Only a break lands here, with missingId naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
