/*
 * Holds typed references to the views of the item_short_video layout under a RelativeLayout root,
 * including two nested bindings for included layouts. inflate creates the layout and passes its
 * root to bind. bind finds each view by ID in the alphabetical order of the resource names. For
 * each included layout it first checks that layout's root view, then hands it to that layout's own
 * binding class, which resolves the children. If any lookup here fails, bind throws a
 * NullPointerException naming that view, so a built instance has every field set.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.SubLabelAttentionView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final RelativeLayout danmakuLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RelativeLayout playNumLayout;

  @NonNull
  public final TextView playNumLabelText;

  @NonNull
  public final TextView playNumText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout thumbnailLayout;

  @NonNull
  public final ImageView thumbnailFrontImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ScaleTextView titleText;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RelativeLayout videoViewLayout;

  @NonNull
  public final TextView videoTimeText;

  @NonNull
  public final SubLabelAttentionView subLabelView;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Binding for the view with ID ly_refresh, built by ItemRefreshTipBinding.bind from that view;
   * the views inside it are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final ItemRefreshTipBinding refreshTipBinding;

  /**
   * Binding for the view with ID ly_video_tip, built by LayoutMainTabLiveRefreshTipBinding.bind
   * from that view.
   */
  @NonNull
  public final LayoutMainTabLiveRefreshTipBinding videoTipBinding;

  /**
   * Private, so instances come only from bind, after every view and both nested bindings have been
   * obtained.
   */
  private ItemShortVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView commentText, @NonNull RelativeLayout danmakuLayout,
      @NonNull TextView labelText, @NonNull TextView moreText,
      @NonNull RelativeLayout playNumLayout, @NonNull TextView playNumLabelText,
      @NonNull TextView playNumText, @NonNull ImageView playIcon,
      @NonNull RelativeLayout thumbnailLayout, @NonNull ImageView thumbnailFrontImage,
      @NonNull ImageView thumbnailImage, @NonNull TextView timeText, @NonNull ImageView tipImage,
      @NonNull TextView tipText, @NonNull RelativeLayout titleLayout,
      @NonNull ScaleTextView titleText, @NonNull RelativeLayout videoLayout,
      @NonNull RelativeLayout videoViewLayout, @NonNull TextView videoTimeText,
      @NonNull SubLabelAttentionView subLabelView, @NonNull CircleImageView userAvatar,
      @NonNull ItemRefreshTipBinding refreshTipBinding,
      @NonNull LayoutMainTabLiveRefreshTipBinding videoTipBinding) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.bottomLayout = bottomLayout;
    this.commentText = commentText;
    this.danmakuLayout = danmakuLayout;
    this.labelText = labelText;
    this.moreText = moreText;
    this.playNumLayout = playNumLayout;
    this.playNumLabelText = playNumLabelText;
    this.playNumText = playNumText;
    this.playIcon = playIcon;
    this.thumbnailLayout = thumbnailLayout;
    this.thumbnailFrontImage = thumbnailFrontImage;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.tipImage = tipImage;
    this.tipText = tipText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.videoLayout = videoLayout;
    this.videoViewLayout = videoViewLayout;
    this.videoTimeText = videoTimeText;
    this.subLabelView = subLabelView;
    this.userAvatar = userAvatar;
    this.refreshTipBinding = refreshTipBinding;
    this.videoTipBinding = videoTipBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that root is the new layout rather than parent, which bind
   * needs. A true attachToParent then adds root by hand and so requires a non-null parent.
   */
  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The names recorded in missingId follow the resource IDs, not the fields. For example,
   * R.id.fl_video fills videoLayout but is reported as flVideo, and R.id.iv_user fills userAvatar
   * but is reported as ivUser.
   */
  @NonNull
  public static ItemShortVideoBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so that the first missing one can be reported.
    String missingId;
    // A break from anywhere in this block skips the return and reaches the throw with missingId
    // naming the failed lookup; the block ends in a return only when every lookup succeeded.
    missingId: {
      missingId = "flDanmaku";
      RelativeLayout danmakuLayout = rootView.findViewById(R.id.fl_danmaku);
      if (danmakuLayout == null) {
        break missingId;
      }

      missingId = "flSubLabelView";
      SubLabelAttentionView subLabelView = rootView.findViewById(R.id.fl_sub_label_view);
      if (subLabelView == null) {
        break missingId;
      }

      missingId = "flVideo";
      RelativeLayout videoLayout = rootView.findViewById(R.id.fl_video);
      if (videoLayout == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView playIcon = rootView.findViewById(R.id.iv_play);
      if (playIcon == null) {
        break missingId;
      }

      missingId = "ivThumbnail";
      ImageView thumbnailImage = rootView.findViewById(R.id.iv_thumbnail);
      if (thumbnailImage == null) {
        break missingId;
      }

      missingId = "ivThumbnailFront";
      ImageView thumbnailFrontImage = rootView.findViewById(R.id.iv_thumbnail_front);
      if (thumbnailFrontImage == null) {
        break missingId;
      }

      missingId = "ivTip";
      ImageView tipImage = rootView.findViewById(R.id.iv_tip);
      if (tipImage == null) {
        break missingId;
      }

      missingId = "ivUser";
      CircleImageView userAvatar = rootView.findViewById(R.id.iv_user);
      if (userAvatar == null) {
        break missingId;
      }

      missingId = "lyPlayNum";
      RelativeLayout playNumLayout = rootView.findViewById(R.id.ly_play_num);
      if (playNumLayout == null) {
        break missingId;
      }

      // Only the included layout's root is checked here. The bind call that follows resolves its
      // children, and it runs before this layout's remaining lookups from rlBg onward.
      missingId = "lyRefresh";
      View refreshView = rootView.findViewById(R.id.ly_refresh);
      if (refreshView == null) {
        break missingId;
      }
      // Built as soon as its root is found, so the nested binding exists before the lookups after
      // it run.
      ItemRefreshTipBinding refreshTipBinding = ItemRefreshTipBinding.bind(refreshView);

      missingId = "lyVideoTip";
      View videoTipView = rootView.findViewById(R.id.ly_video_tip);
      if (videoTipView == null) {
        break missingId;
      }
      // Built in the same way from the ly_video_tip root, which must also be present for bind to
      // continue.
      LayoutMainTabLiveRefreshTipBinding videoTipBinding = LayoutMainTabLiveRefreshTipBinding.bind(videoTipView);

      missingId = "rlBg";
      RelativeLayout bgLayout = rootView.findViewById(R.id.rl_bg);
      if (bgLayout == null) {
        break missingId;
      }

      missingId = "rlBottom";
      RelativeLayout bottomLayout = rootView.findViewById(R.id.rl_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "rlThumbnail";
      RelativeLayout thumbnailLayout = rootView.findViewById(R.id.rl_thumbnail);
      if (thumbnailLayout == null) {
        break missingId;
      }

      missingId = "rlTitle";
      RelativeLayout titleLayout = rootView.findViewById(R.id.rl_title);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "rlVideoView";
      RelativeLayout videoViewLayout = rootView.findViewById(R.id.rl_video_view);
      if (videoViewLayout == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView commentText = rootView.findViewById(R.id.tv_comment);
      if (commentText == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView labelText = rootView.findViewById(R.id.tv_label);
      if (labelText == null) {
        break missingId;
      }

      missingId = "tvMore";
      TextView moreText = rootView.findViewById(R.id.tv_more);
      if (moreText == null) {
        break missingId;
      }

      missingId = "tvPlayNum";
      TextView playNumText = rootView.findViewById(R.id.tv_play_num);
      if (playNumText == null) {
        break missingId;
      }

      // The ID tv_play_num_text fills playNumLabelText, while tv_play_num just above fills
      // playNumText, so the two reported names map to swapped-looking fields.
      missingId = "tvPlayNumText";
      TextView playNumLabelText = rootView.findViewById(R.id.tv_play_num_text);
      if (playNumLabelText == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView timeText = rootView.findViewById(R.id.tv_time);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tipText = rootView.findViewById(R.id.tv_tip);
      if (tipText == null) {
        break missingId;
      }

      // findViewById returns its generic type through an unchecked cast. The view under tv_title
      // must therefore really be a ScaleTextView, or this assignment throws a ClassCastException
      // at runtime.
      missingId = "tvTitle";
      ScaleTextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvVideoTime";
      TextView videoTimeText = rootView.findViewById(R.id.tv_video_time);
      if (videoTimeText == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; the other arguments are non-null
      // because each null lookup broke out above.
      return new ItemShortVideoBinding((RelativeLayout) rootView, bgLayout, bottomLayout,
          commentText, danmakuLayout, labelText, moreText, playNumLayout, playNumLabelText,
          playNumText, playIcon, thumbnailLayout, thumbnailFrontImage, thumbnailImage, timeText,
          tipImage, tipText, titleLayout, titleText, videoLayout, videoViewLayout, videoTimeText,
          subLabelView, userAvatar, refreshTipBinding, videoTipBinding);
    }
    // Example: if R.id.iv_tip is absent, the lookups of flDanmaku through ivThumbnailFront
    // succeed, missingId is ivTip, and the exception reads "Missing required view with ID: ivTip".
    // Neither nested binding is built in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
