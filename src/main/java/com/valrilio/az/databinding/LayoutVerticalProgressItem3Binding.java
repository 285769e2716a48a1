/*
 * Binds a row layout made of four progress views and five value TextViews under a LinearLayout
 * root. A caller either inflates the resource through inflate, which then calls bind, or calls
 * bind on an existing view. bind resolves each child by ID in order and constructs the binding
 * only after all nine resolve, leaving every final field non-null. Since the constructor is
 * private, bind is the only source of instances.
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

public final class LayoutVerticalProgressItem3Binding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftProgressOther;

  @NonNull
  public final View leftProgressView;

  @NonNull
  public final View rightProgressOther;

  @NonNull
  public final View rightProgressView;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  private LayoutVerticalProgressItem3Binding(@NonNull LinearLayout rootView,
      @NonNull View leftProgressOther, @NonNull View leftProgressView,
      @NonNull View rightProgressOther, @NonNull View rightProgressView,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
      @NonNull TextView tvValue4, @NonNull TextView tvValue5) {
    this.rootView = rootView;
    this.leftProgressOther = leftProgressOther;
    this.leftProgressView = leftProgressView;
    this.rightProgressOther = rightProgressOther;
    this.rightProgressView = rightProgressView;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalProgressItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result stays detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalProgressItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. Attaching happens
    // below, only when requested.
    View root = inflater.inflate(R.layout.layout_vertical_progress_item3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used without a check.
      parent.addView(root);
    }
    // When attachToParent is true the root is already in parent before bind can fail on a missing
    // child.
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalProgressItem3Binding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // Breaking this labeled block skips the return and reaches the throw. Finishing it means all
    // nine lookups returned a view.
    missingId: {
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

      missingId = "tvValue2";
      TextView tvValue2 = rootView.findViewById(R.id.tv_value2);
      if (tvValue2 == null) {
        break missingId;
      }

      missingId = "tvValue3";
      TextView tvValue3 = rootView.findViewById(R.id.tv_value3);
      if (tvValue3 == null) {
        break missingId;
      }

      missingId = "tvValue4";
      TextView tvValue4 = rootView.findViewById(R.id.tv_value4);
      if (tvValue4 == null) {
        break missingId;
      }

      missingId = "tvValue5";
      TextView tvValue5 = rootView.findViewById(R.id.tv_value5);
      if (tvValue5 == null) {
        break missingId;
      }

      // The root must be a LinearLayout. If it is not, this cast throws after the child checks
      // pass.
      return new LayoutVerticalProgressItem3Binding((LinearLayout) rootView, leftProgressOther,
          leftProgressView, rightProgressOther, rightProgressView, tvValue1, tvValue2, tvValue3,
          tvValue4, tvValue5);
    }
    // Only the first missing view is named. Example: with tv_value2 and tv_value4 both absent, the
    // message names tvValue2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
