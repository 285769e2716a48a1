package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_number_result_item} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessNumberResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNumberResult;

  /**
   * Must be a SpecialTextView in the layout. Any other class with this ID causes
   * ClassCastException during bind().
   */
  @NonNull
  public final SpecialTextView tvNumberResult;

  private LayoutGuessNumberResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNumberResult, @NonNull SpecialTextView tvNumberResult) {
    this.rootView = rootView;
    this.ivNumberResult = ivNumberResult;
    this.tvNumberResult = tvNumberResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessNumberResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessNumberResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind() receives the item root. Attaching, when requested, happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_number_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessNumberResultItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    String id;
    missingId: {
      // ivNumberResult is checked first, so if both views are missing the error names it.
      ImageView ivNumberResult = rootView.findViewById(R.id.iv_number_result);
      if (ivNumberResult == null) {
        id = "ivNumberResult";
        break missingId;
      }
      SpecialTextView tvNumberResult = rootView.findViewById(R.id.tv_number_result);
      if (tvNumberResult == null) {
        id = "tvNumberResult";
        break missingId;
      }
      // The cast runs after both lookups, and a non-LinearLayout root throws ClassCastException.
      return new LayoutGuessNumberResultItemBinding((LinearLayout) rootView, ivNumberResult, tvNumberResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
