/*
 * Holds typed references to the views of the activity_world_cup_subject layout, whose root is a
 * LinearLayout containing a pull-to-refresh list, a title and several image views. Callers get an
 * instance through inflate, which builds the view tree and hands it to bind, or they call bind
 * directly on a tree they already have. bind looks up eight views by ID and constructs the object
 * only when all of them are found. The fields are final and assigned once, so a binding stays tied
 * to the one tree it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;

public final class ActivityWorldCupSubjectBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it is given to LinearLayout, so it must be handed
   * the root of this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View guide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopTitle;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Bound from the view with ID pullToRefreshRecylerview, so a missing view is reported under that
   * name rather than under this field's name.
   */
  @NonNull
  public final PullToRefreshListView pullToRefreshListView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBack;

  private ActivityWorldCupSubjectBinding(@NonNull LinearLayout rootView, @NonNull View guide,
      @NonNull ImageView ivBack, @NonNull ImageView ivTopBg, @NonNull ImageView ivTopTitle,
      @NonNull LinearLayout llRoot, @NonNull PullToRefreshListView pullToRefreshListView,
      @NonNull TextView tvTitle, @NonNull View viewBack) {
    this.rootView = rootView;
    this.guide = guide;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.ivTopTitle = ivTopTitle;
    this.llRoot = llRoot;
    this.pullToRefreshListView = pullToRefreshListView;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorldCupSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so the root's
    // layout_ attributes only take effect once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorldCupSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout parameters that suit it. Passing false makes inflate
    // return the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_world_cup_subject, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorldCupSubjectBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can be reported.
    String missingId;
    // Labeled block: each failed lookup breaks out to the throw below and skips construction; only
    // falling through every check reaches the return.
    missingId: {
      missingId = "guide";
      View guide = rootView.findViewById(R.id.guide);
      if (guide == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivTopBg";
      ImageView ivTopBg = rootView.findViewById(R.id.iv_top_bg);
      if (ivTopBg == null) {
        break missingId;
      }

      missingId = "ivTopTitle";
      ImageView ivTopTitle = rootView.findViewById(R.id.iv_top_title);
      if (ivTopTitle == null) {
        break missingId;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      PullToRefreshListView pullToRefreshListView = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshListView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewBack";
      View viewBack = rootView.findViewById(R.id.view_back);
      if (viewBack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException, and only after all eight lookups have succeeded.
      return new ActivityWorldCupSubjectBinding((LinearLayout) rootView, guide, ivBack, ivTopBg,
          ivTopTitle, llRoot, pullToRefreshListView, tvTitle, viewBack);
    }
    // Example: if tv_title is absent, missingId was last set to tvTitle, so the message ends with
    // that name, and view_back is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
