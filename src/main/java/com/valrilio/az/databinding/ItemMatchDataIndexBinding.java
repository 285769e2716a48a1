/*
 * Binds the item_match_data_index layout, whose root is a SpecialTextView, and exposes the
 * SpecialTextView found under R.id.tv_content. inflate builds the view and calls bind, which
 * throws if that ID cannot be found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class ItemMatchDataIndexBinding implements ViewBinding {
  @NonNull
  private final SpecialTextView rootView;

  /**
   * Typed as SpecialTextView; the cast in bind requires the layout to declare that class, or a
   * subclass of it, under tv_content.
   */
  @NonNull
  public final SpecialTextView tvContent;

  private ItemMatchDataIndexBinding(@NonNull SpecialTextView rootView,
      @NonNull SpecialTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public SpecialTextView getRoot() {
    // Narrows the return type to SpecialTextView, so callers can use that type's members on the
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static ItemMatchDataIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDataIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's layout params; adding follows
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_match_data_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchDataIndexBinding bind(@NonNull View rootView) {
    SpecialTextView tvContent = (SpecialTextView) rootView.findViewById(R.id.tv_content);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvContent"));
    }

    // The given root must be a SpecialTextView, otherwise this cast throws ClassCastException.
    return new ItemMatchDataIndexBinding((SpecialTextView) rootView, tvContent);
  }
}
