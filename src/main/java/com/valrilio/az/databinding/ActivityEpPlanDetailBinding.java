/*
 * Binds R.layout.activity_ep_plan_detail, whose root is a RelativeLayout rather than a
 * LinearLayout. bind finds five views by id: a back button, a top FrameLayout, a GuessPlanPayView,
 * a pull-to-refresh recycler view and a RelativeLayout under rl_root. It passes them with the root
 * to the private constructor. A missing view aborts bind with a NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessPlanPayView;

public final class ActivityEpPlanDetailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final GuessPlanPayView normalPayBottom;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  /**
   * Found with findViewById, which also matches the root itself. This is therefore whichever view
   * in the tree, the root included, carries R.id.rl_root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ActivityEpPlanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backView, @NonNull FrameLayout flTop,
      @NonNull GuessPlanPayView normalPayBottom, @NonNull PullToRefreshRecylerview recyclerView,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.backView = backView;
    this.flTop = flTop;
    this.normalPayBottom = normalPayBottom;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the returned view. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ep_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpPlanDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    missingId: {
      missingId = "downloadBackView";
      ImageButton backView = (ImageButton) rootView.findViewById(R.id.download_back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = (FrameLayout) rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "normalPayBottom";
      // GuessPlanPayView is a project view, and the cast throws ClassCastException if
      // normal_pay_bottom holds another type.
      GuessPlanPayView normalPayBottom = (GuessPlanPayView) rootView.findViewById(R.id.normal_pay_bottom);
      if (normalPayBottom == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecyclerview";
      PullToRefreshRecylerview recyclerView = (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rlRoot";
      RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. Throws ClassCastException unless the bound
      // root is a RelativeLayout.
      return new ActivityEpPlanDetailBinding((RelativeLayout) rootView, backView, flTop,
          normalPayBottom, recyclerView, rlRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
