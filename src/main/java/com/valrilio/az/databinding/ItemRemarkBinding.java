/*
 * Binds the item_remark layout, whose root is a TextView, to a single text field found by the
 * tv_text ID; inflate creates the view and bind resolves and checks it.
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

public final class ItemRemarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemRemarkBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemarkBinding bind(@NonNull View rootView) {
    // The lookup includes the root, so if the root TextView itself has tv_text, rootView and
    // textView point to the same view.
    TextView textView = rootView.findViewById(R.id.tv_text);
    // With only one view to resolve, a direct check replaces the labeled-block pattern, and the
    // error always names tvText.
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("tvText"));
    }

    // bind requires a TextView root; any other root type throws ClassCastException here.
    return new ItemRemarkBinding((TextView) rootView, textView);
  }
}
