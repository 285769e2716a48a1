/*
 * Binds the scrollview_allcount layout, a LinearLayout root holding an inner LinearLayout. The
 * inner LinearLayout is exposed as scrollviewLinearlayout, and the root is reached through
 * getRoot. Both inflate overloads go through bind, which throws if the inner layout's id cannot be
 * found.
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

public final class ScrollviewAllcountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The inner container, found by the scrollview_linearlayout id; it is separate from the root
   * unless the root itself carries that id.
   */
  @NonNull
  public final LinearLayout scrollviewLinearlayout;

  private ScrollviewAllcountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scrollviewLinearlayout) {
    this.rootView = rootView;
    this.scrollviewLinearlayout = scrollviewLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollviewAllcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollviewAllcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.scrollview_allcount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollviewAllcountBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.scrollview_linearlayout;
      missingName = "scrollviewLinearlayout";
      // findViewById also checks the root's own id, so the lookup succeeds even when the id is on
      // the root.
      LinearLayout scrollviewLinearlayout = rootView.findViewById(id);
      if (scrollviewLinearlayout == null) {
        break missingId;
      }

      return new ScrollviewAllcountBinding((LinearLayout) rootView, scrollviewLinearlayout);
    }
    // Reached only through the break above; the message carries the binding's field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
