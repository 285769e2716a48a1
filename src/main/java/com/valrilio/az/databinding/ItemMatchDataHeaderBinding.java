/*
 * Exposes the text view of the item_match_data_header layout, whose root is also a TextView.
 * inflate creates the view and calls bind, which looks up R.id.tv_content and throws if it is
 * absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemMatchDataHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * When the root's own ID is tv_content, findViewById matches the root, so this field and
   * rootView would be one view.
   */
  @NonNull
  public final TextView tvContent;

  private ItemMatchDataHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_data_header, parent, false);
    // Attaching is done by hand because the inflater was told not to attach; parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchDataHeaderBinding bind(@NonNull View rootView) {
    TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvContent"));
    }

    // The cast requires the view passed to bind to be a TextView; any other type throws
    // ClassCastException.
    return new ItemMatchDataHeaderBinding((TextView) rootView, tvContent);
  }
}
