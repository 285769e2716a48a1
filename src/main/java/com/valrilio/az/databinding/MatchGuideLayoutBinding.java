/*
 * Gives typed access to the match_guide_layout tree: a FrameLayout root, an inner FrameLayout,
 * four ImageViews, a LinearLayout, two RelativeLayouts and a title TextView. Inflation leads to
 * bind, which checks the nine views one after another and builds the binding only if all of them
 * exist. Each field is final and assigned once in the private constructor, so the views a binding
 * holds never change after creation.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class MatchGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvTitle;

  private MatchGuideLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llGuide, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llGuide = llGuide;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; the root is attached separately below.
    View root = inflater.inflate(R.layout.match_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGuideLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      // Nine lookups run in declaration order. Example: with iv_close missing, flRoot and ivArrow
      // are found, the exception names ivClose, and ivLeft through tvTitle are never searched.
      FrameLayout flRoot = rootView.findViewById(R.id.fl_root);
      if (flRoot == null) {
        id = "flRoot";
        break missingId;
      }
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        id = "ivArrow";
        break missingId;
      }
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        id = "ivClose";
        break missingId;
      }
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        id = "ivLeft";
        break missingId;
      }
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        id = "ivRight";
        break missingId;
      }
      LinearLayout llGuide = rootView.findViewById(R.id.ll_guide);
      if (llGuide == null) {
        id = "llGuide";
        break missingId;
      }
      RelativeLayout rlLeft = rootView.findViewById(R.id.rl_left);
      if (rlLeft == null) {
        id = "rlLeft";
        break missingId;
      }
      RelativeLayout rlRight = rootView.findViewById(R.id.rl_right);
      if (rlRight == null) {
        id = "rlRight";
        break missingId;
      }
      // tv_title also appears in other bindings; findViewById searches only this root's subtree,
      // so a TextView elsewhere on screen with that ID cannot be picked up.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = "tvTitle";
        break missingId;
      }
      // rootView is cast to FrameLayout only here, after every lookup has passed.
      return new MatchGuideLayoutBinding((FrameLayout) rootView, flRoot, ivArrow, ivClose, ivLeft,
          ivRight, llGuide, rlLeft, rlRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
