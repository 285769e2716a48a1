/*
 * Binds the item_search_user row: a RelativeLayout root with eight required children, including an
 * icon FrameLayout, a CircleImageView, a sex ImageView, a UserVerifyLabelView, a LinearLayout and
 * three TextViews. The inflate overloads inflate the layout, optionally add it to the parent, and
 * hand it to bind. bind resolves each child by ID in a fixed sequence and stops at the first one
 * missing, naming it in a NullPointerException. Only when all eight are found does it call the
 * private constructor, so every public field of a built binding is non-null.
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
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This container and followerIcon are looked up as separate IDs, and neither lookup relies on
   * the other being nested inside it.
   */
  @NonNull
  public final FrameLayout followerIconLayout;

  @NonNull
  public final CircleImageView followerIcon;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final UserVerifyLabelView verifyLabel;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView fanNumText;

  @NonNull
  public final TextView userText;

  private ItemSearchUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout followerIconLayout, @NonNull CircleImageView followerIcon,
      @NonNull ImageView sexIcon, @NonNull UserVerifyLabelView verifyLabel,
      @NonNull LinearLayout topLayout, @NonNull TextView cityText, @NonNull TextView fanNumText,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.followerIconLayout = followerIconLayout;
    this.followerIcon = followerIcon;
    this.sexIcon = sexIcon;
    this.verifyLabel = verifyLabel;
    this.topLayout = topLayout;
    this.cityText = cityText;
    this.fanNumText = fanNumText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // The eight lookups run in alphabetical order of their reported names. For example, if only
    // tv_city is absent, the first five succeed, the message ends in "tvCity", and tv_fan_num and
    // tv_user are never searched.
    missingId: {
      missingId = "flItemFollowerIcon";
      FrameLayout followerIconLayout = rootView.findViewById(R.id.fl_item_follower_icon);
      if (followerIconLayout == null) {
        break missingId;
      }

      missingId = "itemFollowerIconImageView";
      // findViewById is generic, so the cast to CircleImageView happens at this assignment. A view
      // with this ID but another type throws ClassCastException here instead of producing the
      // missing-ID message.
      CircleImageView followerIcon = rootView.findViewById(R.id.item_follower_icon_imageView);
      if (followerIcon == null) {
        break missingId;
      }

      missingId = "ivSex";
      ImageView sexIcon = rootView.findViewById(R.id.iv_sex);
      if (sexIcon == null) {
        break missingId;
      }

      missingId = "ivUserVerifyView";
      UserVerifyLabelView verifyLabel = rootView.findViewById(R.id.iv_user_verify_view);
      if (verifyLabel == null) {
        break missingId;
      }

      missingId = "lyTop";
      LinearLayout topLayout = rootView.findViewById(R.id.ly_top);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "tvCity";
      TextView cityText = rootView.findViewById(R.id.tv_city);
      if (cityText == null) {
        break missingId;
      }

      missingId = "tvFanNum";
      TextView fanNumText = rootView.findViewById(R.id.tv_fan_num);
      if (fanNumText == null) {
        break missingId;
      }

      missingId = "tvUser";
      TextView userText = rootView.findViewById(R.id.tv_user);
      if (userText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. cityText, fanNumText and
      // userText share the type TextView, so swapping them would still compile.
      return new ItemSearchUserBinding((RelativeLayout) rootView, followerIconLayout, followerIcon,
          sexIcon, verifyLabel, topLayout, cityText, fanNumText, userText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
