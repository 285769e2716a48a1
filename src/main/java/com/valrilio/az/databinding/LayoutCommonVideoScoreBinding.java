/*
 * Binds the views of the layout_common_video_score layout to typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload creates the layout and hands
 * the new top view to bind. Callers that inflated the view themselves can call bind directly. bind
 * looks up 29 child views by resource ID in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming it. Only when all 29 are found does it call the private
 * constructor, so every public field of a returned instance is non-null. Instances hold no other
 * state.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.views.MarqueeTextView;
import com.valrilio.app.ui.views.swipeback.DisallowInterceptEventFrameLayout;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot; the constructor
 * is private, so bind is the only way to get an instance.
 */
public final class LayoutCommonVideoScoreBinding implements ViewBinding {
  /**
   * The top view passed to bind, cast to DisallowInterceptEventFrameLayout and exposed only
   * through getRoot; it is kept apart from the public baseLayout field, which bind finds by ID.
   */
  @NonNull
  private final DisallowInterceptEventFrameLayout root;

  @NonNull
  public final DisallowInterceptEventFrameLayout baseLayout;

  @NonNull
  public final DetailScoreFunView cbClock;

  @NonNull
  public final ConstraintLayout clDefinition;

  @NonNull
  public final ConstraintLayout clDefinitionFull;

  @NonNull
  public final ConstraintLayout clDefinitionRight;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivCloseDefinition;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView ivSignalSource;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ImageView ivTopShare;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout llSubActionbar;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final RelativeLayout rlDefinitionFull;

  @NonNull
  public final RelativeLayout rlLeave;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlThumbnail;

  @NonNull
  public final RelativeLayout rlThumbnailPlay;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RecyclerView rvDefinition;

  @NonNull
  public final RecyclerView rvDefinitionFull;

  @NonNull
  public final TextView tvDefinitionDes;

  @NonNull
  public final AppCompatTextView tvLeave;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final View vMaskSmallWindow;

  /**
   * Called only from bind after all 29 lookups returned a view, which is why no field needs a null
   * check here. Several arguments share a type, such as the RelativeLayout and ImageView ones, so
   * swapping two of them would still compile but would bind the wrong views.
   */
  private LayoutCommonVideoScoreBinding(@NonNull DisallowInterceptEventFrameLayout root,
      @NonNull DisallowInterceptEventFrameLayout baseLayout, @NonNull DetailScoreFunView cbClock,
      @NonNull ConstraintLayout clDefinition, @NonNull ConstraintLayout clDefinitionFull,
      @NonNull ConstraintLayout clDefinitionRight, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView ivCloseDefinition, @NonNull ImageView ivPlay,
      @NonNull TextView ivSignalSource, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivTitleIcon, @NonNull ImageView ivTopBack, @NonNull ImageView ivTopShare,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout llSubActionbar,
      @NonNull RelativeLayout rlActionbar, @NonNull RelativeLayout rlDefinitionFull,
      @NonNull RelativeLayout rlLeave, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlThumbnail, @NonNull RelativeLayout rlThumbnailPlay,
      @NonNull RelativeLayout rlVideo, @NonNull RecyclerView rvDefinition,
      @NonNull RecyclerView rvDefinitionFull, @NonNull TextView tvDefinitionDes,
      @NonNull AppCompatTextView tvLeave, @NonNull TextView tvRetry,
      @NonNull MarqueeTextView tvTitle, @NonNull View vMaskSmallWindow) {
    this.root = root;
    this.baseLayout = baseLayout;
    this.cbClock = cbClock;
    this.clDefinition = clDefinition;
    this.clDefinitionFull = clDefinitionFull;
    this.clDefinitionRight = clDefinitionRight;
    this.contentLayout = contentLayout;
    this.ivCloseDefinition = ivCloseDefinition;
    this.ivPlay = ivPlay;
    this.ivSignalSource = ivSignalSource;
    this.ivThumbnail = ivThumbnail;
    this.ivTitleIcon = ivTitleIcon;
    this.ivTopBack = ivTopBack;
    this.ivTopShare = ivTopShare;
    this.layoutTitle = layoutTitle;
    this.llSubActionbar = llSubActionbar;
    this.rlActionbar = rlActionbar;
    this.rlDefinitionFull = rlDefinitionFull;
    this.rlLeave = rlLeave;
    this.rlLoading = rlLoading;
    this.rlThumbnail = rlThumbnail;
    this.rlThumbnailPlay = rlThumbnailPlay;
    this.rlVideo = rlVideo;
    this.rvDefinition = rvDefinition;
    this.rvDefinitionFull = rvDefinitionFull;
    this.tvDefinitionDes = tvDefinitionDes;
    this.tvLeave = tvLeave;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.vMaskSmallWindow = vMaskSmallWindow;
  }

