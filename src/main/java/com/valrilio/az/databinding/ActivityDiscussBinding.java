/*
 * Gives typed, final references to the views of the activity_discuss layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind, which looks
 * up each view by id in alphabetical order of field name and throws on the first one missing,
 * naming its field. One member, rlGuide, is itself a binding: the view found under R.id.rl_guide
 * is handed to LayoutGuideDiscussBinding.bind, and its children are reached through that object.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;

/**
 * Fields are final and fixed at construction, so the binding never re-queries the view tree.
 */
public final class ActivityDiscussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ImageView detailCommentIv;

  @NonNull
  public final RelativeLayout detailCommentLayout;

  @NonNull
  public final TextView detailCommentTv;

  @NonNull
  public final TextView detailDiscussContentTv;

  /**
   * The same id exists in ActivityDetailBinding, but there the field is a TeenHideLinearLayout;
   * here it is a plain LinearLayout, so code shared between the two screens cannot assume one
   * field type.
   */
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
  public final RelativeLayout discussView;

  @NonNull
  public final FrameLayout headFrameLayout;

  @NonNull
  public final PullToRefreshPinnedHeaderListView ptrPinnedHeaderListView;

  /**
   * Holds the binding object made from the rl_guide view rather than the view itself.
   */
  @NonNull
  public final LayoutGuideDiscussBinding rlGuide;

  @NonNull
  public final SupportOpposeCheckTextView sockCommentLike;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to build an instance; it receives rlGuide already bound and
   * only stores references.
   */
  private ActivityDiscussBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull ImageView detailCommentIv,
      @NonNull RelativeLayout detailCommentLayout, @NonNull TextView detailCommentTv,
      @NonNull TextView detailDiscussContentTv, @NonNull LinearLayout detailDiscussLayout,
      @NonNull ImageView detailEmojiIv, @NonNull ImageView detailMoreIv,
      @NonNull ImageView detailShareIv, @NonNull ImageView discussPictureButton,
      @NonNull LinearLayout discussPictureLlyt, @NonNull RelativeLayout discussView,
      @NonNull FrameLayout headFrameLayout, @NonNull PullToRefreshPinnedHeaderListView ptrPinnedHeaderListView,
      @NonNull LayoutGuideDiscussBinding rlGuide, @NonNull SupportOpposeCheckTextView sockCommentLike,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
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
    this.headFrameLayout = headFrameLayout;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
    this.rlGuide = rlGuide;
    this.sockCommentLike = sockCommentLike;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrowed to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams match its type; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_discuss, parent, false);
    // attachToParent true requires a non-null parent, and the root is added before bind runs, so
    // it stays attached even if binding then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already-inflated tree; nothing is inflated here.
   */
  @NonNull
  public static ActivityDiscussBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "backImageButton";
      ImageButton backImageButton = rootView.findViewById(R.id.back_imageButton);
      if (backImageButton == null) {
        break missingId;
      }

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
      RelativeLayout discussView = rootView.findViewById(R.id.discuss_view);
      if (discussView == null) {
        break missingId;
      }

      missingId = "headFrameLayout";
      FrameLayout headFrameLayout = rootView.findViewById(R.id.head_frameLayout);
      if (headFrameLayout == null) {
        break missingId;
      }

      missingId = "ptrPinnedHeaderListView";
      PullToRefreshPinnedHeaderListView ptrPinnedHeaderListView = rootView.findViewById(R.id.ptrPinnedHeaderListView);
      if (ptrPinnedHeaderListView == null) {
        break missingId;
      }

      missingId = "rlGuide";
      // Looked up as plain View, so any class under this id passes at this step.
      View rlGuide = rootView.findViewById(R.id.rl_guide);
      if (rlGuide == null) {
        break missingId;
      }
      // Runs before sockCommentLike and titleTextView are looked up; anything it throws is not
      // caught here, so a failure inside the guide layout does not produce the "rlGuide" message
      // below.
      LayoutGuideDiscussBinding binding_rlGuide = LayoutGuideDiscussBinding.bind(rlGuide);

      missingId = "sockCommentLike";
      SupportOpposeCheckTextView sockCommentLike = rootView.findViewById(R.id.sock_comment_like);
      if (sockCommentLike == null) {
        break missingId;
      }

      missingId = "titleTextView";
      TextView titleTextView = rootView.findViewById(R.id.title_textView);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityDiscussBinding((RelativeLayout) rootView, backImageButton,
          detailCommentIv, detailCommentLayout, detailCommentTv, detailDiscussContentTv,
          detailDiscussLayout, detailEmojiIv, detailMoreIv, detailShareIv, discussPictureButton,
          discussPictureLlyt, discussView, headFrameLayout, ptrPinnedHeaderListView,
          binding_rlGuide, sockCommentLike, titleTextView);
    }
    // Reports the field name last written to missingId, e.g. "titleTextView" for a missing
    // R.id.title_textView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
