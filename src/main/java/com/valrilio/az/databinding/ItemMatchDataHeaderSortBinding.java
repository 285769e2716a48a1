/*
 * Binds the item_match_data_header_sort layout: a LinearLayout root containing the text view found
 * under R.id.tv_content. inflate builds the tree and delegates to bind. bind returns a binding or
 * throws if that text view is missing.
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

public final class ItemMatchDataHeaderSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the plain header binding, this text view sits inside a LinearLayout root rather than
   * being the root itself.
   */
  @NonNull
  public final TextView tvContent;

  private ItemMatchDataHeaderSortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchDataHeaderSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDataHeaderSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the root is added in the following step, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.item_match_data_header_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchDataHeaderSortBinding bind(@NonNull View rootView) {
    TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
    if (tvContent == null) {
      // The exception names the field, tvContent, not the resource ID tv_content.
      throw new NullPointerException("Missing required view with ID: ".concat("tvContent"));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ItemMatchDataHeaderSortBinding((LinearLayout) rootView, tvContent);
  }
}
