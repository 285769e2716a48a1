/*
 * Holds direct references to every child view of the item_short_video_controller_v2 layout, so
 * controller code can reach them without repeated lookups. A caller either inflates the layout
 * through one of the two inflate methods or hands an already inflated view to bind. Both paths end
 * in bind, which resolves each child by ID and passes them all to the private constructor. The
 * resulting object does not change: each view field is final and set once, and getRoot returns the
 * layout's top RelativeLayout. If any expected child is absent, bind throws instead of returning a
 * partly filled object, so every public field of a returned instance is non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.VideoSeekBar;
import com.valrilio.az.ui.views.image.CircleImageView;

/**
 * getRoot is the only ViewBinding method implemented; everything else is fields and static
 * factories. Instances come only from bind, because the constructor is private.
 */
public final class ItemShortVideoControllerV2Binding implements ViewBinding {
  /**
   * The top-level view, which is the same object passed to bind, cast to RelativeLayout. It is
   * kept private and exposed through getRoot rather than as a public field like the children.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is a child view that bind resolved under the matching R.id constant. No
   * field is null on a returned instance, because bind throws before construction if any lookup
   * fails. The fields are final, so a view cannot be swapped on an existing binding; changing the
   * layout and calling bind again gives a new instance.
   */
  @NonNull
  public final RelativeLayout baseRl;

  @NonNull
  public final ImageView bottomIvPause;

  /**
   * The adv-prefixed fields, such as btnAdvCancel and btnAdvRetry, are separate views with their
   * own IDs from unprefixed ones like btnCancel and btnRetry. Code that updates one set leaves the
   * other untouched.
   */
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
  public final ImageView ivErrorBack;

  @NonNull
  public final ImageView ivFullScreen;

  /**
   * ivFullScreenFullscreen, like cbDanmakuFullscreen, seekbarTimeFullscreen and the other
   * Fullscreen-suffixed fields, is bound from its own ID. Both it and its unsuffixed counterpart
   * therefore exist in the layout at once as distinct views.
   */
  @NonNull
  public final ImageView ivFullScreenFullscreen;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivMask;

  /**
   * Declared as CircleImageView, so the view under iv_media_logo must be that class or a subclass.
   * A view of any other type makes bind fail with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final CircleImageView ivMediaLogo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTopFullRate;

  @NonNull
  public final ImageView ivTopFullShare;

  @NonNull
  public final FrameLayout layoutEndAdv;

  /**
   * Typed as plain View, so the element under R.id.line may be of any View class without breaking
   * bind.
   */
  @NonNull
  public final View line;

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
   * Typed as ToggleButton, so its checked state can be read and set through this reference without
   * a cast.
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
   * seekbarTime and seekbarTimeFullscreen are both VideoSeekBar instances, found under
   * seekbar_time and seekbar_time_fullscreen respectively.
   */
  @NonNull
  public final VideoSeekBar seekbarTime;

  @NonNull
  public final VideoSeekBar seekbarTimeFullscreen;

  @NonNull
  public final LinearLayout shortcontrollerFootLayout;

  @NonNull
  public final LinearLayout shortcontrollerFootLayoutFullscreen;

  @NonNull
  public final ImageView topCast;

  @NonNull
  public final ImageView topMoreTv;

  @NonNull
  public final TextView tvAdvDetail;

  @NonNull
  public final TextView tvAdvErrorRetry;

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
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareCircle;

  @NonNull
  public final TextView tvShareWechat;

