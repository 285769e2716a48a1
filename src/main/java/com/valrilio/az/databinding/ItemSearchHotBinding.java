/*
 * Binds the item_search_hot row: a LinearLayout root with two TextViews, exposed as numText and
 * wordText. The inflate overloads inflate the layout, optionally attach it to the parent, and pass
 * it to bind. bind resolves both children by ID and throws naming the first one missing, so
 * callers get either a complete binding or an exception.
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

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView wordText;

  private ItemSearchHotBinding(@NonNull LinearLayout rootView, @NonNull TextView numText,
      @NonNull TextView wordText) {
    this.rootView = rootView;
    this.numText = numText;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // tv_num is checked before tv_word, so if both are missing the message names only "tvNum".
    missingId: {
      missingId = "tvNum";
      TextView numText = rootView.findViewById(R.id.tv_num);
      if (numText == null) {
        break missingId;
      }

      missingId = "tvWord";
      TextView wordText = rootView.findViewById(R.id.tv_word);
      if (wordText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ItemSearchHotBinding((LinearLayout) rootView, numText, wordText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
