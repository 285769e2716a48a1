/*
 * Wraps the quick_base_refresh layout so callers reach its root LinearLayout, a pull-to-refresh
 * list and a CommonTitleBar through typed fields. Both inflate overloads inflate the layout and
 * pass the root to bind, which can also be called alone on an already inflated view. bind looks
 * each child up by id in a fixed order, and the first one missing aborts the binding with an
 * exception naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.CommonTitleBar;

/**
 * 通用的title和列表
 */
public final class QuickBaseRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecylerview recycleview;

  @NonNull
  public final CommonTitleBar titlebar;

  private QuickBaseRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecylerview recycleview, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickBaseRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickBaseRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.quick_base_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickBaseRefreshBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each failed lookup breaks out of this labelled block to the throw below, with missingName
    // still holding the name of the child that was not found.
    missingId: {
      id = R.id.recycleview;
      missingName = "recycleview";
      PullToRefreshRecylerview recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      missingName = "titlebar";
      CommonTitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new QuickBaseRefreshBinding((LinearLayout) rootView, recycleview, titlebar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
