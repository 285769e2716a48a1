/*
 * Inflates a layout rooted in a LinearLayout and binds two children: a RecyclerView and an
 * HtmlView. inflate delegates to bind, which checks recycle_view before tv_title and throws a
 * NullPointerException naming the first one missing.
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
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutLolHeroHanbokAdvantageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final HtmlView titleView;

  private LayoutLolHeroHanbokAdvantageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull HtmlView titleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is returned detached and without layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutLolHeroHanbokAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it after
   * inflation and before bind.
   */
  @NonNull
  public static LayoutLolHeroHanbokAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lol_hero_hanbok_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLolHeroHanbokAdvantageBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String viewName;
    // A missing recycle_view reports recycleView and leaves tv_title unchecked; the object is
    // built only when both are found.
    missingId: {
      viewName = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      viewName = "tvTitle";
      HtmlView titleView = rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new LayoutLolHeroHanbokAdvantageBinding((LinearLayout) rootView, recycleView,
          titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
