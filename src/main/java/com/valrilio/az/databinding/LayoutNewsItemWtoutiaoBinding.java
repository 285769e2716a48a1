/*
 * Holds typed references to the views of the layout_news_item_wtoutiao layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass an existing root view to bind directly. bind looks up fifteen child
 * views by resource id in a fixed order and builds an instance only when every one of them is
 * found. If any is missing, it throws an exception that names the first missing view. All fields
 * are final and set once in the private constructor, so an instance never changes which views it
 * points to.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ExpandTouchableImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutNewsItemWtoutiaoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is private, so callers reach the root only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandTouchableImageView closeImage;

  @NonNull
  public final CircleImageView mediaLogo;

  @NonNull
  public final RelativeLayout mediaBottomLayout;

  @NonNull
  public final RelativeLayout attentionLayout;

  /**
   * Like the other two stubs, this field keeps the stub object itself and does not follow the
   * stub's content once inflated; ViewStub.inflate returns that content view instead.
   */
  @NonNull
  public final ViewStub largeMediaStub;

  @NonNull
  public final ViewStub simpleMediaStub;

  @NonNull
  public final ViewStub threeMediaStub;

  /**
   * 关注按钮
   */
  @NonNull
  public final TextView attentionButton;

  /**
   * 讨论数量
   */
  @NonNull
  public final TextView discussCount;

  /**
   * 分享数量
   */
  @NonNull
  public final TextView shareCount;

  /**
   * 支持数量
   */
  @NonNull
  public final SupportOpposeCheckTextView upCount;

  /**
   * 媒体描述
   */
  @NonNull
  public final TextView mediaDesc;

  /**
   * 媒体名称
   */
  @NonNull
  public final TextView mediaName;

  /**
   * 标题
   */
  @NonNull
  public final ScaleTextView mediaTitle;

  /**
   * 认证图标
   */
  @NonNull
  public final ImageView mediaVerifyIcon;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is ever null
   * here.
   */
  private LayoutNewsItemWtoutiaoBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandTouchableImageView closeImage, @NonNull CircleImageView mediaLogo,
      @NonNull RelativeLayout mediaBottomLayout, @NonNull RelativeLayout attentionLayout,
      @NonNull ViewStub largeMediaStub, @NonNull ViewStub simpleMediaStub,
      @NonNull ViewStub threeMediaStub, @NonNull TextView attentionButton,
      @NonNull TextView discussCount, @NonNull TextView shareCount,
      @NonNull SupportOpposeCheckTextView upCount, @NonNull TextView mediaDesc,
      @NonNull TextView mediaName, @NonNull ScaleTextView mediaTitle,
      @NonNull ImageView mediaVerifyIcon) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.mediaLogo = mediaLogo;
    this.mediaBottomLayout = mediaBottomLayout;
    this.attentionLayout = attentionLayout;
    this.largeMediaStub = largeMediaStub;
    this.simpleMediaStub = simpleMediaStub;
    this.threeMediaStub = threeMediaStub;
    this.attentionButton = attentionButton;
    this.discussCount = discussCount;
    this.shareCount = shareCount;
    this.upCount = upCount;
    this.mediaDesc = mediaDesc;
    this.mediaName = mediaName;
    this.mediaTitle = mediaTitle;
    this.mediaVerifyIcon = mediaVerifyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to apply to, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // for the root. Attaching is a separate step below, and with attachToParent true the parent
    // must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_news_item_wtoutiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path was taken, bind resolves the child views against the freshly inflated root.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the cast at the end throws
   * ClassCastException; each child is found with findViewById, which searches rootView and its
   * descendants, and is cast to its declared type.
   */
  @NonNull
  public static LayoutNewsItemWtoutiaoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw below. The block cannot
    // end normally, because its last statement returns. For example, if iv_close is found but
    // iv_media_logo is not, missingId is ivMediaLogo when the break fires, and the message reads
    // Missing required view with ID: ivMediaLogo.
    missingId: {
      // missingId is set before each lookup, so at any break it names the view that was being
      // searched for.
      missingId = "ivClose";
      ExpandTouchableImageView closeImage = (ExpandTouchableImageView) rootView.findViewById(R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "ivMediaLogo";
      CircleImageView mediaLogo = (CircleImageView) rootView.findViewById(R.id.iv_media_logo);
      if (mediaLogo == null) {
        break missingId;
      }

      missingId = "layoutMediaBottom";
      RelativeLayout mediaBottomLayout = (RelativeLayout) rootView.findViewById(R.id.layout_media_bottom);
      if (mediaBottomLayout == null) {
        break missingId;
      }

      missingId = "rlAttention";
      RelativeLayout attentionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_attention);
      if (attentionLayout == null) {
        break missingId;
      }

      missingId = "stubMediaLarge";
      // The three stubs must still be in the tree when bind runs; after a ViewStub is inflated it
      // removes itself from its parent, and this lookup would then fail with stubMediaLarge.
      ViewStub largeMediaStub = (ViewStub) rootView.findViewById(R.id.stub_media_large);
      if (largeMediaStub == null) {
        break missingId;
      }

      missingId = "stubMediaSimple";
      ViewStub simpleMediaStub = (ViewStub) rootView.findViewById(R.id.stub_media_simple);
      if (simpleMediaStub == null) {
        break missingId;
      }

      missingId = "stubMediaThree";
      ViewStub threeMediaStub = (ViewStub) rootView.findViewById(R.id.stub_media_three);
      if (threeMediaStub == null) {
        break missingId;
      }

      missingId = "tbtAttention";
      TextView attentionButton = (TextView) rootView.findViewById(R.id.tbt_attention);
      if (attentionButton == null) {
        break missingId;
      }

      missingId = "tvAmountDiscuss";
      TextView discussCount = (TextView) rootView.findViewById(R.id.tv_amount_discuss);
      if (discussCount == null) {
        break missingId;
      }

      missingId = "tvAmountShare";
      TextView shareCount = (TextView) rootView.findViewById(R.id.tv_amount_share);
      if (shareCount == null) {
        break missingId;
      }

      missingId = "tvAmountUp";
      SupportOpposeCheckTextView upCount = (SupportOpposeCheckTextView) rootView.findViewById(R.id.tv_amount_up);
      if (upCount == null) {
        break missingId;
      }

      missingId = "tvMediaDesc";
      TextView mediaDesc = (TextView) rootView.findViewById(R.id.tv_media_desc);
      if (mediaDesc == null) {
        break missingId;
      }

      missingId = "tvMediaName";
      TextView mediaName = (TextView) rootView.findViewById(R.id.tv_media_name);
      if (mediaName == null) {
        break missingId;
      }

      missingId = "tvMediaTitle";
      ScaleTextView mediaTitle = (ScaleTextView) rootView.findViewById(R.id.tv_media_title);
      if (mediaTitle == null) {
        break missingId;
      }

      missingId = "tvMediaV";
      ImageView mediaVerifyIcon = (ImageView) rootView.findViewById(R.id.tv_media_v);
      if (mediaVerifyIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded. The root cast happens last, so a
      // wrong root type is reported only after every child has been found.
      return new LayoutNewsItemWtoutiaoBinding((LinearLayout) rootView, closeImage, mediaLogo,
          mediaBottomLayout, attentionLayout, largeMediaStub, simpleMediaStub, threeMediaStub,
          attentionButton, discussCount, shareCount, upCount, mediaDesc, mediaName, mediaTitle,
          mediaVerifyIcon);
    }
    // Reached only through a break; concat appends the name of the first view that was not found,
    // in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
