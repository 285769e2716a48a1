/*
 * Binds the layout of one comparison row: a title, plus a progress bar and a value text for each
 * of a left and a right side. inflate creates the view tree and delegates to bind, which finds all
 * five children by ID before building the binding, so every public field is non-null once an
 * instance exists. A missing child stops binding with a NullPointerException naming its ID, and a
 * top element other than ConstraintLayout fails on the cast. Callers then set values on the
 * exposed fields; the binding keeps no other state.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

/**
 * Handler for binding inflated views with {@link R.layout#item_compare_important}.
 */
public final class ItemCompareImportantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Left and right fields come in pairs, one progress bar and one SpecialTextView per side, found
   * under the pb_ and tv_value_ IDs.
   */
  @NonNull
  public final ProgressBar leftProgress;

  @NonNull
  public final ProgressBar rightProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final SpecialTextView leftValue;

  @NonNull
  public final SpecialTextView rightValue;

  private ItemCompareImportantBinding(@NonNull ConstraintLayout root,
      @NonNull ProgressBar leftProgress, @NonNull ProgressBar rightProgress,
      @NonNull TextView title, @NonNull SpecialTextView leftValue,
      @NonNull SpecialTextView rightValue) {
    this.root = root;
    this.leftProgress = leftProgress;
    this.rightProgress = rightProgress;
    this.title = title;
    this.leftValue = leftValue;
    this.rightValue = rightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCompareImportantBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent and no attach, leaving the caller to add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareImportantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_compare_important, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareImportantBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order. The first null result sets missingId and breaks to the throw,
    // skipping the later lookups and the constructor.
    missingId: {
      ProgressBar leftProgress = rootView.findViewById(R.id.pb_left);
      if (leftProgress == null) {
        missingId = "pbLeft";
        break missingId;
      }

      ProgressBar rightProgress = rootView.findViewById(R.id.pb_right);
      if (rightProgress == null) {
        missingId = "pbRight";
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // findViewById casts its generic result to the declared type, so a plain TextView under this
      // ID fails with ClassCastException at this assignment.
      SpecialTextView leftValue = rootView.findViewById(R.id.tv_value_left);
      if (leftValue == null) {
        missingId = "tvValueLeft";
        break missingId;
      }

      SpecialTextView rightValue = rootView.findViewById(R.id.tv_value_right);
      if (rightValue == null) {
        missingId = "tvValueRight";
        break missingId;
      }

      return new ItemCompareImportantBinding((ConstraintLayout) rootView, leftProgress,
          rightProgress, title, leftValue, rightValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
