/*
 * Gives typed references to ten child views of the activity_auth_login layout: two LinearLayouts,
 * a FrameLayout, a button, a back ImageButton, two ImageViews and three TextViews. Both inflate
 * overloads build the layout and hand its root to bind. bind resolves every ID in a fixed order
 * and throws, naming the first one absent, before the private constructor runs. A binding that is
 * returned therefore never holds a null view, and its final fields stay tied to that one view
 * tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ActivityAuthLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountBindLayout;

  @NonNull
  public final FrameLayout accountHeadTitle;

  @NonNull
  public final Button authLoginBt;

  @NonNull
  public final ImageButton btnBackView;

  /**
   * This field's name differs from the name bind reports for it: a failed lookup of
   * layout_center_view reports layoutCenterView, not centerLayout.
   */
  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView ivThirdpartyLogo;

  @NonNull
  public final TextView ivThirdpartyName;

  @NonNull
  public final ImageView ivUserLogo;

  @NonNull
  public final TextView ivUserName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters put centerLayout after ivUserName, matching the order bind passes them in
   * rather than the field declaration order. ivUserName and tvTitle are both TextViews, so
   * swapping them at the call would still compile and silently bind the wrong views.
   */
  private ActivityAuthLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountBindLayout, @NonNull FrameLayout accountHeadTitle,
      @NonNull Button authLoginBt, @NonNull ImageButton btnBackView,
      @NonNull ImageView ivThirdpartyLogo,
      @NonNull TextView ivThirdpartyName, @NonNull ImageView ivUserLogo,
      @NonNull TextView ivUserName, @NonNull LinearLayout centerLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountBindLayout = accountBindLayout;
    this.accountHeadTitle = accountHeadTitle;
    this.authLoginBt = authLoginBt;
    this.btnBackView = btnBackView;
    this.centerLayout = centerLayout;
    this.ivThirdpartyLogo = ivThirdpartyLogo;
    this.ivThirdpartyName = ivThirdpartyName;
    this.ivUserLogo = ivUserLogo;
    this.ivUserName = ivUserName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached with the parent used only for layout params, then added when
   * attachToParent is true; the parent must be non-null in that case.
   */
  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthLoginBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by it.
    String missingId;
    // A break jumps past the return to the throw below, so the return is reached only when all ten
    // lookups succeed.
    missingId: {
      missingId = "accountBindLayout";
      LinearLayout accountBindLayout = rootView.findViewById(R.id.account_bind_layout);
      if (accountBindLayout == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout accountHeadTitle = rootView.findViewById(R.id.account_head_title);
      if (accountHeadTitle == null) {
        break missingId;
      }

      missingId = "authLoginBt";
      Button authLoginBt = rootView.findViewById(R.id.auth_login_bt);
      if (authLoginBt == null) {
        break missingId;
      }

      missingId = "btnBackView";
      ImageButton btnBackView = rootView.findViewById(R.id.btn_back_view);
      if (btnBackView == null) {
        break missingId;
      }

      missingId = "ivThirdpartyLogo";
      ImageView ivThirdpartyLogo = rootView.findViewById(R.id.iv_thirdparty_logo);
      if (ivThirdpartyLogo == null) {
        break missingId;
      }

      missingId = "ivThirdpartyName";
      TextView ivThirdpartyName = rootView.findViewById(R.id.iv_thirdparty_name);
      if (ivThirdpartyName == null) {
        break missingId;
      }

      missingId = "ivUserLogo";
      ImageView ivUserLogo = rootView.findViewById(R.id.iv_user_logo);
      if (ivUserLogo == null) {
        break missingId;
      }

      missingId = "ivUserName";
      TextView ivUserName = rootView.findViewById(R.id.iv_user_name);
      if (ivUserName == null) {
        break missingId;
      }

      // The recorded name follows the layout ID, so a maintainer searching error reports should
      // look for layoutCenterView.
      missingId = "layoutCenterView";
      LinearLayout centerLayout = rootView.findViewById(R.id.layout_center_view);
      if (centerLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException. Arguments follow
      // the constructor's parameter order, with centerLayout second to last.
      return new ActivityAuthLoginBinding((LinearLayout) rootView, accountBindLayout,
          accountHeadTitle, authLoginBt, btnBackView, ivThirdpartyLogo,
          ivThirdpartyName, ivUserLogo, ivUserName, centerLayout, tvTitle);
    }
    // Reached only through a break; if, for example, iv_user_logo is missing, the seven earlier
    // lookups have succeeded, the message ends in ivUserLogo, and the last three are never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
