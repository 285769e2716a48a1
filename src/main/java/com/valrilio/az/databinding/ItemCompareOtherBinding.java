/*
 * Binds a comparison row with a title and, for each side, a value text plus a second text found
 * under a "_fake" ID. inflate builds the view tree and passes it to bind, which resolves all five
 * children before the private constructor runs, so a binding never holds a null field. The first
 * absent child aborts binding with a NullPointerException naming it. A top element that is not a
 * ConstraintLayout fails on the cast.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

/**
 * Handler for binding inflated views with {@link R.layout#item_compare_other}.
 */
public final class ItemCompareOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final SpecialTextView leftValue;

  /**
   * Companion to leftValue, found under its own tv_value_left_fake ID. The right side has the same
   * pairing with rightValue and rightValueFake.
   */
  @NonNull
  public final SpecialTextView leftValueFake;

  @NonNull
  public final SpecialTextView rightValue;

  @NonNull
  public final SpecialTextView rightValueFake;

  private ItemCompareOtherBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull SpecialTextView leftValue, @NonNull SpecialTextView leftValueFake,
      @NonNull SpecialTextView rightValue, @NonNull SpecialTextView rightValueFake) {
    this.root = root;
    this.title = title;
    this.leftValue = leftValue;
    this.leftValueFake = leftValueFake;
    this.rightValue = rightValue;
    this.rightValueFake = rightValueFake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCompareOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is detached and its root layout
    // parameters are not computed against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so the returned root is always
    // the inflated view. A true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_compare_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareOtherBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup stores the ID name and breaks out of this block to the throw. Only the
    // first missing child is reported, checked in the order title, left, left fake, right, right
    // fake.
    missingId: {
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        missingId = "tvTitle";
        break missingId;
      }

      SpecialTextView leftValue = rootView.findViewById(R.id.tv_value_left);
      if (leftValue == null) {
        missingId = "tvValueLeft";
        break missingId;
      }

      SpecialTextView leftValueFake = rootView.findViewById(R.id.tv_value_left_fake);
      if (leftValueFake == null) {
        missingId = "tvValueLeftFake";
        break missingId;
      }

      SpecialTextView rightValue = rootView.findViewById(R.id.tv_value_right);
      if (rightValue == null) {
        missingId = "tvValueRight";
        break missingId;
      }

      SpecialTextView rightValueFake = rootView.findViewById(R.id.tv_value_right_fake);
      if (rightValueFake == null) {
        missingId = "tvValueRightFake";
        break missingId;
      }

      return new ItemCompareOtherBinding((ConstraintLayout) rootView, title, leftValue,
          leftValueFake, rightValue, rightValueFake);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
