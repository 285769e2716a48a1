/*
 * Gives typed access to the views of the footer_short_video_landscape layout. Both inflate
 * overloads inflate that layout and hand its root to bind. bind looks up eighteen child views by
 * ID and passes them, with the root, to the private constructor. Because bind is the only caller
 * of that constructor, an instance exists only when every lookup succeeded, and the references it
 * holds are final and never change afterwards.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FooterShortVideoLandscapeBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to a view inside rootView and is non-null once bind returns, because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CheckedTextView cbAutoScroll;

  @NonNull
  public final CheckBox cbDanmaku;

  @NonNull
  public final CheckedTextView cbDanmakuB;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final LinearLayout equipmentDetailDiscussLayout;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final CheckedTextView ivLikeAmount;

  @NonNull
  public final ImageView ivRotateScreen;

  @NonNull
  public final LinearLayout layoutDiscuss;

  @NonNull
  public final LinearLayout lyLikeAmount;

  @NonNull
  public final RelativeLayout rlAutoScroll;

  @NonNull
  public final LinearLayout rlCollection;

  @NonNull
  public final RelativeLayout rlDanmuB;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvDiscuss;

  @NonNull
  public final TextView tvDiscussAmount;

  @NonNull
  public final TextView tvLikeAmount;

  /**
   * Only stores references and checks nothing, so the non-null guarantee comes entirely from bind.
   */
  private FooterShortVideoLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView cbAutoScroll, @NonNull CheckBox cbDanmaku,
      @NonNull CheckedTextView cbDanmakuB, @NonNull CheckBox cbVoice,
      @NonNull LinearLayout equipmentDetailDiscussLayout, @NonNull ImageView ivCollection,
      @NonNull CheckedTextView ivLikeAmount, @NonNull ImageView ivRotateScreen,
      @NonNull LinearLayout layoutDiscuss, @NonNull LinearLayout lyLikeAmount,
      @NonNull RelativeLayout rlAutoScroll, @NonNull LinearLayout rlCollection,
      @NonNull RelativeLayout rlDanmuB, @NonNull TextView tvCollection,
      @NonNull TextView tvCollectionTitle, @NonNull TextView tvDiscuss,
      @NonNull TextView tvDiscussAmount, @NonNull TextView tvLikeAmount) {
    this.rootView = rootView;
    this.cbAutoScroll = cbAutoScroll;
    this.cbDanmaku = cbDanmaku;
    this.cbDanmakuB = cbDanmakuB;
    this.cbVoice = cbVoice;
    this.equipmentDetailDiscussLayout = equipmentDetailDiscussLayout;
    this.ivCollection = ivCollection;
    this.ivLikeAmount = ivLikeAmount;
    this.ivRotateScreen = ivRotateScreen;
    this.layoutDiscuss = layoutDiscuss;
    this.lyLikeAmount = lyLikeAmount;
    this.rlAutoScroll = rlAutoScroll;
    this.rlCollection = rlCollection;
    this.rlDanmuB = rlDanmuB;
    this.tvCollection = tvCollection;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvDiscuss = tvDiscuss;
    this.tvDiscussAmount = tvDiscussAmount;
    this.tvLikeAmount = tvLikeAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterShortVideoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView is called; with
   * false it may be null and only supplies layout params for the root.
   */
  @NonNull
  public static FooterShortVideoLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so the inflater returns the layout root rather than parent,
    // which is the view bind expects; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.footer_short_video_landscape, parent, false);
    if (attachToParent) {
      // The root is added as the last child before bind runs, so if bind throws the root remains
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException, and this
   * is only discovered after all eighteen lookups succeed.
   */
  @NonNull
  public static FooterShortVideoLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    // Updated before every lookup together with id, so after a break it names the view being
    // sought.
    String viewName;
    // Every failed check breaks out of this block to the throw below; the only other exit is the
    // return at its end.
    missingId: {
      id = R.id.cb_auto_scroll;
      viewName = "cbAutoScroll";
      // findViewById searches rootView and all its descendants, so the view may be nested at any
      // depth; if the found view is not a CheckedTextView, the assignment throws
      // ClassCastException.
      CheckedTextView cbAutoScroll = rootView.findViewById(id);
      if (cbAutoScroll == null) {
        break missingId;
      }

      id = R.id.cb_danmaku;
      viewName = "cbDanmaku";
      CheckBox cbDanmaku = rootView.findViewById(id);
      // For example, if cb_danmaku is absent, this break skips the remaining sixteen lookups and
      // the exception names cbDanmaku.
      if (cbDanmaku == null) {
        break missingId;
      }

      id = R.id.cb_danmaku_b;
      viewName = "cbDanmakuB";
      CheckedTextView cbDanmakuB = rootView.findViewById(id);
      if (cbDanmakuB == null) {
        break missingId;
      }

      id = R.id.cb_voice;
      viewName = "cbVoice";
      CheckBox cbVoice = rootView.findViewById(id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.equipment_detail_discuss_layout;
      viewName = "equipmentDetailDiscussLayout";
      LinearLayout equipmentDetailDiscussLayout = rootView.findViewById(id);
      if (equipmentDetailDiscussLayout == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      viewName = "ivCollection";
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_like_amount;
      viewName = "ivLikeAmount";
      CheckedTextView ivLikeAmount = rootView.findViewById(id);
      if (ivLikeAmount == null) {
        break missingId;
      }

      id = R.id.iv_rotate_screen;
      viewName = "ivRotateScreen";
      ImageView ivRotateScreen = rootView.findViewById(id);
      if (ivRotateScreen == null) {
        break missingId;
      }

      id = R.id.layout_discuss;
      viewName = "layoutDiscuss";
      LinearLayout layoutDiscuss = rootView.findViewById(id);
      if (layoutDiscuss == null) {
        break missingId;
      }

      id = R.id.ly_like_amount;
      viewName = "lyLikeAmount";
      LinearLayout lyLikeAmount = rootView.findViewById(id);
      if (lyLikeAmount == null) {
        break missingId;
      }

      id = R.id.rl_auto_scroll;
      viewName = "rlAutoScroll";
      RelativeLayout rlAutoScroll = rootView.findViewById(id);
      if (rlAutoScroll == null) {
        break missingId;
      }

      id = R.id.rl_collection;
      viewName = "rlCollection";
      LinearLayout rlCollection = rootView.findViewById(id);
      if (rlCollection == null) {
        break missingId;
      }

      id = R.id.rl_danmu_b;
      viewName = "rlDanmuB";
      RelativeLayout rlDanmuB = rootView.findViewById(id);
      if (rlDanmuB == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      viewName = "tvCollection";
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_collection_title;
      viewName = "tvCollectionTitle";
      TextView tvCollectionTitle = rootView.findViewById(id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_discuss;
      viewName = "tvDiscuss";
      TextView tvDiscuss = rootView.findViewById(id);
      if (tvDiscuss == null) {
        break missingId;
      }

      id = R.id.tv_discuss_amount;
      viewName = "tvDiscussAmount";
      TextView tvDiscussAmount = rootView.findViewById(id);
      if (tvDiscussAmount == null) {
        break missingId;
      }

      id = R.id.tv_like_amount;
      viewName = "tvLikeAmount";
      TextView tvLikeAmount = rootView.findViewById(id);
      if (tvLikeAmount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so the constructor receives no
      // null view.
      return new FooterShortVideoLandscapeBinding((LinearLayout) rootView, cbAutoScroll, cbDanmaku,
          cbDanmakuB, cbVoice, equipmentDetailDiscussLayout, ivCollection, ivLikeAmount,
          ivRotateScreen, layoutDiscuss, lyLikeAmount, rlAutoScroll, rlCollection, rlDanmuB,
          tvCollection, tvCollectionTitle, tvDiscuss, tvDiscussAmount, tvLikeAmount);
    }
    // Reached only through a break; for a missing tv_like_amount the message reads "Missing
    // required view with ID: tvLikeAmount".
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
