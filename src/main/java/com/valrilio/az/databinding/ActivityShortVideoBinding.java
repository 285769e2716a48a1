/*
 * Holds typed references to the eighteen views of the activity_short_video layout. Apart from the
 * root, these are comment, discussion, emoji, more, share, picture, collection and avatar
 * controls, the detail and list containers, the video container and a support/oppose text view.
 * Either inflate overload produces the root and hands it to bind. bind looks up the seventeen
 * child IDs in a fixed order and stops at the first null, naming that field in a
 * NullPointerException. Only a fully resolved set reaches the private constructor, so every public
 * field of an instance is non-null. Adding a view means adding a field, a constructor parameter, a
 * lookup block and an argument, keeping all four in step.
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
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ActivityShortVideoBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the RelativeLayout roots of the share bindings, and
   * bind casts to it, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView detailCommentIv;

  @NonNull
  public final RelativeLayout detailCommentLayout;

  @NonNull
  public final TextView detailCommentTv;

  @NonNull
  public final TextView detailDiscussContentTv;

  @NonNull
  public final LinearLayout detailDiscussLayout;

  @NonNull
  public final ImageView detailEmojiIv;

  @NonNull
  public final ImageView detailMoreIv;

  @NonNull
  public final ImageView detailShareIv;

  @NonNull
  public final ImageView discussPictureButton;

  @NonNull
  public final LinearLayout discussPictureLlyt;

  @NonNull
  public final LinearLayout discussView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final CircleImageView ivUserJianzhiAvatar;

  @NonNull
  public final FrameLayout layoutDetail;

  @NonNull
  public final FrameLayout layoutUserJianzhiList;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * A custom view from the app's ui.views package; bind requires its ID to resolve to this type,
   * otherwise the assignment from findViewById fails with a ClassCastException.
   */
  @NonNull
  public final SupportOpposeCheckTextView sockCommentLike;

  /**
   * Parameters follow the order of the lookups in bind; because several have the same type,
   * swapping two arguments would still compile but would bind the wrong views.
   */
  private ActivityShortVideoBinding(@NonNull FrameLayout root, @NonNull ImageView detailCommentIv,
      @NonNull RelativeLayout detailCommentLayout, @NonNull TextView detailCommentTv,
      @NonNull TextView detailDiscussContentTv, @NonNull LinearLayout detailDiscussLayout,
      @NonNull ImageView detailEmojiIv, @NonNull ImageView detailMoreIv,
      @NonNull ImageView detailShareIv, @NonNull ImageView discussPictureButton,
      @NonNull LinearLayout discussPictureLlyt, @NonNull LinearLayout discussView,
      @NonNull ImageView ivCollection, @NonNull CircleImageView ivUserJianzhiAvatar,
      @NonNull FrameLayout layoutDetail, @NonNull FrameLayout layoutUserJianzhiList,
      @NonNull RelativeLayout rlVideo, @NonNull SupportOpposeCheckTextView sockCommentLike) {
    this.root = root;
    this.detailCommentIv = detailCommentIv;
    this.detailCommentLayout = detailCommentLayout;
    this.detailCommentTv = detailCommentTv;
    this.detailDiscussContentTv = detailDiscussContentTv;
    this.detailDiscussLayout = detailDiscussLayout;
    this.detailEmojiIv = detailEmojiIv;
    this.detailMoreIv = detailMoreIv;
    this.detailShareIv = detailShareIv;
    this.discussPictureButton = discussPictureButton;
    this.discussPictureLlyt = discussPictureLlyt;
    this.discussView = discussView;
    this.ivCollection = ivCollection;
    this.ivUserJianzhiAvatar = ivUserJianzhiAvatar;
    this.layoutDetail = layoutDetail;
    this.layoutUserJianzhiList = layoutUserJianzhiList;
    this.rlVideo = rlVideo;
    this.sockCommentLike = sockCommentLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; attaching is handled by addView
    // below, so the view returned here is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Each block first stores the field name in missingId and then looks up the view, so a break
    // always leaves the name of the view just searched for; only the first missing view is ever
    // reported.
    missingId: {
      missingId = "detailCommentIv";
      ImageView detailCommentIv = rootView.findViewById(R.id.detail_comment_iv);
      if (detailCommentIv == null) {
        break missingId;
      }

      missingId = "detailCommentLayout";
      RelativeLayout detailCommentLayout = rootView.findViewById(R.id.detail_comment_layout);
      if (detailCommentLayout == null) {
        break missingId;
      }

      missingId = "detailCommentTv";
      TextView detailCommentTv = rootView.findViewById(R.id.detail_comment_tv);
      if (detailCommentTv == null) {
        break missingId;
      }

      missingId = "detailDiscussContentTv";
      TextView detailDiscussContentTv = rootView.findViewById(R.id.detail_discuss_content_tv);
      if (detailDiscussContentTv == null) {
        break missingId;
      }

      missingId = "detailDiscussLayout";
      LinearLayout detailDiscussLayout = rootView.findViewById(R.id.detail_discuss_layout);
      if (detailDiscussLayout == null) {
        break missingId;
      }

      missingId = "detailEmojiIv";
      ImageView detailEmojiIv = rootView.findViewById(R.id.detail_emoji_iv);
      if (detailEmojiIv == null) {
        break missingId;
      }

      missingId = "detailMoreIv";
      ImageView detailMoreIv = rootView.findViewById(R.id.detail_more_iv);
      if (detailMoreIv == null) {
        break missingId;
      }

      missingId = "detailShareIv";
      ImageView detailShareIv = rootView.findViewById(R.id.detail_share_iv);
      if (detailShareIv == null) {
        break missingId;
      }

      missingId = "discussPictureButton";
      ImageView discussPictureButton = rootView.findViewById(R.id.discuss_picture_button);
      if (discussPictureButton == null) {
        break missingId;
      }

      missingId = "discussPictureLlyt";
      LinearLayout discussPictureLlyt = rootView.findViewById(R.id.discuss_picture_llyt);
      if (discussPictureLlyt == null) {
        break missingId;
      }

      missingId = "discussView";
      LinearLayout discussView = rootView.findViewById(R.id.discuss_view);
      if (discussView == null) {
        break missingId;
      }

      missingId = "ivCollection";
      ImageView ivCollection = rootView.findViewById(R.id.iv_collection);
      if (ivCollection == null) {
        break missingId;
      }

      // The avatar must resolve to the app's CircleImageView type, not a plain ImageView, for the
      // assignment to succeed.
      missingId = "ivUserJianzhiAvatar";
      CircleImageView ivUserJianzhiAvatar = rootView.findViewById(R.id.iv_user_jianzhi_avatar);
      if (ivUserJianzhiAvatar == null) {
        break missingId;
      }

      missingId = "layoutDetail";
      FrameLayout layoutDetail = rootView.findViewById(R.id.layout_detail);
      if (layoutDetail == null) {
        break missingId;
      }

      missingId = "layoutUserJianzhiList";
      FrameLayout layoutUserJianzhiList = rootView.findViewById(R.id.layout_user_jianzhi_list);
      if (layoutUserJianzhiList == null) {
        break missingId;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingId;
      }

      missingId = "sockCommentLike";
      SupportOpposeCheckTextView sockCommentLike = rootView.findViewById(R.id.sock_comment_like);
      if (sockCommentLike == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups were non-null; the cast of rootView to FrameLayout
      // is the last check that can fail.
      return new ActivityShortVideoBinding((FrameLayout) rootView, detailCommentIv,
          detailCommentLayout, detailCommentTv, detailDiscussContentTv, detailDiscussLayout,
          detailEmojiIv, detailMoreIv, detailShareIv, discussPictureButton, discussPictureLlyt,
          discussView, ivCollection, ivUserJianzhiAvatar, layoutDetail, layoutUserJianzhiList,
          rlVideo, sockCommentLike);
    }
    // Example: if all views through discussView exist but iv_collection does not, missingId ends
    // as "ivCollection" and the message reads "Missing required view with ID: ivCollection".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
