/*
 * Gives typed access to the layout_guess_gift_count tree, a LinearLayout root that contains a
 * single RecyclerView. The inflate overloads create the tree and hand it to bind. bind finds the
 * list by ID or throws, so a binding it returns always holds a non-null list.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessGiftCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutGuessGiftCountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessGiftCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessGiftCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater pick suitable layout params, while attachToRoot stays
    // false so the layout root itself is returned; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.layout_guess_gift_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessGiftCountBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The reported name is the resource ID mRecyclerView and not the field name recyclerView, so
      // a failure reads "Missing required view with ID: mRecyclerView".
      missingId = "mRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting requires the bound tree's root to be a LinearLayout.
      return new LayoutGuessGiftCountBinding((LinearLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
