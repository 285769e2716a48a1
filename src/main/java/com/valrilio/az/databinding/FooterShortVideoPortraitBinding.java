/*
 * Gives typed access to the ten child views of the footer_short_video_portrait layout, whose root
 * is a LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves every view by ID and only then calls the private constructor, so each instance holds a
 * complete, unchanging set of references.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class FooterShortVideoPortraitBinding implements ViewBinding {
  /**
   * The View given to bind, cast to LinearLayout; getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public field below is non-null after bind, which throws before construction if
   * any view is absent.
   */
  @NonNull
  public final CheckBox cbDanmaku;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final LinearLayout equipmentDetailDiscussLayout;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivRotateScreen;

  @NonNull
  public final CircleImageView ivUserJianzhiAvatar;

  @NonNull
  public final LinearLayout layoutDiscuss;

  @NonNull
  public final FrameLayout layoutUserJianzhiList;

  @NonNull
  public final RelativeLayout rlDiscuss;

  @NonNull
  public final TextView tvDiscuss;

  /**
   * Only assigns fields; the null checks that back the annotations happen in bind.
   */
  private FooterShortVideoPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDanmaku, @NonNull CheckBox cbVoice,
      @NonNull LinearLayout equipmentDetailDiscussLayout, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivRotateScreen, @NonNull CircleImageView ivUserJianzhiAvatar,
      @NonNull LinearLayout layoutDiscuss, @NonNull FrameLayout layoutUserJianzhiList,
      @NonNull RelativeLayout rlDiscuss, @NonNull TextView tvDiscuss) {
    this.rootView = rootView;
    this.cbDanmaku = cbDanmaku;
    this.cbVoice = cbVoice;
    this.equipmentDetailDiscussLayout = equipmentDetailDiscussLayout;
    this.ivEmoji = ivEmoji;
    this.ivRotateScreen = ivRotateScreen;
    this.ivUserJianzhiAvatar = ivUserJianzhiAvatar;
    this.layoutDiscuss = layoutDiscuss;
    this.layoutUserJianzhiList = layoutUserJianzhiList;
    this.rlDiscuss = rlDiscuss;
    this.tvDiscuss = tvDiscuss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and attaching the root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView runs when it is
   * true.
   */
  @NonNull
  public static FooterShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself for bind; the attach step
    // follows separately.
    View root = inflater.inflate(R.layout.footer_short_video_portrait, parent, false);
    if (attachToParent) {
      // Runs before bind, so a failed bind leaves the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the final cast throws ClassCastException after the ten
   * lookups.
   */
  @NonNull
  public static FooterShortVideoPortraitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String viewName;
    // Any failed lookup breaks to the throw after this block; the block itself ends in a return,
    // so success never reaches the throw.
    missingId: {
      id = R.id.cb_danmaku;
      viewName = "cbDanmaku";
      CheckBox cbDanmaku = rootView.findViewById(id);
      if (cbDanmaku == null) {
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

      id = R.id.iv_emoji;
      viewName = "ivEmoji";
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_rotate_screen;
      viewName = "ivRotateScreen";
      ImageView ivRotateScreen = rootView.findViewById(id);
      if (ivRotateScreen == null) {
        break missingId;
      }

      id = R.id.iv_user_jianzhi_avatar;
      viewName = "ivUserJianzhiAvatar";
      // findViewById's result is cast to CircleImageView, so a view of another class under this ID
      // throws ClassCastException rather than breaking.
      CircleImageView ivUserJianzhiAvatar = rootView.findViewById(id);
      if (ivUserJianzhiAvatar == null) {
        break missingId;
      }

      id = R.id.layout_discuss;
      viewName = "layoutDiscuss";
      LinearLayout layoutDiscuss = rootView.findViewById(id);
      if (layoutDiscuss == null) {
        break missingId;
      }

      id = R.id.layout_user_jianzhi_list;
      viewName = "layoutUserJianzhiList";
      // For example, a missing layout_user_jianzhi_list breaks here, skips rl_discuss and
      // tv_discuss, and the exception names layoutUserJianzhiList.
      FrameLayout layoutUserJianzhiList = rootView.findViewById(id);
      if (layoutUserJianzhiList == null) {
        break missingId;
      }

      id = R.id.rl_discuss;
      viewName = "rlDiscuss";
      RelativeLayout rlDiscuss = rootView.findViewById(id);
      if (rlDiscuss == null) {
        break missingId;
      }

      id = R.id.tv_discuss;
      viewName = "tvDiscuss";
      TextView tvDiscuss = rootView.findViewById(id);
      if (tvDiscuss == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new FooterShortVideoPortraitBinding((LinearLayout) rootView, cbDanmaku, cbVoice,
          equipmentDetailDiscussLayout, ivEmoji, ivRotateScreen, ivUserJianzhiAvatar, layoutDiscuss,
          layoutUserJianzhiList, rlDiscuss, tvDiscuss);
    }
    // Reached only through a break, with viewName set by the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