  /**
   * Returns the same object that was handed to bind, narrowed from View so callers need no cast.
   */
  @Override
  @NonNull
  public DisallowInterceptEventFrameLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent and does not attach, so the layout_* attributes on the layout's top view are
   * not turned into layout params; a container that adds this view later supplies its own
   * defaults.
   */
  @NonNull
  public static LayoutCommonVideoScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static LayoutCommonVideoScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout params and the
    // call returns the new top view. With attachToRoot true it would return parent, which bind
    // cannot use as its root.
    View root = inflater.inflate(R.layout.layout_common_video_score, parent, false);
    if (attachToParent) {
      // Adds the view as the last child of parent, keeping the layout params built during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after attaching, so if an ID is missing bind throws while the view is already
    // in parent.
    return bind(root);
  }

  /**
   * Works for any view whose hierarchy holds all 29 IDs and whose own class is
   * DisallowInterceptEventFrameLayout. Otherwise it throws a NullPointerException for the first
   * absent ID or a ClassCastException.
   */
  @NonNull
  public static LayoutCommonVideoScoreBinding bind(@NonNull View rootView) {
    // Name of the view looked up last; reported when that view is missing.
    String missingId;
    // A break leaves this labeled block and skips the constructor call; because the block ends in
    // a return, the throw below is reached only through a break.
    missingId: {
      // Each step records the name before the lookup, so missingId already holds that view's name
      // when the lookup returns null. Example: if R.id.rl_loading is absent, the 18 lookups before
      // it succeed and missingId becomes "rlLoading". The null result then breaks out, the
      // remaining 10 lookups never run and the message ends in "rlLoading".
      missingId = "baseLayout";
      // findViewById is generic, so the assignment casts to the declared type; a view with this ID
      // but a different class throws ClassCastException here rather than the NullPointerException
      // below.
      DisallowInterceptEventFrameLayout baseLayout = rootView.findViewById(R.id.base_layout);
      if (baseLayout == null) {
        break missingId;
      }

      missingId = "cbClock";
      DetailScoreFunView cbClock = rootView.findViewById(R.id.cb_clock);
      if (cbClock == null) {
        break missingId;
      }

      missingId = "clDefinition";
      ConstraintLayout clDefinition = rootView.findViewById(R.id.cl_definition);
      if (clDefinition == null) {
        break missingId;
      }

      missingId = "clDefinitionFull";
      ConstraintLayout clDefinitionFull = rootView.findViewById(R.id.cl_definition_full);
      if (clDefinitionFull == null) {
        break missingId;
      }

      missingId = "clDefinitionRight";
      ConstraintLayout clDefinitionRight = rootView.findViewById(R.id.cl_definition_right);
      if (clDefinitionRight == null) {
        break missingId;
      }

      missingId = "contentLayout";
      RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "ivCloseDefinition";
      ImageView ivCloseDefinition = rootView.findViewById(R.id.iv_close_definition);
      if (ivCloseDefinition == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingId = "ivSignalSource";
      TextView ivSignalSource = rootView.findViewById(R.id.iv_signal_source);
      if (ivSignalSource == null) {
        break missingId;
      }

      missingId = "ivThumbnail";
      ImageView ivThumbnail = rootView.findViewById(R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        break missingId;
      }

      missingId = "ivTitleIcon";
      ImageView ivTitleIcon = rootView.findViewById(R.id.iv_title_icon);
      if (ivTitleIcon == null) {
        break missingId;
      }

      missingId = "ivTopBack";
      ImageView ivTopBack = rootView.findViewById(R.id.iv_top_back);
      if (ivTopBack == null) {
        break missingId;
      }

      missingId = "ivTopShare";
      ImageView ivTopShare = rootView.findViewById(R.id.iv_top_share);
      if (ivTopShare == null) {
        break missingId;
      }

      missingId = "layoutTitle";
      LinearLayout layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }

      missingId = "llSubActionbar";
      LinearLayout llSubActionbar = rootView.findViewById(R.id.ll_sub_actionbar);
      if (llSubActionbar == null) {
        break missingId;
      }

      missingId = "rlActionbar";
      RelativeLayout rlActionbar = rootView.findViewById(R.id.rl_actionbar);
      if (rlActionbar == null) {
        break missingId;
      }

      missingId = "rlDefinitionFull";
      RelativeLayout rlDefinitionFull = rootView.findViewById(R.id.rl_definition_full);
      if (rlDefinitionFull == null) {
        break missingId;
      }

      missingId = "rlLeave";
      RelativeLayout rlLeave = rootView.findViewById(R.id.rl_leave);
      if (rlLeave == null) {
        break missingId;
      }

      missingId = "rlLoading";
      RelativeLayout rlLoading = rootView.findViewById(R.id.rl_loading);
      if (rlLoading == null) {
        break missingId;
      }

      missingId = "rlThumbnail";
      RelativeLayout rlThumbnail = rootView.findViewById(R.id.rl_thumbnail);
      if (rlThumbnail == null) {
        break missingId;
      }

      missingId = "rlThumbnailPlay";
      RelativeLayout rlThumbnailPlay = rootView.findViewById(R.id.rl_thumbnail_play);
      if (rlThumbnailPlay == null) {
        break missingId;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingId;
      }

      missingId = "rvDefinition";
      RecyclerView rvDefinition = rootView.findViewById(R.id.rv_definition);
      if (rvDefinition == null) {
        break missingId;
      }

      missingId = "rvDefinitionFull";
      RecyclerView rvDefinitionFull = rootView.findViewById(R.id.rv_definition_full);
      if (rvDefinitionFull == null) {
        break missingId;
      }

      missingId = "tvDefinitionDes";
      TextView tvDefinitionDes = rootView.findViewById(R.id.tv_definition_des);
      if (tvDefinitionDes == null) {
        break missingId;
      }

      missingId = "tvLeave";
      AppCompatTextView tvLeave = rootView.findViewById(R.id.tv_leave);
      if (tvLeave == null) {
        break missingId;
      }

      missingId = "tvRetry";
      TextView tvRetry = rootView.findViewById(R.id.tv_retry);
      if (tvRetry == null) {
        break missingId;
      }

      missingId = "tvTitle";
      MarqueeTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vMaskSmallWindow";
      // This lookup is typed as plain View, so a view of any class with this ID is accepted; only
      // its absence fails.
      View vMaskSmallWindow = rootView.findViewById(R.id.v_mask_small_window);
      if (vMaskSmallWindow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView itself becomes root, and this cast
      // throws ClassCastException if the top view is not a DisallowInterceptEventFrameLayout.
      return new LayoutCommonVideoScoreBinding((DisallowInterceptEventFrameLayout) rootView,
          baseLayout, cbClock, clDefinition, clDefinitionFull, clDefinitionRight, contentLayout,
          ivCloseDefinition, ivPlay, ivSignalSource, ivThumbnail, ivTitleIcon, ivTopBack,
          ivTopShare, layoutTitle, llSubActionbar, rlActionbar, rlDefinitionFull, rlLeave,
          rlLoading, rlThumbnail, rlThumbnailPlay, rlVideo, rvDefinition, rvDefinitionFull,
          tvDefinitionDes, tvLeave, tvRetry, tvTitle, vMaskSmallWindow);
    }
    // missingId holds the field-style name of the first absent view in lookup order, not the
    // resource ID name (for example "rlLoading" rather than rl_loading).
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
