/*
 * Holds typed references to the views of the main-team tool bar layout: a ConstraintLayout root
 * with two ImageViews and four TextViews. Both inflate overloads end in bind, which looks up each
 * child by id in field order. bind either returns a binding with every field non-null or throws on
 * the first absent view. The binding keeps no other state, so callers read its public fields and
 * reach the tree through getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutMainTeamToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvChangeMainTeam;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has null-checked every argument first.
   */
  private LayoutMainTeamToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgImage, @NonNull ImageView ivLogo,
      @NonNull TextView tvChangeMainTeam, @NonNull TextView tvFeedback,
      @NonNull TextView tvSubscribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBgImage = ivBgImage;
    this.ivLogo = ivLogo;
    this.tvChangeMainTeam = tvChangeMainTeam;
    this.tvFeedback = tvFeedback;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTeamToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTeamToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the inflater never attaches here, so bind always
    // receives this layout's own root. Attaching happens in the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_team_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTeamToolBarBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup records its name before it runs, so a break leaves missingId naming the first
    // absent view. For example, if tv_feedback is absent the message ends in tvFeedback, and
    // tv_subscribe and tv_title are never looked up.
    missingId: {
      missingId = "ivBgImage";
      ImageView ivBgImage = rootView.findViewById(R.id.iv_bg_image);
      if (ivBgImage == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "tvChangeMainTeam";
      TextView tvChangeMainTeam = rootView.findViewById(R.id.tv_change_main_team);
      if (tvChangeMainTeam == null) {
        break missingId;
      }

      missingId = "tvFeedback";
      TextView tvFeedback = rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      missingId = "tvSubscribe";
      TextView tvSubscribe = rootView.findViewById(R.id.tv_subscribe);
      if (tvSubscribe == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutMainTeamToolBarBinding((ConstraintLayout) rootView, ivBgImage, ivLogo,
          tvChangeMainTeam, tvFeedback, tvSubscribe, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
