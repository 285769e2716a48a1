/*
 * Binds the layout_news_sub_media layout, a LinearLayout root with seven child views. These are a
 * user logo, name, description and verification label, plus an attention area made of a container,
 * an icon and a text. The inflate overloads create the tree and hand it to bind, and bind can also
 * wrap a root inflated elsewhere. bind looks up the seven children by id and fails with a
 * NullPointerException naming the first one that is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutNewsSubMediaBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 加关注图标
   */
  @NonNull
  public final ImageView addAttentionIcon;

  /**
   * 用户头像
   */
  @NonNull
  public final CircleImageView userLogo;

  /**
   * 用户认证信息
   */
  @NonNull
  public final UserVerifyLabelView userVerifyView;

  /**
   * 关注布局
   */
  @NonNull
  public final LinearLayout attentionLayout;

  /**
   * 关注文本
   */
  @NonNull
  public final TextView attentionText;

  /**
   * 用户描述
   */
  @NonNull
  public final TextView userDesc;

  /**
   * 用户名称
   */
  @NonNull
  public final TextView userName;

  /**
   * Called only from bind, once every argument has been found.
   */
  private LayoutNewsSubMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAttentionIcon, @NonNull CircleImageView userLogo,
      @NonNull UserVerifyLabelView userVerifyView, @NonNull LinearLayout attentionLayout,
      @NonNull TextView attentionText, @NonNull TextView userDesc, @NonNull TextView userName) {
    this.rootView = rootView;
    this.addAttentionIcon = addAttentionIcon;
    this.userLogo = userLogo;
    this.userVerifyView = userVerifyView;
    this.attentionLayout = attentionLayout;
    this.attentionText = attentionText;
    this.userDesc = userDesc;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsSubMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsSubMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_news_sub_media, parent, false);
    // When attachToParent is true and the parent is null, this throws before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsSubMediaBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // For instance, if every view exists except tv_user_desc, the block breaks after tvUserDesc is
    // set and the exception message ends in tvUserDesc; tv_user_name is never looked up.
    missingId: {
      missingId = "ivAddAttention";
      ImageView addAttentionIcon = (ImageView) rootView.findViewById(R.id.iv_add_attention);
      if (addAttentionIcon == null) {
        break missingId;
      }

      missingId = "ivUserLogo";
      CircleImageView userLogo = (CircleImageView) rootView.findViewById(R.id.iv_user_logo);
      if (userLogo == null) {
        break missingId;
      }

      missingId = "ivUserVerifyView";
      // The view found here must be a UserVerifyLabelView, or this cast throws ClassCastException
      // instead of the missing-view error.
      UserVerifyLabelView userVerifyView = (UserVerifyLabelView) rootView.findViewById(R.id.iv_user_verify_view);
      if (userVerifyView == null) {
        break missingId;
      }

      missingId = "layoutAttention";
      LinearLayout attentionLayout = (LinearLayout) rootView.findViewById(R.id.layout_attention);
      if (attentionLayout == null) {
        break missingId;
      }

      missingId = "tvAttention";
      TextView attentionText = (TextView) rootView.findViewById(R.id.tv_attention);
      if (attentionText == null) {
        break missingId;
      }

      missingId = "tvUserDesc";
      TextView userDesc = (TextView) rootView.findViewById(R.id.tv_user_desc);
      if (userDesc == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView userName = (TextView) rootView.findViewById(R.id.tv_user_name);
      if (userName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is reported only after all
      // seven children have resolved.
      return new LayoutNewsSubMediaBinding((LinearLayout) rootView, addAttentionIcon, userLogo,
          userVerifyView, attentionLayout, attentionText, userDesc, userName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
