/*
 * Exposes the single TextView of the item_select_pop_column layout, whose root is a LinearLayout;
 * inflate builds the tree and defers to bind, which fails at once if that view is absent.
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

public final class ItemSelectPopColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectText;

  private ItemSelectPopColumnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPopColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPopColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is attached below only on request, which keeps
    // bind working on the inflated root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_pop_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPopColumnBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String idName;
    missingId: {
      id = R.id.tv_select;
      idName = "tvSelect";
      TextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemSelectPopColumnBinding((LinearLayout) rootView, selectText);
    }
    // idName can only be tvSelect here, since there is a single lookup that can fail.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
