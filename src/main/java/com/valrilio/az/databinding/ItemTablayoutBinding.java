/*
 * Binds the item_tablayout layout: a RelativeLayout root holding an indicator view and a text
 * view. inflate creates the tree and passes it to bind. bind looks up tab_item_indicator, then
 * tab_item_text, and either returns a holder with all three references or throws
 * NullPointerException naming the first id not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemTablayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Held as a plain View, so only View methods such as visibility or background are available on
   * it without a cast.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView itemText;

  private ItemTablayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull View indicatorView,
      @NonNull TextView itemText) {
    this.rootLayout = rootLayout;
    this.indicatorView = indicatorView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the item is attached by the addView
    // call on it rather than by the inflater.
    View root = inflater.inflate(R.layout.item_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      View indicatorView = rootView.findViewById(R.id.tab_item_indicator);
      if (indicatorView == null) {
        missingId = "tabItemIndicator";
        break missingId;
      }

      TextView itemText = rootView.findViewById(R.id.tab_item_text);
      if (itemText == null) {
        missingId = "tabItemText";
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ItemTablayoutBinding((RelativeLayout) rootView, indicatorView, itemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
