/*
 * Binds the item_at layout, a LinearLayout root with one CircleImageView and one TextView exposed
 * as final fields. The inflate methods feed the inflated root into bind, which looks up both
 * children and throws if either is absent, so a constructed instance always holds both.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemAtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView itemAtImageview;

  @NonNull
  public final TextView itemAtTextview;

  private ItemAtBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView itemAtImageview,
      @NonNull TextView itemAtTextview) {
    this.rootView = rootView;
    this.itemAtImageview = itemAtImageview;
    this.itemAtTextview = itemAtTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A detached inflate returns the root itself. Attaching happens by hand below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view looked up last, for the error message.
    String missingId;
    // The image is looked up before the text, so if both are missing the message names
    // itemAtImageview.
    missingId: {
      missingId = "itemAtImageview";
      CircleImageView itemAtImageview = rootView.findViewById(R.id.item_at_imageview);
      if (itemAtImageview == null) {
        break missingId;
      }

      missingId = "itemAtTextview";
      TextView itemAtTextview = rootView.findViewById(R.id.item_at_textview);
      if (itemAtTextview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new ItemAtBinding((LinearLayout) rootView, itemAtImageview, itemAtTextview);
    }
    // missingId holds the name set by the lookup that broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