  /**
   * Typed as ScaleTextView; as with the other custom-typed fields, the view under tv_title must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final ScaleTextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalTimeFullscreen;

  /**
   * Takes the root plus one argument per field, in declaration order, and stores each as given
   * with no checks of its own; it relies on bind to have rejected nulls first. Adding a view takes
   * a field, a parameter here, an assignment, a lookup in bind and an argument in bind's
   * constructor call, all kept in the same position.
   */
  private ItemShortVideoControllerV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseRl, @NonNull ImageView bottomIvPause,
      @NonNull TextView btnAdvCancel, @NonNull TextView btnAdvRetry, @NonNull TextView btnCancel,
      @NonNull TextView btnRetry, @NonNull CheckBox cbAdvVoice, @NonNull CheckBox cbBottomVoice,
      @NonNull CheckBox cbDanmaku, @NonNull CheckBox cbDanmakuFullscreen,
      @NonNull CheckBox cbVoice, @NonNull ImageView ivAdvBack, @NonNull ImageView ivAdvErrorBack,
      @NonNull ImageView ivAdvFullScreen, @NonNull ImageView ivBack,
      @NonNull ImageView ivBaseBack, @NonNull ImageView ivErrorBack,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivFullScreenFullscreen,
      @NonNull ImageView ivLoadingBack, @NonNull ImageView ivMask,
      @NonNull CircleImageView ivMediaLogo, @NonNull ImageView ivPlay,
      @NonNull ImageView ivTopFullRate, @NonNull ImageView ivTopFullShare,
      @NonNull FrameLayout layoutEndAdv, @NonNull View line, @NonNull RelativeLayout llAdvError,
      @NonNull LinearLayout llAdvLoading, @NonNull LinearLayout llAdvNet,
      @NonNull LinearLayout llAdvTop, @NonNull LinearLayout llDelayEnd,
      @NonNull RelativeLayout llError, @NonNull RelativeLayout llInnerFinish,
      @NonNull RelativeLayout llLoading, @NonNull LinearLayout llNet, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llytSendDanmakuFullscreen, @NonNull LinearLayout lyShare,
      @NonNull ToggleButton playToggleButton, @NonNull ImageView replayTopMoreTv,
      @NonNull RelativeLayout rlAdv, @NonNull RelativeLayout rlAdvControllerView,
      @NonNull RelativeLayout rlControllerView, @NonNull RelativeLayout rlReplay,
      @NonNull VideoSeekBar seekbarTime, @NonNull VideoSeekBar seekbarTimeFullscreen,
      @NonNull LinearLayout shortcontrollerFootLayout,
      @NonNull LinearLayout shortcontrollerFootLayoutFullscreen, @NonNull ImageView topCast,
      @NonNull ImageView topMoreTv, @NonNull TextView tvAdvDetail,
      @NonNull TextView tvAdvErrorRetry, @NonNull TextView tvErrorRetry,
      @NonNull TextView tvNetHint, @NonNull TextView tvPlayNum, @NonNull TextView tvPlayTime,
      @NonNull TextView tvPlayTimeFullscreen, @NonNull TextView tvReplay,
      @NonNull TextView tvSendDanmaku, @NonNull TextView tvShare, @NonNull TextView tvShareCircle,
      @NonNull TextView tvShareWechat, @NonNull ScaleTextView tvTitle,
      @NonNull TextView tvTotalTime, @NonNull TextView tvTotalTimeFullscreen) {
    // Assignments follow parameter order. Two same-typed parameters swapped at the call site in
    // bind would still compile but bind the wrong views, so the call and this signature must stay
    // aligned.
    this.rootView = rootView;
    this.baseRl = baseRl;
    this.bottomIvPause = bottomIvPause;
    this.btnAdvCancel = btnAdvCancel;
    this.btnAdvRetry = btnAdvRetry;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.cbAdvVoice = cbAdvVoice;
    this.cbBottomVoice = cbBottomVoice;
    this.cbDanmaku = cbDanmaku;
    this.cbDanmakuFullscreen = cbDanmakuFullscreen;
    this.cbVoice = cbVoice;
    this.ivAdvBack = ivAdvBack;
    this.ivAdvErrorBack = ivAdvErrorBack;
    this.ivAdvFullScreen = ivAdvFullScreen;
    this.ivBack = ivBack;
    this.ivBaseBack = ivBaseBack;
    this.ivErrorBack = ivErrorBack;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenFullscreen = ivFullScreenFullscreen;
    this.ivLoadingBack = ivLoadingBack;
    this.ivMask = ivMask;
    this.ivMediaLogo = ivMediaLogo;
    this.ivPlay = ivPlay;
    this.ivTopFullRate = ivTopFullRate;
    this.ivTopFullShare = ivTopFullShare;
    this.layoutEndAdv = layoutEndAdv;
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
    this.topCast = topCast;
    this.topMoreTv = topMoreTv;
    this.tvAdvDetail = tvAdvDetail;
    this.tvAdvErrorRetry = tvAdvErrorRetry;
    this.tvErrorRetry = tvErrorRetry;
    this.tvNetHint = tvNetHint;
    this.tvPlayNum = tvPlayNum;
    this.tvPlayTime = tvPlayTime;
    this.tvPlayTimeFullscreen = tvPlayTimeFullscreen;
    this.tvReplay = tvReplay;
    this.tvSendDanmaku = tvSendDanmaku;
    this.tvShare = tvShare;
    this.tvShareCircle = tvShareCircle;
    this.tvShareWechat = tvShareWechat;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    // After this last assignment every field is set, so the instance is fully populated before
    // bind returns it.
    this.tvTotalTimeFullscreen = tvTotalTimeFullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received; after inflate with attachToParent true,
    // this is the view already added to the parent.
    return rootView;
  }

  @NonNull
  public static ItemShortVideoControllerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the layout root's layout_ attributes into
    // LayoutParams, and nothing is attached. The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoControllerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because LayoutInflater then returns
    // the layout's own root rather than parent, which is the view bind needs. A non-null parent
    // still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.item_short_video_controller_v2, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root is already part of
    // the parent's hierarchy.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected IDs, not only one returned by inflate. The
   * root itself must be a RelativeLayout, because it is cast when the instance is built.
   */
  @NonNull
  public static ItemShortVideoControllerV2Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first one not found is named in the exception.
    String missingView;
    // The labeled block is the single failure exit. Each lookup records its field name first, and
    // a break jumps past the return to the throw with that name still set. Reaching the return
    // means every lookup succeeded.
    missingId: {
      // missingView is set before each lookup rather than after a failure, so the break needs no
      // extra code. Its value is simply discarded when the block returns normally.
      missingView = "baseRl";
      // findViewById searches rootView and its descendants and returns a single view, so if the
      // layout repeats an ID, only one of those views is bound.
      RelativeLayout baseRl = rootView.findViewById(R.id.base_rl);
      if (baseRl == null) {
        break missingId;
      }

      missingView = "bottomIvPause";
      // The generic findViewById result is cast to the declared local type on assignment. A view
      // of an unrelated class under this ID throws ClassCastException here instead of breaking to
      // the named-view exception.
      ImageView bottomIvPause = rootView.findViewById(R.id.bottom_iv_pause);
      if (bottomIvPause == null) {
        break missingId;
      }

      missingView = "btnAdvCancel";
      TextView btnAdvCancel = rootView.findViewById(R.id.btn_adv_cancel);
      if (btnAdvCancel == null) {
        break missingId;
      }

      missingView = "btnAdvRetry";
      TextView btnAdvRetry = rootView.findViewById(R.id.btn_adv_retry);
      if (btnAdvRetry == null) {
        break missingId;
      }

      missingView = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingView = "btnRetry";
      TextView btnRetry = rootView.findViewById(R.id.btn_retry);
      if (btnRetry == null) {
        break missingId;
      }

      missingView = "cbAdvVoice";
      CheckBox cbAdvVoice = rootView.findViewById(R.id.cb_adv_voice);
      if (cbAdvVoice == null) {
        break missingId;
      }

      missingView = "cbBottomVoice";
      CheckBox cbBottomVoice = rootView.findViewById(R.id.cb_bottom_voice);
      if (cbBottomVoice == null) {
        break missingId;
      }

      missingView = "cbDanmaku";
      CheckBox cbDanmaku = rootView.findViewById(R.id.cb_danmaku);
      if (cbDanmaku == null) {
        break missingId;
      }

      missingView = "cbDanmakuFullscreen";
      CheckBox cbDanmakuFullscreen = rootView.findViewById(R.id.cb_danmaku_fullscreen);
      if (cbDanmakuFullscreen == null) {
        break missingId;
      }

      missingView = "cbVoice";
      CheckBox cbVoice = rootView.findViewById(R.id.cb_voice);
      if (cbVoice == null) {
        break missingId;
      }

      missingView = "ivAdvBack";
      ImageView ivAdvBack = rootView.findViewById(R.id.iv_adv_back);
      if (ivAdvBack == null) {
        break missingId;
      }

      missingView = "ivAdvErrorBack";
      ImageView ivAdvErrorBack = rootView.findViewById(R.id.iv_adv_error_back);
      if (ivAdvErrorBack == null) {
        break missingId;
      }

      missingView = "ivAdvFullScreen";
      ImageView ivAdvFullScreen = rootView.findViewById(R.id.iv_adv_full_screen);
      if (ivAdvFullScreen == null) {
        break missingId;
      }

      missingView = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingView = "ivBaseBack";
      ImageView ivBaseBack = rootView.findViewById(R.id.iv_base_back);
      if (ivBaseBack == null) {
        break missingId;
      }

      missingView = "ivErrorBack";
      ImageView ivErrorBack = rootView.findViewById(R.id.iv_error_back);
      if (ivErrorBack == null) {
        break missingId;
      }

      missingView = "ivFullScreen";
      ImageView ivFullScreen = rootView.findViewById(R.id.iv_full_screen);
      if (ivFullScreen == null) {
        break missingId;
      }

      missingView = "ivFullScreenFullscreen";
      ImageView ivFullScreenFullscreen = rootView.findViewById(R.id.iv_full_screen_fullscreen);
      if (ivFullScreenFullscreen == null) {
        break missingId;
      }

      missingView = "ivLoadingBack";
      ImageView ivLoadingBack = rootView.findViewById(R.id.iv_loading_back);
      if (ivLoadingBack == null) {
        break missingId;
      }

      missingView = "ivMask";
      ImageView ivMask = rootView.findViewById(R.id.iv_mask);
      if (ivMask == null) {
        break missingId;
      }

      missingView = "ivMediaLogo";
      // The custom type behaves like the platform types: an absent view breaks to the throw, while
      // a present view of the wrong class fails on assignment.
      CircleImageView ivMediaLogo = rootView.findViewById(R.id.iv_media_logo);
      if (ivMediaLogo == null) {
        break missingId;
      }

      missingView = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingView = "ivTopFullRate";
      ImageView ivTopFullRate = rootView.findViewById(R.id.iv_top_full_rate);
      if (ivTopFullRate == null) {
        break missingId;
      }

      missingView = "ivTopFullShare";
      ImageView ivTopFullShare = rootView.findViewById(R.id.iv_top_full_share);
      if (ivTopFullShare == null) {
        break missingId;
      }

      missingView = "layoutEndAdv";
      FrameLayout layoutEndAdv = rootView.findViewById(R.id.layout_end_adv);
      if (layoutEndAdv == null) {
        break missingId;
      }

      missingView = "line";
      // Declared as View, so this lookup only tests for presence and cannot fail on type.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingView = "llAdvError";
      RelativeLayout llAdvError = rootView.findViewById(R.id.ll_adv_error);
      if (llAdvError == null) {
        break missingId;
      }

      missingView = "llAdvLoading";
      LinearLayout llAdvLoading = rootView.findViewById(R.id.ll_adv_loading);
      if (llAdvLoading == null) {
        break missingId;
      }

      missingView = "llAdvNet";
      LinearLayout llAdvNet = rootView.findViewById(R.id.ll_adv_net);
      if (llAdvNet == null) {
        break missingId;
      }

      missingView = "llAdvTop";
      LinearLayout llAdvTop = rootView.findViewById(R.id.ll_adv_top);
      if (llAdvTop == null) {
        break missingId;
      }

      missingView = "llDelayEnd";
      LinearLayout llDelayEnd = rootView.findViewById(R.id.ll_delay_end);
      if (llDelayEnd == null) {
        break missingId;
      }

      missingView = "llError";
      RelativeLayout llError = rootView.findViewById(R.id.ll_error);
      if (llError == null) {
        break missingId;
      }

      missingView = "llInnerFinish";
      RelativeLayout llInnerFinish = rootView.findViewById(R.id.ll_inner_finish);
      if (llInnerFinish == null) {
        break missingId;
      }

      missingView = "llLoading";
      RelativeLayout llLoading = rootView.findViewById(R.id.ll_loading);
      if (llLoading == null) {
        break missingId;
      }

      missingView = "llNet";
      LinearLayout llNet = rootView.findViewById(R.id.ll_net);
      if (llNet == null) {
        break missingId;
      }

      // Checks run in field declaration order, which is alphabetical by field name, so when
      // several views are absent only the earliest in that order is reported. For example, with
      // both ll_top and tv_title missing, the message names llTop and tv_title is never looked up.
      missingView = "llTop";
      LinearLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missingId;
      }

      missingView = "llytSendDanmakuFullscreen";
      LinearLayout llytSendDanmakuFullscreen = rootView.findViewById(R.id.llyt_send_danmaku_fullscreen);
      if (llytSendDanmakuFullscreen == null) {
        break missingId;
      }

      missingView = "lyShare";
      LinearLayout lyShare = rootView.findViewById(R.id.ly_share);
      if (lyShare == null) {
        break missingId;
      }

      missingView = "playToggleButton";
      // The name in the message is the field name, not the resource name. A missing
      // play_toggleButton reports playToggleButton, and a missing seekbar_time would report
      // seekbarTime.
      ToggleButton playToggleButton = rootView.findViewById(R.id.play_toggleButton);
      if (playToggleButton == null) {
        break missingId;
      }

      missingView = "replayTopMoreTv";
      ImageView replayTopMoreTv = rootView.findViewById(R.id.replay_top_more_tv);
      if (replayTopMoreTv == null) {
        break missingId;
      }

      missingView = "rlAdv";
      RelativeLayout rlAdv = rootView.findViewById(R.id.rl_adv);
      if (rlAdv == null) {
        break missingId;
      }

      missingView = "rlAdvControllerView";
      RelativeLayout rlAdvControllerView = rootView.findViewById(R.id.rl_adv_controller_view);
      if (rlAdvControllerView == null) {
        break missingId;
      }

      missingView = "rlControllerView";
      RelativeLayout rlControllerView = rootView.findViewById(R.id.rl_controller_view);
      if (rlControllerView == null) {
        break missingId;
      }

      missingView = "rlReplay";
      RelativeLayout rlReplay = rootView.findViewById(R.id.rl_replay);
      if (rlReplay == null) {
        break missingId;
      }

      missingView = "seekbarTime";
      VideoSeekBar seekbarTime = rootView.findViewById(R.id.seekbar_time);
      if (seekbarTime == null) {
        break missingId;
      }

      missingView = "seekbarTimeFullscreen";
      VideoSeekBar seekbarTimeFullscreen = rootView.findViewById(R.id.seekbar_time_fullscreen);
      if (seekbarTimeFullscreen == null) {
        break missingId;
      }

      missingView = "shortcontrollerFootLayout";
      LinearLayout shortcontrollerFootLayout = rootView.findViewById(R.id.shortcontroller_foot_layout);
      if (shortcontrollerFootLayout == null) {
        break missingId;
      }

      missingView = "shortcontrollerFootLayoutFullscreen";
      LinearLayout shortcontrollerFootLayoutFullscreen = rootView.findViewById(R.id.shortcontroller_foot_layout_fullscreen);
      if (shortcontrollerFootLayoutFullscreen == null) {
        break missingId;
      }

      missingView = "topCast";
      ImageView topCast = rootView.findViewById(R.id.top_cast);
      if (topCast == null) {
        break missingId;
      }

      missingView = "topMoreTv";
      ImageView topMoreTv = rootView.findViewById(R.id.top_more_tv);
      if (topMoreTv == null) {
        break missingId;
      }

      missingView = "tvAdvDetail";
      TextView tvAdvDetail = rootView.findViewById(R.id.tv_adv_detail);
      if (tvAdvDetail == null) {
        break missingId;
      }

      missingView = "tvAdvErrorRetry";
      TextView tvAdvErrorRetry = rootView.findViewById(R.id.tv_adv_error_retry);
      if (tvAdvErrorRetry == null) {
        break missingId;
      }

      missingView = "tvErrorRetry";
      TextView tvErrorRetry = rootView.findViewById(R.id.tv_error_retry);
      if (tvErrorRetry == null) {
        break missingId;
      }

      missingView = "tvNetHint";
      TextView tvNetHint = rootView.findViewById(R.id.tv_net_hint);
      if (tvNetHint == null) {
        break missingId;
      }

      missingView = "tvPlayNum";
      TextView tvPlayNum = rootView.findViewById(R.id.tv_play_num);
      if (tvPlayNum == null) {
        break missingId;
      }

      missingView = "tvPlayTime";
      TextView tvPlayTime = rootView.findViewById(R.id.tv_play_time);
      if (tvPlayTime == null) {
        break missingId;
      }

      missingView = "tvPlayTimeFullscreen";
      TextView tvPlayTimeFullscreen = rootView.findViewById(R.id.tv_play_time_fullscreen);
      if (tvPlayTimeFullscreen == null) {
        break missingId;
      }

      missingView = "tvReplay";
      TextView tvReplay = rootView.findViewById(R.id.tv_replay);
      if (tvReplay == null) {
        break missingId;
      }

      missingView = "tvSendDanmaku";
      TextView tvSendDanmaku = rootView.findViewById(R.id.tv_send_danmaku);
      if (tvSendDanmaku == null) {
        break missingId;
      }

      missingView = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      missingView = "tvShareCircle";
      TextView tvShareCircle = rootView.findViewById(R.id.tv_share_circle);
      if (tvShareCircle == null) {
        break missingId;
      }

      missingView = "tvShareWechat";
      TextView tvShareWechat = rootView.findViewById(R.id.tv_share_wechat);
      if (tvShareWechat == null) {
        break missingId;
      }

      missingView = "tvTitle";
      ScaleTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingView = "tvTotalTime";
      TextView tvTotalTime = rootView.findViewById(R.id.tv_total_time);
      if (tvTotalTime == null) {
        break missingId;
      }

      missingView = "tvTotalTimeFullscreen";
      // This is the last lookup; only after it succeeds does control reach the constructor call.
      TextView tvTotalTimeFullscreen = rootView.findViewById(R.id.tv_total_time_fullscreen);
      if (tvTotalTimeFullscreen == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child is found. A root of another type
      // therefore passes all lookups and then fails here with ClassCastException. Arguments must
      // match the constructor's parameter order exactly.
      return new ItemShortVideoControllerV2Binding((RelativeLayout) rootView, baseRl,
          bottomIvPause, btnAdvCancel, btnAdvRetry, btnCancel, btnRetry, cbAdvVoice, cbBottomVoice,
          cbDanmaku, cbDanmakuFullscreen, cbVoice, ivAdvBack, ivAdvErrorBack, ivAdvFullScreen,
          ivBack, ivBaseBack, ivErrorBack, ivFullScreen, ivFullScreenFullscreen, ivLoadingBack,
          ivMask, ivMediaLogo, ivPlay, ivTopFullRate, ivTopFullShare, layoutEndAdv, line,
          llAdvError, llAdvLoading, llAdvNet, llAdvTop, llDelayEnd, llError, llInnerFinish,
          llLoading, llNet, llTop, llytSendDanmakuFullscreen, lyShare, playToggleButton,
          replayTopMoreTv, rlAdv, rlAdvControllerView, rlControllerView, rlReplay, seekbarTime,
          seekbarTimeFullscreen, shortcontrollerFootLayout, shortcontrollerFootLayoutFullscreen,
          topCast, topMoreTv, tvAdvDetail, tvAdvErrorRetry, tvErrorRetry, tvNetHint, tvPlayNum,
          tvPlayTime, tvPlayTimeFullscreen, tvReplay, tvSendDanmaku, tvShare, tvShareCircle,
          tvShareWechat, tvTitle, tvTotalTime, tvTotalTimeFullscreen);
    }
    // Reached only through a break, with missingView naming the first absent field. For example,
    // if base_rl is absent, the message ends in baseRl and no later lookup runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
