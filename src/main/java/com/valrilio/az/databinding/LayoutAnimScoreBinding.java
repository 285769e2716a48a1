/*
 * Holds typed references to the fifteen child views of the R.layout.layout_anim_score hierarchy
 * and to its DisallowInterceptEventFrameLayout root. There are two ways to get an instance: call
 * an inflate overload, which inflates the layout and passes the result to bind, or call bind
 * directly on a hierarchy you already have. bind looks up each child by resource id in a fixed
 * order and builds the binding only when all fifteen are found; otherwise it throws. All fields
 * are final, so the references stay fixed for the life of the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.score.AnimVoicePlayButton;
import com.valrilio.az.ui.views.MarqueeTextView;
import com.valrilio.app.ui.views.swipeback.DisallowInterceptEventFrameLayout;

public final class LayoutAnimScoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type matches the cast made in
   * bind.
   */
  @NonNull
  private final DisallowInterceptEventFrameLayout rootView;

  @NonNull
  public final TextView animationSwitch;

  @NonNull
  public final ImageButton backView;

  /**
   * Typed as TextView, so the view under R.id.iv_signal_source must be a TextView or subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivSignalSource;

  @NonNull
  public final ImageView ivToolbarTopMore;

  /**
   * This field has the same class as the root. findViewById also tests the view it is called on,
   * so if the root carries R.id.layout_disallow_intercept, this field and getRoot() refer to the
   * same object; otherwise it is a descendant.
   */
  @NonNull
  public final DisallowInterceptEventFrameLayout layoutDisallowIntercept;

  @NonNull
  public final LinearLayout layoutMsgTitle;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final FrameLayout playProgressBarLayout;

  @NonNull
  public final FrameLayout playWebViewLayout;

  @NonNull
  public final TextView tvFullScreen;

  @NonNull
  public final MarqueeTextView tvMsgTitle;

  @NonNull
  public final View vFloating;

  @NonNull
  public final View vMask;

  @NonNull
  public final AnimVoicePlayButton viewAnimVoicePlay;

  @NonNull
  public final WebView webViewContent;

  /**
   * Private, so instances come only from bind. It stores the references unchecked and relies on
   * bind having rejected nulls.
   */
  private LayoutAnimScoreBinding(@NonNull DisallowInterceptEventFrameLayout rootView,
      @NonNull TextView animationSwitch, @NonNull ImageButton backView,
      @NonNull TextView ivSignalSource, @NonNull ImageView ivToolbarTopMore,
      @NonNull DisallowInterceptEventFrameLayout layoutDisallowIntercept,
      @NonNull LinearLayout layoutMsgTitle, @NonNull LinearLayout layoutTopBar,
      @NonNull FrameLayout playProgressBarLayout, @NonNull FrameLayout playWebViewLayout,
      @NonNull TextView tvFullScreen, @NonNull MarqueeTextView tvMsgTitle, @NonNull View vFloating,
      @NonNull View vMask, @NonNull AnimVoicePlayButton viewAnimVoicePlay,
      @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.animationSwitch = animationSwitch;
    this.backView = backView;
    this.ivSignalSource = ivSignalSource;
    this.ivToolbarTopMore = ivToolbarTopMore;
    this.layoutDisallowIntercept = layoutDisallowIntercept;
    this.layoutMsgTitle = layoutMsgTitle;
    this.layoutTopBar = layoutTopBar;
    this.playProgressBarLayout = playProgressBarLayout;
    this.playWebViewLayout = playWebViewLayout;
    this.tvFullScreen = tvFullScreen;
    this.tvMsgTitle = tvMsgTitle;
    this.vFloating = vFloating;
    this.vMask = vMask;
    this.viewAnimVoicePlay = viewAnimVoicePlay;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public DisallowInterceptEventFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only lets it build LayoutParams suited to
    // that container.
    View root = inflater.inflate(R.layout.layout_anim_score, parent, false);
    // Attachment happens here instead, so passing true requires a non-null parent, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimScoreBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.animation_switch;
      missingId = "animationSwitch";
      TextView animationSwitch = rootView.findViewById(id);
      if (animationSwitch == null) {
        break missingId;
      }

      id = R.id.back_view;
      missingId = "backView";
      ImageButton backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_signal_source;
      missingId = "ivSignalSource";
      TextView ivSignalSource = rootView.findViewById(id);
      if (ivSignalSource == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_top_more;
      missingId = "ivToolbarTopMore";
      ImageView ivToolbarTopMore = rootView.findViewById(id);
      if (ivToolbarTopMore == null) {
        break missingId;
      }

      id = R.id.layout_disallow_intercept;
      missingId = "layoutDisallowIntercept";
      DisallowInterceptEventFrameLayout layoutDisallowIntercept = rootView.findViewById(id);
      if (layoutDisallowIntercept == null) {
        break missingId;
      }

      id = R.id.layout_msg_title;
      missingId = "layoutMsgTitle";
      LinearLayout layoutMsgTitle = rootView.findViewById(id);
      if (layoutMsgTitle == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      missingId = "layoutTopBar";
      LinearLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.play_progressBar_layout;
      missingId = "playProgressBarLayout";
      FrameLayout playProgressBarLayout = rootView.findViewById(id);
      if (playProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.play_webView_layout;
      missingId = "playWebViewLayout";
      FrameLayout playWebViewLayout = rootView.findViewById(id);
      if (playWebViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      missingId = "tvFullScreen";
      TextView tvFullScreen = rootView.findViewById(id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      missingId = "tvMsgTitle";
      MarqueeTextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.v_floating;
      missingId = "vFloating";
      View vFloating = rootView.findViewById(id);
      if (vFloating == null) {
        break missingId;
      }

      id = R.id.v_mask;
      missingId = "vMask";
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.view_anim_voice_play;
      missingId = "viewAnimVoicePlay";
      AnimVoicePlayButton viewAnimVoicePlay = rootView.findViewById(id);
      if (viewAnimVoicePlay == null) {
        break missingId;
      }

      id = R.id.web_view_content;
      missingId = "webViewContent";
      WebView webViewContent = rootView.findViewById(id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a
      // DisallowInterceptEventFrameLayout, and it runs only after all fifteen children were found.
      return new LayoutAnimScoreBinding((DisallowInterceptEventFrameLayout) rootView,
          animationSwitch, backView, ivSignalSource, ivToolbarTopMore, layoutDisallowIntercept,
          layoutMsgTitle, layoutTopBar, playProgressBarLayout, playWebViewLayout, tvFullScreen,
          tvMsgTitle, vFloating, vMask, viewAnimVoicePlay, webViewContent);
    }
    // Reached only through a break, when missingId holds the field name of the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
