/*
 * Holds typed references to a FrameLayout root and five child views inflated from
 * layout_guide_football_player_card_compare: an ImageView, two FrameLayouts and two TextViews.
 * Both inflate overloads end in bind, which looks up each child by resource ID and passes all of
 * them to the private constructor, so an instance exists only when every lookup succeeded. The
 * fields are final and set once, so callers read them directly after construction.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * 足球对比球员布局
 */
public final class LayoutGuideFootballPlayerCardCompareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuideIcon;

  @NonNull
  public final FrameLayout layoutCompare;

  @NonNull
  public final FrameLayout layoutCompareTop;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvCompareTop;

  private LayoutGuideFootballPlayerCardCompareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGuideIcon, @NonNull FrameLayout layoutCompare,
      @NonNull FrameLayout layoutCompareTop, @NonNull TextView tvCompare,
      @NonNull TextView tvCompareTop) {
    this.rootView = rootView;
    this.ivGuideIcon = ivGuideIcon;
    this.layoutCompare = layoutCompare;
    this.layoutCompareTop = layoutCompareTop;
    this.tvCompare = tvCompare;
    this.tvCompareTop = tvCompareTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideFootballPlayerCardCompareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideFootballPlayerCardCompareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // left false because inflating with attach set to true would return the parent instead of the
    // new view; the view is added by hand below.
    View root = inflater.inflate(R.layout.layout_guide_football_player_card_compare, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideFootballPlayerCardCompareBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order inside this labeled block; the first null lookup records the
    // field name and breaks out to the throw, so later views are not searched. For example, if
    // tv_compare is absent, the message ends with tvCompare.
    missingId: {
      id = R.id.iv_guide_icon;
      ImageView ivGuideIcon = (ImageView) rootView.findViewById(id);
      if (ivGuideIcon == null) {
        missingId = "ivGuideIcon";
        break missingId;
      }

      id = R.id.layout_compare;
      FrameLayout layoutCompare = (FrameLayout) rootView.findViewById(id);
      if (layoutCompare == null) {
        missingId = "layoutCompare";
        break missingId;
      }

      id = R.id.layout_compare_top;
      FrameLayout layoutCompareTop = (FrameLayout) rootView.findViewById(id);
      if (layoutCompareTop == null) {
        missingId = "layoutCompareTop";
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = (TextView) rootView.findViewById(id);
      if (tvCompare == null) {
        missingId = "tvCompare";
        break missingId;
      }

      id = R.id.tv_compare_top;
      TextView tvCompareTop = (TextView) rootView.findViewById(id);
      if (tvCompareTop == null) {
        missingId = "tvCompareTop";
        break missingId;
      }

      // The cast requires the given view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutGuideFootballPlayerCardCompareBinding((FrameLayout) rootView, ivGuideIcon,
          layoutCompare, layoutCompareTop, tvCompare, tvCompareTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
