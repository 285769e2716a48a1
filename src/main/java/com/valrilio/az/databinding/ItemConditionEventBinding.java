/*
 * Binds a layout whose top LinearLayout holds a FixListView, giving callers a typed reference to
 * the list. inflate produces the tree and passes it to bind. bind looks the list up by ID, throws
 * a NullPointerException naming the ID when it is absent, and otherwise builds the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.FixListView;

/**
 * Handler for binding inflated views with {@link R.layout#item_condition_event}.
 */
public final class ItemConditionEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as the app's FixListView class; a view of another class under the custom_fixlistview ID
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final FixListView fixListView;

  private ItemConditionEventBinding(@NonNull LinearLayout root,
      @NonNull FixListView fixListView) {
    this.root = root;
    this.fixListView = fixListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConditionEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView, so the
    // returned root is the inflated LinearLayout.
    View root = inflater.inflate(R.layout.item_condition_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionEventBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      FixListView fixListView = rootView.findViewById(R.id.custom_fixlistview);
      if (fixListView == null) {
        missingId = "customFixlistview";
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ItemConditionEventBinding((LinearLayout) rootView, fixListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
