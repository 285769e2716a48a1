/*
 * Binds the item_search_word row: a LinearLayout root holding one TextView, exposed as wordText.
 * Both inflate overloads inflate the layout and end in bind, which resolves the TextView by ID and
 * throws naming "tvWord" if it is absent.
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

public final class ItemSearchWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wordText;

  private ItemSearchWordBinding(@NonNull LinearLayout rootView, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params while attachment stays under
    // attachToParent's control. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchWordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "tvWord";
      // findViewById searches only rootView and its descendants, so other layouts that also use
      // tv_word do not affect this lookup.
      TextView wordText = rootView.findViewById(R.id.tv_word);
      if (wordText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemSearchWordBinding((LinearLayout) rootView, wordText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
