/*
 * Wraps the item_search_forum layout, whose FrameLayout root holds one FixGridView, and exposes
 * that grid as a field. Both inflate overloads inflate the layout and finish in bind, and an
 * already inflated view can go straight to bind. bind resolves the grid by ID and throws if it is
 * absent, so a built binding never holds a null view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.FixGridView;

public final class ItemSearchForumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixGridView forumGridView;

  private ItemSearchForumBinding(@NonNull FrameLayout rootView, @NonNull FixGridView forumGridView) {
    this.rootView = rootView;
    this.forumGridView = forumGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply the root's layout params, but attaching is left to the
    // next step. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_search_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchForumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      // The error reports this string, not the field name, so a missing grid gives a message
      // ending in "itemForumGirdview".
      missingId = "itemForumGirdview";
      FixGridView forumGridView = rootView.findViewById(R.id.item_forum_girdview);
      if (forumGridView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSearchForumBinding((FrameLayout) rootView, forumGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
