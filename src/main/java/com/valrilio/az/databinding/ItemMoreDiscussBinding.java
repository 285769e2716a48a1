/*
 * Binds the item_more_discuss layout, whose root is a single ScaleHtmlView. inflate inflates that
 * layout and optionally attaches it to a parent, then calls bind. bind checks for one required
 * view and returns a binding holding it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;

public final class ItemMoreDiscussBinding implements ViewBinding {
  @NonNull
  private final ScaleHtmlView rootView;

  @NonNull
  public final ScaleHtmlView tvMore;

  private ItemMoreDiscussBinding(@NonNull ScaleHtmlView rootView, @NonNull ScaleHtmlView tvMore) {
    this.rootView = rootView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ScaleHtmlView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply LayoutParams while still
    // returning the inflated root. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_more_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreDiscussBinding bind(@NonNull View rootView) {
    // findViewById also checks the root view itself, so tvMore may be the same object as the root.
    ScaleHtmlView tvMore = (ScaleHtmlView) rootView.findViewById(R.id.tv_more);
    if (tvMore == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvMore"));
    }

    // A root that is not a ScaleHtmlView fails here with a ClassCastException after tvMore has
    // been found.
    return new ItemMoreDiscussBinding((ScaleHtmlView) rootView, tvMore);
  }
}
