/*
 * Wraps the discussion guide overlay so it can be created through ViewBinding. inflate builds
 * R.layout.layout_guide_discuss and hands the root to bind. bind checks the root for null and
 * casts it to RelativeLayout, looking up no child views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.layout_guide_discuss, the guide over the discussion page; nothing in it is
 * read by id.
 */
public final class LayoutGuideDiscussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutGuideDiscussBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the overlay root instead of the parent. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_guide_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideDiscussBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root element must be a RelativeLayout; any other type fails this cast with a
    // ClassCastException.
    return new LayoutGuideDiscussBinding((RelativeLayout) rootView);
  }
}
