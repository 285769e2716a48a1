/*
 * Gives typed access to the views of the item_short_video_controller layout that bind looks up, so
 * callers reach each view through a final field instead of repeated findViewById calls. Every
 * instance comes from bind, called directly or through one of the two inflate methods. bind
 * searches the given root for each ID in turn, stops at the first one it cannot find, and throws a
 * NullPointerException that names the matching field. Only when every lookup succeeds does it call
 * the private constructor, which copies each reference into a field. getRoot then returns the root
 * that was bound, and the instance holds no other state.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ScaleTextView;

/**
 * Because the constructor is private and only bind calls it, any instance a caller holds means all
 * 73 view lookups succeeded. getRoot meets the ViewBinding contract by returning the
 * RelativeLayout that was handed to bind.
 */
public final class ItemShortVideoControllerBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to RelativeLayout there. It is kept private and
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseRl;

  @NonNull
  public final ImageView bottomIvPause;

  @NonNull
  public final TextView btnAdvCancel;

  @NonNull
  public final TextView btnAdvRetry;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final CheckBox cbAdvVoice;

  @NonNull
  public final CheckBox cbBottomRightVoice;

  @NonNull
  public final CheckBox cbBottomVoice;

  @NonNull
  public final CheckBox cbDanmaku;

  @NonNull
  public final CheckBox cbDanmakuFullscreen;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final ImageView ivAdvBack;

  @NonNull
  public final ImageView ivAdvErrorBack;

  @NonNull
  public final ImageView ivAdvFullScreen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBaseBack;

  @NonNull
  public final ImageView ivDefinition;

  @NonNull
  public final ImageView ivErrorBack;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivFullScreenFullscreen;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivMaskBottom;

  @NonNull
  public final ImageView ivMaskTop;

  @NonNull
  public final ImageView ivPickUpController;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTopFullRate;

  @NonNull
  public final ImageView ivTopFullShare;

  @NonNull
  public final LinearLayout layoutSmallWindowGuide;

  /**
   * Declared as plain View, so bind stores the lookup result without a cast and any view class at
   * R.id.line is accepted.
   */
  @NonNull
  public final View line;

  /**
   * Declared as RelativeLayout, like llError, llInnerFinish and llLoading, even though other
   * ll-prefixed fields are LinearLayout. bind casts to this type, so the view at this ID must be a
   * RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAdvError;

  @NonNull
  public final LinearLayout llAdvLoading;

  @NonNull
  public final LinearLayout llAdvNet;

  @NonNull
  public final LinearLayout llAdvTop;

  @NonNull
  public final LinearLayout llDelayEnd;

  @NonNull
  public final RelativeLayout llError;

  @NonNull
  public final RelativeLayout llInnerFinish;

  @NonNull
  public final RelativeLayout llLoading;

  @NonNull
  public final LinearLayout llNet;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llytSendDanmakuFullscreen;

  @NonNull
  public final LinearLayout lyShare;

  /**
   * Typed as ToggleButton, so callers get its checked-state methods without casting. bind casts
   * the view at R.id.play_toggleButton to this type.
   */
  @NonNull
  public final ToggleButton playToggleButton;

  @NonNull
  public final ImageView replayTopMoreTv;

  @NonNull
  public final RelativeLayout rlAdv;

  @NonNull
  public final RelativeLayout rlAdvControllerView;

  @NonNull
  public final RelativeLayout rlControllerView;

  @NonNull
  public final RelativeLayout rlReplay;

  /**
   * This field and seekbarTimeFullscreen come from two different IDs. A view carries only one ID,
   * so they are always separate SeekBar objects, and setting progress on one does not move the
   * other.
   */
  @NonNull
  public final SeekBar seekbarTime;

  @NonNull
  public final SeekBar seekbarTimeFullscreen;

  @NonNull
  public final LinearLayout shortcontrollerFootLayout;

  @NonNull
  public final LinearLayout shortcontrollerFootLayoutFullscreen;

  @NonNull
  public final ImageView smallWindow;

  @NonNull
  public final ImageView topCast;

  @NonNull
  public final ImageView topMoreTv;

  @NonNull
  public final TextView tvAdvDetail;

  @NonNull
  public final TextView tvAdvErrorRetry;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorRetry;

  @NonNull
  public final TextView tvNetHint;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvPlayTimeFullscreen;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvSendDanmaku;

  @NonNull
  public final TextView tvSendDanmakuFoot;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareCircle;

  @NonNull
  public final TextView tvShareWechat;

  /**
   * This is the only field whose type comes from the app's own package rather than android.widget.
   * bind casts the view at R.id.tv_title to ScaleTextView, so a plain TextView at that ID would
   * throw ClassCastException during binding.
   */
  @NonNull
  public final ScaleTextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalTimeFullscreen;

  /**
   * The constructor checks nothing and relies on bind having found every view. Many parameters
   * share a type, so the argument order at the call in bind must match this parameter list
   * exactly. A swapped pair would still compile but would bind the wrong view to a field.
   */
  private ItemShortVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseRl, @NonNull ImageView bottomIvPause, @NonNull TextView btnAdvCancel,
      @NonNull TextView btnAdvRetry, @NonNull TextView btnCancel, @NonNull TextView btnRetry,
      @NonNull CheckBox cbAdvVoice, @NonNull CheckBox cbBottomRightVoice,
      @NonNull CheckBox cbBottomVoice, @NonNull CheckBox cbDanmaku,
      @NonNull CheckBox cbDanmakuFullscreen, @NonNull CheckBox cbVoice, @NonNull ImageView ivAdvBack,
      @NonNull ImageView ivAdvErrorBack, @NonNull ImageView ivAdvFullScreen, @NonNull ImageView ivBack,
      @NonNull ImageView ivBaseBack, @NonNull ImageView ivDefinition, @NonNull ImageView ivErrorBack,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivFullScreenFullscreen,
      @NonNull ImageView ivLoadingBack, @NonNull ImageView ivMask, @NonNull ImageView ivMaskBottom,
      @NonNull ImageView ivMaskTop, @NonNull ImageView ivPickUpController, @NonNull ImageView ivPlay,
      @NonNull ImageView ivTopFullRate, @NonNull ImageView ivTopFullShare,
      @NonNull LinearLayout layoutSmallWindowGuide, @NonNull View line,
      @NonNull RelativeLayout llAdvError, @NonNull LinearLayout llAdvLoading,
      @NonNull LinearLayout llAdvNet, @NonNull LinearLayout llAdvTop,
      @NonNull LinearLayout llDelayEnd, @NonNull RelativeLayout llError,
      @NonNull RelativeLayout llInnerFinish, @NonNull RelativeLayout llLoading,
      @NonNull LinearLayout llNet, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llytSendDanmakuFullscreen, @NonNull LinearLayout lyShare,
      @NonNull ToggleButton playToggleButton, @NonNull ImageView replayTopMoreTv,
      @NonNull RelativeLayout rlAdv, @NonNull RelativeLayout rlAdvControllerView,
      @NonNull RelativeLayout rlControllerView, @NonNull RelativeLayout rlReplay,
      @NonNull SeekBar seekbarTime, @NonNull SeekBar seekbarTimeFullscreen,
      @NonNull LinearLayout shortcontrollerFootLayout,
      @NonNull LinearLayout shortcontrollerFootLayoutFullscreen, @NonNull ImageView smallWindow,
      @NonNull ImageView topCast, @NonNull ImageView topMoreTv, @NonNull TextView tvAdvDetail,
      @NonNull TextView tvAdvErrorRetry, @NonNull TextView tvContent, @NonNull TextView tvErrorRetry,
      @NonNull TextView tvNetHint, @NonNull TextView tvPlayNum, @NonNull TextView tvPlayTime,
      @NonNull TextView tvPlayTimeFullscreen, @NonNull TextView tvReplay,
      @NonNull TextView tvSendDanmaku, @NonNull TextView tvSendDanmakuFoot,
      @NonNull TextView tvShare, @NonNull TextView tvShareCircle, @NonNull TextView tvShareWechat,
      @NonNull ScaleTextView tvTitle, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTotalTimeFullscreen) {
    // Each assignment only copies a reference. No view is changed, re-parented or inspected here.
    this.rootView = rootView;
    this.baseRl = baseRl;
    this.bottomIvPause = bottomIvPause;
    this.btnAdvCancel = btnAdvCancel;
    this.btnAdvRetry = btnAdvRetry;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.cbAdvVoice = cbAdvVoice;
    this.cbBottomRightVoice = cbBottomRightVoice;
    this.cbBottomVoice = cbBottomVoice;
    this.cbDanmaku = cbDanmaku;
    this.cbDanmakuFullscreen = cbDanmakuFullscreen;
    this.cbVoice = cbVoice;
    this.ivAdvBack = ivAdvBack;
    this.ivAdvErrorBack = ivAdvErrorBack;
    this.ivAdvFullScreen = ivAdvFullScreen;
    this.ivBack = ivBack;
    this.ivBaseBack = ivBaseBack;
    this.ivDefinition = ivDefinition;
    this.ivErrorBack = ivErrorBack;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenFullscreen = ivFullScreenFullscreen;
    this.ivLoadingBack = ivLoadingBack;
    this.ivMask = ivMask;
    this.ivMaskBottom = ivMaskBottom;
    this.ivMaskTop = ivMaskTop;
    this.ivPickUpController = ivPickUpController;
    this.ivPlay = ivPlay;
    this.ivTopFullRate = ivTopFullRate;
    this.ivTopFullShare = ivTopFullShare;
    this.layoutSmallWindowGuide = layoutSmallWindowGuide;
    this.line = line;
    this.llAdvError = llAdvError;
    this.llAdvLoading = llAdvLoading;
    this.llAdvNet = llAdvNet;
    this.llAdvTop = llAdvTop;
    this.llDelayEnd = llDelayEnd;
    this.llError = llError;
    this.llInnerFinish = llInnerFinish;
    this.llLoading = llLoading;
    this.llNet = llNet;
    this.llTop = llTop;
    this.llytSendDanmakuFullscreen = llytSendDanmakuFullscreen;
    this.lyShare = lyShare;
    this.playToggleButton = playToggleButton;
    this.replayTopMoreTv = replayTopMoreTv;
    this.rlAdv = rlAdv;
    this.rlAdvControllerView = rlAdvControllerView;
    this.rlControllerView = rlControllerView;
    this.rlReplay = rlReplay;
    this.seekbarTime = seekbarTime;
    this.seekbarTimeFullscreen = seekbarTimeFullscreen;
    this.shortcontrollerFootLayout = shortcontrollerFootLayout;
    this.shortcontrollerFootLayoutFullscreen = shortcontrollerFootLayoutFullscreen;
    this.smallWindow = smallWindow;
    this.topCast = topCast;
    this.topMoreTv = topMoreTv;
    this.tvAdvDetail = tvAdvDetail;
    this.tvAdvErrorRetry = tvAdvErrorRetry;
    this.tvContent = tvContent;
    this.tvErrorRetry = tvErrorRetry;
    this.tvNetHint = tvNetHint;
    this.tvPlayNum = tvPlayNum;
    this.tvPlayTime = tvPlayTime;
    this.tvPlayTimeFullscreen = tvPlayTimeFullscreen;
    this.tvReplay = tvReplay;
    this.tvSendDanmaku = tvSendDanmaku;
    this.tvSendDanmakuFoot = tvSendDanmakuFoot;
    this.tvShare = tvShare;
    this.tvShareCircle = tvShareCircle;
    this.tvShareWechat = tvShareWechat;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTimeFullscreen = tvTotalTimeFullscreen;
  }

  /**
   * Returns the same RelativeLayout on every call. With the three-argument inflate, this is the
   * inflated layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not turned into
   * LayoutParams. The returned view is left detached, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but passes false for attaching. That way LayoutInflater returns the
   * layout's own root, which bind needs, rather than parent. When parent is non-null it is still
   * used to build LayoutParams for the root, which are kept when the view is attached later.
   */
  @NonNull
  public static ItemShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_video_controller, parent, false);
    // parent is dereferenced only on this branch, so it must be non-null whenever attachToParent
    // is true. addView appends the root as the last child, using the LayoutParams made during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after addView. If a lookup fails, the root stays attached to parent while the
    // exception propagates to the caller.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs. Each findViewById searches
   * rootView itself and its descendants. rootView is cast only in the final constructor call, so a
   * root of another class passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static ItemShortVideoControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its binding field.
    String missingId;
    // The labeled block lets each failed check jump straight to the throw, while every found view
    // stays a local in scope for the constructor call. missingId is set before each lookup, so
    // when a break happens it holds the name of the field being looked up.
    missingId: {
      missingId = "baseRl";
      // The cast runs before the null check. A view of another class at this ID throws
      // ClassCastException instead of reaching the break, while a null result casts without error
      // and triggers the break.
      RelativeLayout baseRl = (RelativeLayout) rootView.findViewById(R.id.base_rl);
      if (baseRl == null) {
        break missingId;
      }

      // Example: if base_rl is found but nothing has ID bottom_iv_pause, missingId is
      // "bottomIvPause" at the break, and the message is "Missing required view with ID:
      // bottomIvPause". It names the field, not the resource ID.
      missingId = "bottomIvPause";
      ImageView bottomIvPause = (ImageView) rootView.findViewById(R.id.bottom_iv_pause);
      if (bottomIvPause == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name. When several views are absent, only the
      // first in this order is reported.
      missingId = "btnAdvCancel";
      TextView btnAdvCancel = (TextView) rootView.findViewById(R.id.btn_adv_cancel);
      if (btnAdvCancel == null) {
        break missingId;
      }

      missingId = "btnAdvRetry";
      TextView btnAdvRetry = (TextView) rootView.findViewById(R.id.btn_adv_retry);
      if (btnAdvRetry == null) {
        break missingId;
      }

      missingId = "btnCancel";
      TextView btnCancel = (TextView) rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnRetry";
      TextView btnRetry = (TextView) rootView.findViewById(R.id.btn_retry);
      if (btnRetry == null) {
        break missingId;
      }

      missingId = "cbAdvVoice";
      CheckBox cbAdvVoice = (CheckBox) rootView.findViewById(R.id.cb_adv_voice);
      if (cbAdvVoice == null) {
        break missingId;
      }

      missingId = "cbBottomRightVoice";
      CheckBox cbBottomRightVoice = (CheckBox) rootView.findViewById(R.id.cb_bottom_right_voice);
      if (cbBottomRightVoice == null) {
        break missingId;
      }

      missingId = "cbBottomVoice";
      CheckBox cbBottomVoice = (CheckBox) rootView.findViewById(R.id.cb_bottom_voice);
      if (cbBottomVoice == null) {
        break missingId;
      }

      missingId = "cbDanmaku";
      CheckBox cbDanmaku = (CheckBox) rootView.findViewById(R.id.cb_danmaku);
      if (cbDanmaku == null) {
        break missingId;
      }

      missingId = "cbDanmakuFullscreen";
      CheckBox cbDanmakuFullscreen = (CheckBox) rootView.findViewById(R.id.cb_danmaku_fullscreen);
      if (cbDanmakuFullscreen == null) {
        break missingId;
      }

      // If two views in the subtree share an ID, findViewById returns only one of them, and only
      // that one is bound here.
      missingId = "cbVoice";
      CheckBox cbVoice = (CheckBox) rootView.findViewById(R.id.cb_voice);
      if (cbVoice == null) {
        break missingId;
      }

      missingId = "ivAdvBack";
      ImageView ivAdvBack = (ImageView) rootView.findViewById(R.id.iv_adv_back);
      if (ivAdvBack == null) {
        break missingId;
      }

      missingId = "ivAdvErrorBack";
      ImageView ivAdvErrorBack = (ImageView) rootView.findViewById(R.id.iv_adv_error_back);
      if (ivAdvErrorBack == null) {
        break missingId;
      }

      missingId = "ivAdvFullScreen";
      ImageView ivAdvFullScreen = (ImageView) rootView.findViewById(R.id.iv_adv_full_screen);
      if (ivAdvFullScreen == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivBaseBack";
      ImageView ivBaseBack = (ImageView) rootView.findViewById(R.id.iv_base_back);
      if (ivBaseBack == null) {
        break missingId;
      }

      missingId = "ivDefinition";
      ImageView ivDefinition = (ImageView) rootView.findViewById(R.id.iv_definition);
      if (ivDefinition == null) {
        break missingId;
      }

      missingId = "ivErrorBack";
      ImageView ivErrorBack = (ImageView) rootView.findViewById(R.id.iv_error_back);
      if (ivErrorBack == null) {
        break missingId;
      }

      missingId = "ivFullScreen";
      ImageView ivFullScreen = (ImageView) rootView.findViewById(R.id.iv_full_screen);
      if (ivFullScreen == null) {
        break missingId;
      }

      // R.id.iv_full_screen_fullscreen is a different ID from iv_full_screen, so this field and
      // ivFullScreen never refer to the same view.
      missingId = "ivFullScreenFullscreen";
      ImageView ivFullScreenFullscreen = (ImageView) rootView.findViewById(R.id.iv_full_screen_fullscreen);
      if (ivFullScreenFullscreen == null) {
        break missingId;
      }

      missingId = "ivLoadingBack";
      ImageView ivLoadingBack = (ImageView) rootView.findViewById(R.id.iv_loading_back);
      if (ivLoadingBack == null) {
        break missingId;
      }

      missingId = "ivMask";
      ImageView ivMask = (ImageView) rootView.findViewById(R.id.iv_mask);
      if (ivMask == null) {
        break missingId;
      }

      missingId = "ivMaskBottom";
      ImageView ivMaskBottom = (ImageView) rootView.findViewById(R.id.iv_mask_bottom);
      if (ivMaskBottom == null) {
        break missingId;
      }

      missingId = "ivMaskTop";
      ImageView ivMaskTop = (ImageView) rootView.findViewById(R.id.iv_mask_top);
      if (ivMaskTop == null) {
        break missingId;
      }

      missingId = "ivPickUpController";
      ImageView ivPickUpController = (ImageView) rootView.findViewById(R.id.iv_pick_up_controller);
      if (ivPickUpController == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView ivPlay = (ImageView) rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingId = "ivTopFullRate";
      ImageView ivTopFullRate = (ImageView) rootView.findViewById(R.id.iv_top_full_rate);
      if (ivTopFullRate == null) {
        break missingId;
      }

      missingId = "ivTopFullShare";
      ImageView ivTopFullShare = (ImageView) rootView.findViewById(R.id.iv_top_full_share);
      if (ivTopFullShare == null) {
        break missingId;
      }

      missingId = "layoutSmallWindowGuide";
      LinearLayout layoutSmallWindowGuide = (LinearLayout) rootView.findViewById(R.id.layout_small_window_guide);
      if (layoutSmallWindowGuide == null) {
        break missingId;
      }

      missingId = "line";
      // This is the one lookup without a cast, which matches the field's plain View type.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llAdvError";
      // This is a RelativeLayout cast despite the ll prefix, unlike the LinearLayout casts around
      // it.
      RelativeLayout llAdvError = (RelativeLayout) rootView.findViewById(R.id.ll_adv_error);
      if (llAdvError == null) {
        break missingId;
      }

      missingId = "llAdvLoading";
      LinearLayout llAdvLoading = (LinearLayout) rootView.findViewById(R.id.ll_adv_loading);
      if (llAdvLoading == null) {
        break missingId;
      }

      missingId = "llAdvNet";
      LinearLayout llAdvNet = (LinearLayout) rootView.findViewById(R.id.ll_adv_net);
      if (llAdvNet == null) {
        break missingId;
      }

      missingId = "llAdvTop";
      LinearLayout llAdvTop = (LinearLayout) rootView.findViewById(R.id.ll_adv_top);
      if (llAdvTop == null) {
        break missingId;
      }

      missingId = "llDelayEnd";
      LinearLayout llDelayEnd = (LinearLayout) rootView.findViewById(R.id.ll_delay_end);
      if (llDelayEnd == null) {
        break missingId;
      }

      missingId = "llError";
      RelativeLayout llError = (RelativeLayout) rootView.findViewById(R.id.ll_error);
      if (llError == null) {
        break missingId;
      }

      missingId = "llInnerFinish";
      RelativeLayout llInnerFinish = (RelativeLayout) rootView.findViewById(R.id.ll_inner_finish);
      if (llInnerFinish == null) {
        break missingId;
      }

      missingId = "llLoading";
      RelativeLayout llLoading = (RelativeLayout) rootView.findViewById(R.id.ll_loading);
      if (llLoading == null) {
        break missingId;
      }

      missingId = "llNet";
      LinearLayout llNet = (LinearLayout) rootView.findViewById(R.id.ll_net);
      if (llNet == null) {
        break missingId;
      }

      missingId = "llTop";
      LinearLayout llTop = (LinearLayout) rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missingId;
      }

      missingId = "llytSendDanmakuFullscreen";
      LinearLayout llytSendDanmakuFullscreen = (LinearLayout) rootView.findViewById(R.id.llyt_send_danmaku_fullscreen);
      if (llytSendDanmakuFullscreen == null) {
        break missingId;
      }

      missingId = "lyShare";
      LinearLayout lyShare = (LinearLayout) rootView.findViewById(R.id.ly_share);
      if (lyShare == null) {
        break missingId;
      }

      missingId = "playToggleButton";
      // R.id.play_toggleButton mixes case, unlike the other IDs. The field name is derived from it
      // the same way as for the rest.
      ToggleButton playToggleButton = (ToggleButton) rootView.findViewById(R.id.play_toggleButton);
      if (playToggleButton == null) {
        break missingId;
      }

      // This uses a different ID from topMoreTv, looked up later, so the two fields are distinct
      // ImageViews.
      missingId = "replayTopMoreTv";
      ImageView replayTopMoreTv = (ImageView) rootView.findViewById(R.id.replay_top_more_tv);
      if (replayTopMoreTv == null) {
        break missingId;
      }

      missingId = "rlAdv";
      RelativeLayout rlAdv = (RelativeLayout) rootView.findViewById(R.id.rl_adv);
      if (rlAdv == null) {
        break missingId;
      }

      missingId = "rlAdvControllerView";
      RelativeLayout rlAdvControllerView = (RelativeLayout) rootView.findViewById(R.id.rl_adv_controller_view);
      if (rlAdvControllerView == null) {
        break missingId;
      }

      missingId = "rlControllerView";
      RelativeLayout rlControllerView = (RelativeLayout) rootView.findViewById(R.id.rl_controller_view);
      if (rlControllerView == null) {
        break missingId;
      }

      missingId = "rlReplay";
      RelativeLayout rlReplay = (RelativeLayout) rootView.findViewById(R.id.rl_replay);
      if (rlReplay == null) {
        break missingId;
      }

      missingId = "seekbarTime";
      SeekBar seekbarTime = (SeekBar) rootView.findViewById(R.id.seekbar_time);
      if (seekbarTime == null) {
        break missingId;
      }

      missingId = "seekbarTimeFullscreen";
      // This second SeekBar lookup must succeed on its own. Finding seekbarTime above does not
      // satisfy it.
      SeekBar seekbarTimeFullscreen = (SeekBar) rootView.findViewById(R.id.seekbar_time_fullscreen);
      if (seekbarTimeFullscreen == null) {
        break missingId;
      }

      missingId = "shortcontrollerFootLayout";
      LinearLayout shortcontrollerFootLayout = (LinearLayout) rootView.findViewById(R.id.shortcontroller_foot_layout);
      if (shortcontrollerFootLayout == null) {
        break missingId;
      }

      missingId = "shortcontrollerFootLayoutFullscreen";
      // Like the other fullscreen fields, this one needs its own ID present in the layout. The
      // non-fullscreen lookup just before it does not cover it.
      LinearLayout shortcontrollerFootLayoutFullscreen = (LinearLayout) rootView.findViewById(R.id.shortcontroller_foot_layout_fullscreen);
      if (shortcontrollerFootLayoutFullscreen == null) {
        break missingId;
      }

      missingId = "smallWindow";
      ImageView smallWindow = (ImageView) rootView.findViewById(R.id.small_window);
      if (smallWindow == null) {
        break missingId;
      }

      missingId = "topCast";
      ImageView topCast = (ImageView) rootView.findViewById(R.id.top_cast);
      if (topCast == null) {
        break missingId;
      }

      // The view here is cast to ImageView, not TextView, so the view at top_more_tv must be an
      // ImageView.
      missingId = "topMoreTv";
      ImageView topMoreTv = (ImageView) rootView.findViewById(R.id.top_more_tv);
      if (topMoreTv == null) {
        break missingId;
      }

      missingId = "tvAdvDetail";
      TextView tvAdvDetail = (TextView) rootView.findViewById(R.id.tv_adv_detail);
      if (tvAdvDetail == null) {
        break missingId;
      }

      missingId = "tvAdvErrorRetry";
      TextView tvAdvErrorRetry = (TextView) rootView.findViewById(R.id.tv_adv_error_retry);
      if (tvAdvErrorRetry == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvErrorRetry";
      TextView tvErrorRetry = (TextView) rootView.findViewById(R.id.tv_error_retry);
      if (tvErrorRetry == null) {
        break missingId;
      }

      missingId = "tvNetHint";
      TextView tvNetHint = (TextView) rootView.findViewById(R.id.tv_net_hint);
      if (tvNetHint == null) {
        break missingId;
      }

      missingId = "tvPlayNum";
      TextView tvPlayNum = (TextView) rootView.findViewById(R.id.tv_play_num);
      if (tvPlayNum == null) {
        break missingId;
      }

      missingId = "tvPlayTime";
      TextView tvPlayTime = (TextView) rootView.findViewById(R.id.tv_play_time);
      if (tvPlayTime == null) {
        break missingId;
      }

      missingId = "tvPlayTimeFullscreen";
      TextView tvPlayTimeFullscreen = (TextView) rootView.findViewById(R.id.tv_play_time_fullscreen);
      if (tvPlayTimeFullscreen == null) {
        break missingId;
      }

      missingId = "tvReplay";
      TextView tvReplay = (TextView) rootView.findViewById(R.id.tv_replay);
      if (tvReplay == null) {
        break missingId;
      }

      missingId = "tvSendDanmaku";
      TextView tvSendDanmaku = (TextView) rootView.findViewById(R.id.tv_send_danmaku);
      if (tvSendDanmaku == null) {
        break missingId;
      }

      missingId = "tvSendDanmakuFoot";
      TextView tvSendDanmakuFoot = (TextView) rootView.findViewById(R.id.tv_send_danmaku_foot);
      if (tvSendDanmakuFoot == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = (TextView) rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      missingId = "tvShareCircle";
      TextView tvShareCircle = (TextView) rootView.findViewById(R.id.tv_share_circle);
      if (tvShareCircle == null) {
        break missingId;
      }

      missingId = "tvShareWechat";
      TextView tvShareWechat = (TextView) rootView.findViewById(R.id.tv_share_wechat);
      if (tvShareWechat == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // A plain TextView at this ID throws ClassCastException here, because the cast targets
      // ScaleTextView.
      ScaleTextView tvTitle = (ScaleTextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTotalTime";
      TextView tvTotalTime = (TextView) rootView.findViewById(R.id.tv_total_time);
      if (tvTotalTime == null) {
        break missingId;
      }

      missingId = "tvTotalTimeFullscreen";
      // This is the last lookup. Reaching the return below means all 73 locals are non-null.
      TextView tvTotalTimeFullscreen = (TextView) rootView.findViewById(R.id.tv_total_time_fullscreen);
      if (tvTotalTimeFullscreen == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, after every lookup, and becomes the
      // value getRoot returns. The arguments follow the constructor's parameter order, which is
      // the same order as the lookups.
      return new ItemShortVideoControllerBinding((RelativeLayout) rootView, baseRl, bottomIvPause,
          btnAdvCancel, btnAdvRetry, btnCancel, btnRetry, cbAdvVoice, cbBottomRightVoice,
          cbBottomVoice, cbDanmaku, cbDanmakuFullscreen, cbVoice, ivAdvBack, ivAdvErrorBack,
          ivAdvFullScreen, ivBack, ivBaseBack, ivDefinition, ivErrorBack, ivFullScreen,
          ivFullScreenFullscreen, ivLoadingBack, ivMask, ivMaskBottom, ivMaskTop, ivPickUpController,
          ivPlay, ivTopFullRate, ivTopFullShare, layoutSmallWindowGuide, line, llAdvError,
          llAdvLoading, llAdvNet, llAdvTop, llDelayEnd, llError, llInnerFinish, llLoading, llNet,
          llTop, llytSendDanmakuFullscreen, lyShare, playToggleButton, replayTopMoreTv, rlAdv,
          rlAdvControllerView, rlControllerView, rlReplay, seekbarTime, seekbarTimeFullscreen,
          shortcontrollerFootLayout, shortcontrollerFootLayoutFullscreen, smallWindow, topCast,
          topMoreTv, tvAdvDetail, tvAdvErrorRetry, tvContent, tvErrorRetry, tvNetHint, tvPlayNum,
          tvPlayTime, tvPlayTimeFullscreen, tvReplay, tvSendDanmaku, tvSendDanmakuFoot, tvShare,
          tvShareCircle, tvShareWechat, tvTitle, tvTotalTime, tvTotalTimeFullscreen);
    }
    // This line is reached only through a break, because the block otherwise returns. missingId is
    // always one of the field names assigned above and is never null here, so concat always
    // succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
