/*
 * Inflates or wraps the view_mine_login_success layout and holds typed references to its avatar
 * image and its comment-count, description, level and username text views, under a LinearLayout
 * root. Both inflate overloads delegate to bind, which checks each child by ID in order. It either
 * returns a fully populated binding or throws for the first child that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ViewMineLoginSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView userLogo;

  @NonNull
  public final SpecialTextView commentNum;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView username;

  private ViewMineLoginSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView userLogo, @NonNull SpecialTextView commentNum,
      @NonNull TextView desc, @NonNull TextView userLevel, @NonNull TextView username) {
    this.rootView = rootView;
    this.userLogo = userLogo;
    this.commentNum = commentNum;
    this.desc = desc;
    this.userLevel = userLevel;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.view_mine_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineLoginSuccessBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // All five fields are final and non-null, so the constructor is reached only after every
    // lookup succeeds. A missing tv_username, for example, throws with "tvUsername".
    missingId: {
      missingId = "ivUserLogo";
      CircleImageView userLogo = rootView.findViewById(R.id.iv_user_logo);
      if (userLogo == null) {
        break missingId;
      }

      missingId = "tvCommentNum";
      // SpecialTextView is assigned from findViewById's generic result, so a view of another type
      // under tv_comment_num fails here with ClassCastException.
      SpecialTextView commentNum = rootView.findViewById(R.id.tv_comment_num);
      if (commentNum == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView desc = rootView.findViewById(R.id.tv_desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "tvUserLevel";
      TextView userLevel = rootView.findViewById(R.id.tv_user_level);
      if (userLevel == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView username = rootView.findViewById(R.id.tv_username);
      if (username == null) {
        break missingId;
      }

      return new ViewMineLoginSuccessBinding((LinearLayout) rootView, userLogo, commentNum, desc,
          userLevel, username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
