/*
 * Binds a row layout holding four progress views and three labels (left, right and subject) under
 * a LinearLayout root. inflate inflates the resource and passes it to bind. bind finds each child
 * by ID in a fixed order and builds the binding only when all seven exist, so every public field
 * is non-null afterwards. The constructor is private, so instances come only from bind.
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

public final class LayoutVerticalProgressItem4Binding implements ViewBinding {
  /**
   * Root handed to bind, narrowed to LinearLayout. It is reached through getRoot rather than a
   * public field.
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
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubject;

  private LayoutVerticalProgressItem4Binding(@NonNull LinearLayout rootView,
      @NonNull View leftProgressOther, @NonNull View leftProgressView,
      @NonNull View rightProgressOther, @NonNull View rightProgressView,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.leftProgressOther = leftProgressOther;
    this.leftProgressView = leftProgressView;
    this.rightProgressOther = rightProgressOther;
    this.rightProgressView = rightProgressView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalProgressItem4Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached, and no layout parameters come from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalProgressItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root. Any attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.layout_vertical_progress_item4, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalProgressItem4Binding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // Any lookup returning null exits this labeled block to the throw. Falling off the end of the
    // lookups reaches the return.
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

      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "tvSubject";
      TextView tvSubject = rootView.findViewById(R.id.tv_subject);
      if (tvSubject == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all seven
      // children were found.
      return new LayoutVerticalProgressItem4Binding((LinearLayout) rootView, leftProgressOther,
          leftProgressView, rightProgressOther, rightProgressView, tvLeft, tvRight, tvSubject);
    }
    // Reports the first absent view by field name. For example, tv_subject alone missing gives
    // "Missing required view with ID: tvSubject".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
