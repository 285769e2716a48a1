/*
 * Holds the RelativeLayout root of one layout and final references to nine views inside it,
 * including a pull-to-refresh list and a CommonTitleBar. Both inflate overloads create the tree
 * through the three-argument form, which optionally attaches it and then calls bind. bind resolves
 * each view by ID in declaration order. It throws on the first absent view or passes all of them
 * to the private constructor. Because fields are set once, the binding only ever reflects the tree
 * it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.CommonTitleBar;

public final class FragmentFeedbackCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutClickFeedback;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final PullToRefreshRecylerview recycleview;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so construction always goes through bind and its null checks.
   */
  private FragmentFeedbackCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutClickFeedback, @NonNull RelativeLayout layoutHeader,
      @NonNull PullToRefreshRecylerview recycleview, @NonNull CommonTitleBar titlebar,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutCenter = layoutCenter;
    this.layoutClickFeedback = layoutClickFeedback;
    this.layoutHeader = layoutHeader;
    this.recycleview = recycleview;
    this.titlebar = titlebar;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return this layout's own root, which bind needs. A supplied
    // parent still shapes the layout params. If attachToParent is true, parent must not be null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_feedback_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackCenterBinding bind(@NonNull View rootView) {
    String missingId;
    // Every lookup is preceded by storing its field name, so breaking out of this labeled block
    // leaves missingId naming the failed view. The nine checks run in a fixed order. With both
    // titlebar and tvTitle missing, the exception names titlebar, and later views are never looked
    // up.
    missingId: {
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "layoutCenter";
      LinearLayout layoutCenter = rootView.findViewById(R.id.layout_center);
      if (layoutCenter == null) {
        break missingId;
      }

      missingId = "layoutClickFeedback";
      LinearLayout layoutClickFeedback = rootView.findViewById(R.id.layout_click_feedback);
      if (layoutClickFeedback == null) {
        break missingId;
      }

      missingId = "layoutHeader";
      RelativeLayout layoutHeader = rootView.findViewById(R.id.layout_header);
      if (layoutHeader == null) {
        break missingId;
      }

      missingId = "recycleview";
      PullToRefreshRecylerview recycleview = rootView.findViewById(R.id.recycleview);
      if (recycleview == null) {
        break missingId;
      }

      missingId = "titlebar";
      CommonTitleBar titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      missingId = "tvQuestionTitle";
      TextView tvQuestionTitle = rootView.findViewById(R.id.tv_question_title);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the cast throws ClassCastException if the
      // root passed to bind is not a RelativeLayout.
      return new FragmentFeedbackCenterBinding((RelativeLayout) rootView, ivLogo, layoutCenter,
          layoutClickFeedback, layoutHeader, recycleview, titlebar, tvQuestionTitle, tvSubTitle,
          tvTitle);
    }
    // The text uses the field name rather than the resource ID, for example "Missing required view
    // with ID: layoutClickFeedback".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
