/*
 * Wraps a row layout with six progress views (left, left-center, right, right-center and two
 * "other" views) and three value TextViews under a LinearLayout root. The inflate overloads
 * inflate the resource and hand the result to bind. bind looks up each child by ID in a fixed
 * order and builds the binding only if all nine are present. Because the constructor is private,
 * every instance has all fields non-null, and getRoot returns the view bind received.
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

public final class LayoutVerticalProgressItem2Binding implements ViewBinding {
  /**
   * Root passed to bind, kept as LinearLayout and read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftCenterProgressView;

  @NonNull
  public final View leftProgressOther;

  @NonNull
  public final View leftProgressView;

  @NonNull
  public final View rightCenterProgressView;

  @NonNull
  public final View rightProgressOther;

  @NonNull
  public final View rightProgressView;

  /**
   * Only values 1, 3 and 5 are bound in this layout. There are no tvValue2 or tvValue4 fields
   * here.
   */
  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue5;

  private LayoutVerticalProgressItem2Binding(@NonNull LinearLayout rootView,
      @NonNull View leftCenterProgressView, @NonNull View leftProgressOther,
      @NonNull View leftProgressView, @NonNull View rightCenterProgressView,
      @NonNull View rightProgressOther, @NonNull View rightProgressView,
      @NonNull TextView tvValue1, @NonNull TextView tvValue3, @NonNull TextView tvValue5) {
    this.rootView = rootView;
    this.leftCenterProgressView = leftCenterProgressView;
    this.leftProgressOther = leftProgressOther;
    this.leftProgressView = leftProgressView;
    this.rightCenterProgressView = rightCenterProgressView;
    this.rightProgressOther = rightProgressOther;
    this.rightProgressView = rightProgressView;
    this.tvValue1 = tvValue1;
    this.tvValue3 = tvValue3;
    this.tvValue5 = tvValue5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalProgressItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalProgressItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root rather than the parent. The
    // parent, if any, only provides layout parameters.
    View root = inflater.inflate(R.layout.layout_vertical_progress_item2, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, because parent is dereferenced
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalProgressItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // A failed lookup leaves this labeled block early and falls through to the throw. Only a full
    // run of lookups reaches the return.
    missingId: {
      // The center views are looked up first, so a layout missing both left_center_progress_view
      // and tv_value1 reports leftCenterProgressView.
      missingId = "leftCenterProgressView";
      View leftCenterProgressView = rootView.findViewById(R.id.left_center_progress_view);
      if (leftCenterProgressView == null) {
        break missingId;
      }

      missingId = "leftProgressOther";
      View leftProgressOther = rootView.findViewById(R.id.left_progress_other);
      if (leftProgressOther == null) {
        break missingId;
      }

      missingId = "leftProgressView";
      View leftProgressView = rootView.findViewById(R.id.left_progress_view);
      if (leftProgressView == null) {
        break missingId;
      }

      missingId = "rightCenterProgressView";
      View rightCenterProgressView = rootView.findViewById(R.id.right_center_progress_view);
      if (rightCenterProgressView == null) {
        break missingId;
      }

      missingId = "rightProgressOther";
      View rightProgressOther = rootView.findViewById(R.id.right_progress_other);
      if (rightProgressOther == null) {
        break missingId;
      }

      missingId = "rightProgressView";
      View rightProgressView = rootView.findViewById(R.id.right_progress_view);
      if (rightProgressView == null) {
        break missingId;
      }

      missingId = "tvValue1";
      TextView tvValue1 = rootView.findViewById(R.id.tv_value1);
      if (tvValue1 == null) {
        break missingId;
      }

      missingId = "tvValue3";
      TextView tvValue3 = rootView.findViewById(R.id.tv_value3);
      if (tvValue3 == null) {
        break missingId;
      }

      missingId = "tvValue5";
      TextView tvValue5 = rootView.findViewById(R.id.tv_value5);
      if (tvValue5 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException after
      // every child was found.
      return new LayoutVerticalProgressItem2Binding((LinearLayout) rootView,
          leftCenterProgressView, leftProgressOther, leftProgressView, rightCenterProgressView,
          rightProgressOther, rightProgressView, tvValue1, tvValue3, tvValue5);
    }
    // The message carries the field-style name set just before the failed lookup, not the XML ID.
    // For example, right_center_progress_view missing gives "rightCenterProgressView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
