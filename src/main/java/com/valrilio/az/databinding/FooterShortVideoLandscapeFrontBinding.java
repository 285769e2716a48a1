/*
 * Gives typed access to the views of the footer_short_video_landscape_front layout, whose root is
 * a RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * resolves eighteen child views by ID, among them instances of StokeScaleHtmlView, ScaleHtmlView
 * and CircleImageView, and hands them to the private constructor. An instance is only built after
 * every lookup has succeeded, and its final references are fixed from then on.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.ui.views.htmlview.StokeScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class FooterShortVideoLandscapeFrontBinding implements ViewBinding {
  /**
   * The View given to bind, cast to RelativeLayout; getRoot returns exactly this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once bind returns, as are all public fields here; bind throws rather than construct
   * with a missing view.
   */
  @NonNull
  public final StokeScaleHtmlView bigTitle;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final ImageButton ibtToolShare;

  @NonNull
  public final CircleImageView ivHeaderLogo;

  @NonNull
  public final RelativeLayout layoutBigTitle;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutTopbar;

  /**
   * Declared as plain View, so any view class carrying the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lyShare;

  @NonNull
  public final RelativeLayout rlReplay;

  @NonNull
  public final ScaleHtmlView title;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareAmount;

  @NonNull
  public final TextView tvShareCircle;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvUsername;

  /**
   * Stores references only; bind is its single caller and has already rejected null views.
   */
  private FooterShortVideoLandscapeFrontBinding(@NonNull RelativeLayout rootView,
      @NonNull StokeScaleHtmlView bigTitle, @NonNull ImageButton ibtToolBack,
      @NonNull ImageButton ibtToolShare, @NonNull CircleImageView ivHeaderLogo,
      @NonNull RelativeLayout layoutBigTitle, @NonNull RelativeLayout layoutControl,
      @NonNull FrameLayout layoutHeader, @NonNull LinearLayout layoutTopbar, @NonNull View line,
      @NonNull LinearLayout lyShare, @NonNull RelativeLayout rlReplay, @NonNull ScaleHtmlView title,
      @NonNull TextView tvReplay, @NonNull TextView tvShare, @NonNull TextView tvShareAmount,
      @NonNull TextView tvShareCircle, @NonNull TextView tvShareWechat,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.ibtToolBack = ibtToolBack;
    this.ibtToolShare = ibtToolShare;
    this.ivHeaderLogo = ivHeaderLogo;
    this.layoutBigTitle = layoutBigTitle;
    this.layoutControl = layoutControl;
    this.layoutHeader = layoutHeader;
    this.layoutTopbar = layoutTopbar;
    this.line = line;
    this.lyShare = lyShare;
    this.rlReplay = rlReplay;
    this.title = title;
    this.tvReplay = tvReplay;
    this.tvShare = tvShare;
    this.tvShareAmount = tvShareAmount;
    this.tvShareCircle = tvShareCircle;
    this.tvShareWechat = tvShareWechat;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterShortVideoLandscapeFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller attaches
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FooterShortVideoLandscapeFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.footer_short_video_landscape_front, parent, false);
    if (attachToParent) {
      // Attaches before binding, so the root stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterShortVideoLandscapeFrontBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String viewName;
    // Each failed check jumps out of this block to the throw; the return at its end is the only
    // other way out.
    missingId: {
      id = R.id.big_title;
      viewName = "bigTitle";
      // The result of findViewById is cast to the declared type, so a view with this ID that is
      // not a StokeScaleHtmlView throws ClassCastException instead of reaching the null check.
      StokeScaleHtmlView bigTitle = rootView.findViewById(id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.ibt_tool_back;
      viewName = "ibtToolBack";
      ImageButton ibtToolBack = rootView.findViewById(id);
      if (ibtToolBack == null) {
        break missingId;
      }

      id = R.id.ibt_tool_share;
      viewName = "ibtToolShare";
      ImageButton ibtToolShare = rootView.findViewById(id);
      if (ibtToolShare == null) {
        break missingId;
      }

      id = R.id.iv_header_logo;
      viewName = "ivHeaderLogo";
      // Same rule for CircleImageView: a view of another class fails with ClassCastException, and
      // only absence leads to the break.
      CircleImageView ivHeaderLogo = rootView.findViewById(id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.layout_big_title;
      viewName = "layoutBigTitle";
      RelativeLayout layoutBigTitle = rootView.findViewById(id);
      if (layoutBigTitle == null) {
        break missingId;
      }

      id = R.id.layout_control;
      viewName = "layoutControl";
      RelativeLayout layoutControl = rootView.findViewById(id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_header;
      viewName = "layoutHeader";
      FrameLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      viewName = "layoutTopbar";
      LinearLayout layoutTopbar = rootView.findViewById(id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.line;
      viewName = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ly_share;
      viewName = "lyShare";
      LinearLayout lyShare = rootView.findViewById(id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.rl_replay;
      viewName = "rlReplay";
      RelativeLayout rlReplay = rootView.findViewById(id);
      if (rlReplay == null) {
        break missingId;
      }

      id = R.id.title;
      viewName = "title";
      // For example, if title is absent, this break skips the six later lookups and the exception
      // names title.
      ScaleHtmlView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      viewName = "tvReplay";
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_share;
      viewName = "tvShare";
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_amount;
      viewName = "tvShareAmount";
      TextView tvShareAmount = rootView.findViewById(id);
      if (tvShareAmount == null) {
        break missingId;
      }

      id = R.id.tv_share_circle;
      viewName = "tvShareCircle";
      TextView tvShareCircle = rootView.findViewById(id);
      if (tvShareCircle == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      viewName = "tvShareWechat";
      TextView tvShareWechat = rootView.findViewById(id);
      if (tvShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_username;
      viewName = "tvUsername";
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // All eighteen views were found by now; the RelativeLayout cast is the last check that can
      // fail.
      return new FooterShortVideoLandscapeFrontBinding((RelativeLayout) rootView, bigTitle,
          ibtToolBack, ibtToolShare, ivHeaderLogo, layoutBigTitle, layoutControl, layoutHeader,
          layoutTopbar, line, lyShare, rlReplay, title, tvReplay, tvShare, tvShareAmount,
          tvShareCircle, tvShareWechat, tvUsername);
    }
    // Reached only via a break; viewName holds the field name of the first missing view, such as
    // tvUsername when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
