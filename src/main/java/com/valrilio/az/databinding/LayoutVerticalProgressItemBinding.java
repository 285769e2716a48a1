/*
 * Binds a row layout of four progress views and five value labels under a LinearLayout root.
 * Values 1, 2, 4 and 5 are SpecialTextView instances and value 3 is a plain TextView. inflate
 * inflates the resource and hands it to bind. bind looks up each child in order and builds the
 * binding only when all nine are found. The private constructor leaves bind as the only route to
 * an instance, with every field non-null.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutVerticalProgressItemBinding implements ViewBinding {
  /**
   * Root given to bind, kept as LinearLayout and returned by getRoot.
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
  public final SpecialTextView tvValue1;

  @NonNull
  public final SpecialTextView tvValue2;

  /**
   * The only value field typed as plain TextView. The other four require SpecialTextView in the
   * layout.
   */
  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final SpecialTextView tvValue4;

  @NonNull
  public final SpecialTextView tvValue5;

  private LayoutVerticalProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull View leftProgressOther, @NonNull View leftProgressView,
      @NonNull View rightProgressOther, @NonNull View rightProgressView,
      @NonNull SpecialTextView tvValue1, @NonNull SpecialTextView tvValue2,
      @NonNull TextView tvValue3, @NonNull SpecialTextView tvValue4,
      @NonNull SpecialTextView tvValue5) {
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
  public static LayoutVerticalProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, while the parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.layout_vertical_progress_item, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalProgressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // A null lookup leaves this labeled block for the throw. The return is reached only when all
    // nine views exist.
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
      // findViewById infers SpecialTextView from the assignment. If the view under tv_value1 is
      // another type, this line throws ClassCastException rather than reporting a missing view.
      SpecialTextView tvValue1 = rootView.findViewById(R.id.tv_value1);
      if (tvValue1 == null) {
        break missingId;
      }

      missingId = "tvValue2";
      SpecialTextView tvValue2 = rootView.findViewById(R.id.tv_value2);
      if (tvValue2 == null) {
        break missingId;
      }

      missingId = "tvValue3";
      // tv_value3 is accepted as any TextView, so it needs no SpecialTextView in the layout.
      TextView tvValue3 = rootView.findViewById(R.id.tv_value3);
      if (tvValue3 == null) {
        break missingId;
      }

      missingId = "tvValue4";
      SpecialTextView tvValue4 = rootView.findViewById(R.id.tv_value4);
      if (tvValue4 == null) {
        break missingId;
      }

      missingId = "tvValue5";
      SpecialTextView tvValue5 = rootView.findViewById(R.id.tv_value5);
      if (tvValue5 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or it throws after every child
      // check succeeded.
      return new LayoutVerticalProgressItemBinding((LinearLayout) rootView, leftProgressOther,
          leftProgressView, rightProgressOther, rightProgressView, tvValue1, tvValue2, tvValue3,
          tvValue4, tvValue5);
    }
    // Names only the first missing view. For example, tv_value4 absent gives "Missing required
    // view with ID: tvValue4", while a present view of the wrong type fails earlier with a cast
    // error instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
