/*
 * Holds typed references to the CoordinatorLayout root of one layout tree and to seven views
 * inside it, so callers need no lookups of their own. Both inflate overloads end in bind, which
 * finds each required view by ID and throws on the first one that is absent. Otherwise bind hands
 * every reference to the private constructor. Because the fields are final, a binding stays tied
 * to the tree it was built from, and a new tree needs a new inflate or bind call.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentEpPlanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppBarLayout epAppBarLayout;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecyclerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarChild;

  @NonNull
  public final TextView tvToolName;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentEpPlanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppBarLayout epAppBarLayout, @NonNull ImageButton ibtToolBack,
      @NonNull PullToRefreshRecylerview pullToRefreshRecyclerview, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarChild, @NonNull TextView tvToolName) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.epAppBarLayout = epAppBarLayout;
    this.ibtToolBack = ibtToolBack;
    this.pullToRefreshRecyclerview = pullToRefreshRecyclerview;
    this.toolbar = toolbar;
    this.toolbarChild = toolbarChild;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without layout params taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below means the method returns the layout
    // root rather than the parent. A non-null parent still lets the inflater build matching layout
    // params. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_ep_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpPlanBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores the field name before its lookup, so a break reaches the throw carrying the
    // first absent view. The order is fixed: if both ibtToolBack and toolbar are missing, only
    // ibtToolBack is reported.
    missingId: {
      missingId = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      missingId = "epAppBarLayout";
      AppBarLayout epAppBarLayout = rootView.findViewById(R.id.ep_appBarLayout);
      if (epAppBarLayout == null) {
        break missingId;
      }

      missingId = "ibtToolBack";
      ImageButton ibtToolBack = rootView.findViewById(R.id.ibt_tool_back);
      if (ibtToolBack == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecyclerview";
      PullToRefreshRecylerview pullToRefreshRecyclerview = rootView.findViewById(R.id.pullToRefreshRecyclerview);
      if (pullToRefreshRecyclerview == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "toolbarChild";
      RelativeLayout toolbarChild = rootView.findViewById(R.id.toolbar_child);
      if (toolbarChild == null) {
        break missingId;
      }

      missingId = "tvToolName";
      TextView tvToolName = rootView.findViewById(R.id.tv_tool_name);
      if (tvToolName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the given view is not a CoordinatorLayout.
      return new FragmentEpPlanBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          epAppBarLayout, ibtToolBack, pullToRefreshRecyclerview, toolbar, toolbarChild, tvToolName);
    }
    // The message carries the field name, not the resource name, for example "Missing required
    // view with ID: toolbarChild".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
