/*
 * Binds the layout_menu_user layout. Its root is a RelativeLayout, and sixteen children are found
 * by ID, including project view classes such as CircleImageView, UserVerifyLabelView,
 * GuessVipImageView and DiscussIconLayout. inflate creates the view and passes it to bind. bind
 * looks up each child in a fixed order and returns a holder only if all of them exist; otherwise
 * it throws naming the first missing ID. getRoot gives back the root, typed as RelativeLayout.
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
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.guess.GuessVipImageView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutMenuUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.btn_user_sign and typed TextView. Any TextView subclass, such as a Button,
   * under that ID satisfies the lookup.
   */
  @NonNull
  public final TextView signTextView;

  @NonNull
  public final CircleImageView userLogo;

  @NonNull
  public final FrameLayout userLogoLayout;

  @NonNull
  public final ImageView cameraMaskImage;

  @NonNull
  public final ImageView noticeFlagImage;

  @NonNull
  public final ImageView userGenderImage;

  /**
   * Bound from R.id.iv_user_v. An error message names it "ivUserV", not by the field name.
   */
  @NonNull
  public final UserVerifyLabelView userVerifyLabel;

  @NonNull
  public final GuessVipImageView userVipImage;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final LinearLayout actionListLayout;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Bound from R.id.lv_user and typed LinearLayout. The implicit cast in bind throws
   * ClassCastException if another view class carries that ID.
   */
  @NonNull
  public final LinearLayout userListLayout;

  @NonNull
  public final DiscussIconLayout iconsLayout;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView userLevelTextView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Only assigns fields. All sixteen child references were checked for null in bind before this
   * call.
   */
  private LayoutMenuUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView signTextView,
      @NonNull CircleImageView userLogo, @NonNull FrameLayout userLogoLayout,
      @NonNull ImageView cameraMaskImage, @NonNull ImageView noticeFlagImage,
      @NonNull ImageView userGenderImage, @NonNull UserVerifyLabelView userVerifyLabel,
      @NonNull GuessVipImageView userVipImage, @NonNull RelativeLayout userInfoLayout,
      @NonNull LinearLayout actionListLayout, @NonNull LinearLayout userLayout,
      @NonNull LinearLayout userListLayout, @NonNull DiscussIconLayout iconsLayout,
      @NonNull TextView descTextView, @NonNull TextView userLevelTextView,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.signTextView = signTextView;
    this.userLogo = userLogo;
    this.userLogoLayout = userLogoLayout;
    this.cameraMaskImage = cameraMaskImage;
    this.noticeFlagImage = noticeFlagImage;
    this.userGenderImage = userGenderImage;
    this.userVerifyLabel = userVerifyLabel;
    this.userVipImage = userVipImage;
    this.userInfoLayout = userInfoLayout;
    this.actionListLayout = actionListLayout;
    this.userLayout = userLayout;
    this.userListLayout = userListLayout;
    this.iconsLayout = iconsLayout;
    this.descTextView = descTextView;
    this.userLevelTextView = userLevelTextView;
    this.userNameTextView = userNameTextView;
  }

  /**
   * Returns the root that bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added to parent before bind,
   * so a missing view throws after the attach.
   */
  @NonNull
  public static LayoutMenuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than the parent. The parent, if
    // any, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_menu_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuUserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    // Worked case: if lv_user is absent, the eleven lookups before it succeed. break leaves with
    // missingId set to "lvUser", and the message reads Missing required view with ID: lvUser.
    missingId: {
      missingId = "btnUserSign";
      TextView signTextView = rootView.findViewById(R.id.btn_user_sign);
      if (signTextView == null) {
        break missingId;
      }

      missingId = "civUserLogo";
      CircleImageView userLogo = rootView.findViewById(R.id.civ_user_logo);
      if (userLogo == null) {
        break missingId;
      }

      missingId = "flUserLogo";
      FrameLayout userLogoLayout = rootView.findViewById(R.id.fl_user_logo);
      if (userLogoLayout == null) {
        break missingId;
      }

      missingId = "ivCameraMask";
      ImageView cameraMaskImage = rootView.findViewById(R.id.iv_camera_mask);
      if (cameraMaskImage == null) {
        break missingId;
      }

      missingId = "ivNoticeFlag";
      ImageView noticeFlagImage = rootView.findViewById(R.id.iv_notice_flag);
      if (noticeFlagImage == null) {
        break missingId;
      }

      missingId = "ivUserGender";
      ImageView userGenderImage = rootView.findViewById(R.id.iv_user_gender);
      if (userGenderImage == null) {
        break missingId;
      }

      missingId = "ivUserV";
      UserVerifyLabelView userVerifyLabel = rootView.findViewById(R.id.iv_user_v);
      if (userVerifyLabel == null) {
        break missingId;
      }

      missingId = "ivUserVip";
      GuessVipImageView userVipImage = rootView.findViewById(R.id.iv_user_vip);
      if (userVipImage == null) {
        break missingId;
      }

      missingId = "layoutUserinfo";
      // Same class as the root. If the root element carried R.id.layout_userinfo, findViewById
      // would return the root itself, since it checks the root first.
      RelativeLayout userInfoLayout = rootView.findViewById(R.id.layout_userinfo);
      if (userInfoLayout == null) {
        break missingId;
      }

      missingId = "llActionList";
      LinearLayout actionListLayout = rootView.findViewById(R.id.ll_action_list);
      if (actionListLayout == null) {
        break missingId;
      }

      missingId = "llyUser";
      LinearLayout userLayout = rootView.findViewById(R.id.lly_user);
      if (userLayout == null) {
        break missingId;
      }

      missingId = "lvUser";
      LinearLayout userListLayout = rootView.findViewById(R.id.lv_user);
      if (userListLayout == null) {
        break missingId;
      }

      missingId = "lyIcons";
      DiscussIconLayout iconsLayout = rootView.findViewById(R.id.ly_icons);
      if (iconsLayout == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView descTextView = rootView.findViewById(R.id.tv_desc);
      if (descTextView == null) {
        break missingId;
      }

      missingId = "tvUserLevel";
      TextView userLevelTextView = rootView.findViewById(R.id.tv_user_level);
      if (userLevelTextView == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView userNameTextView = rootView.findViewById(R.id.tv_user_name);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found a view. The cast requires the layout's top
      // element to be a RelativeLayout.
      return new LayoutMenuUserBinding((RelativeLayout) rootView, signTextView, userLogo,
          userLogoLayout, cameraMaskImage, noticeFlagImage, userGenderImage, userVerifyLabel,
          userVipImage, userInfoLayout, actionListLayout, userLayout, userListLayout, iconsLayout,
          descTextView, userLevelTextView, userNameTextView);
    }
    // Thrown whenever any lookup failed; no partially filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
