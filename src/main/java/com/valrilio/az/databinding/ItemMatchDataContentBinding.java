/*
 * Binds the item_match_data_content layout, whose root is a TextView, and exposes the text view
 * found under R.id.tv_content. inflate builds the layout and passes it to bind, which throws if
 * that ID cannot be found.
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

public final class ItemMatchDataContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * If the root itself carries R.id.tv_content, findViewById returns the root, and this field then
   * refers to the same view as rootView.
   */
  @NonNull
  public final TextView tvContent;

  private ItemMatchDataContentBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // The return type is narrowed from View to TextView, so callers can set text on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemMatchDataContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDataContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params; attaching follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_match_data_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchDataContentBinding bind(@NonNull View rootView) {
    TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvContent"));
    }

    // bind throws ClassCastException here if it is given a root that is not a TextView.
    return new ItemMatchDataContentBinding((TextView) rootView, tvContent);
  }
}
