/*
 * Binds the six required child views of the screenshot layout to final fields, so callers get them
 * typed and already checked. Both inflate overloads inflate the layout under a LinearLayout root
 * and pass it to bind, and bind can also be used on its own with a root inflated elsewhere. If any
 * child is missing, bind throws a NullPointerException naming that child and no binding object is
 * created.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityScreenShotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final RelativeLayout fragment;

  @NonNull
  public final ImageButton fragmentProxyBackView;

  @NonNull
  public final FrameLayout fragmentProxyHeadLayout;

  @NonNull
  public final TextView fragmentProxyTitleTextView;

  @NonNull
  public final ImageView showShotIv;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityScreenShotBinding(@NonNull LinearLayout rootView, @NonNull TextView feedbackTv,
      @NonNull RelativeLayout fragment, @NonNull ImageButton fragmentProxyBackView,
      @NonNull FrameLayout fragmentProxyHeadLayout, @NonNull TextView fragmentProxyTitleTextView,
      @NonNull ImageView showShotIv) {
    this.rootView = rootView;
    this.feedbackTv = feedbackTv;
    this.fragment = fragment;
    this.fragmentProxyBackView = fragmentProxyBackView;
    this.fragmentProxyHeadLayout = fragmentProxyHeadLayout;
    this.fragmentProxyTitleTextView = fragmentProxyTitleTextView;
    this.showShotIv = showShotIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout under which every field was looked up.
    return rootView;
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is given;
    // the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_screen_shot, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenShotBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns the first failed lookup into a break that skips the constructor and
    // lands on the throw.
    missingId: {
      TextView feedbackTv = rootView.findViewById(R.id.feedback_tv);
      if (feedbackTv == null) {
        missingId = "feedbackTv";
        break missingId;
      }
      RelativeLayout fragment = rootView.findViewById(R.id.fragment);
      if (fragment == null) {
        missingId = "fragment";
        break missingId;
      }
      // Resource IDs here mix casing, as in fragmentProxy_back_view, but the string set on a miss
      // is the field name, so the message reads fragmentProxyBackView.
      ImageButton fragmentProxyBackView = rootView.findViewById(R.id.fragmentProxy_back_view);
      if (fragmentProxyBackView == null) {
        missingId = "fragmentProxyBackView";
        break missingId;
      }
      FrameLayout fragmentProxyHeadLayout = rootView.findViewById(R.id.fragmentProxy_head_layout);
      if (fragmentProxyHeadLayout == null) {
        missingId = "fragmentProxyHeadLayout";
        break missingId;
      }
      TextView fragmentProxyTitleTextView = rootView.findViewById(R.id.fragmentProxy_title_textView);
      if (fragmentProxyTitleTextView == null) {
        missingId = "fragmentProxyTitleTextView";
        break missingId;
      }
      ImageView showShotIv = rootView.findViewById(R.id.show_shot_iv);
      if (showShotIv == null) {
        missingId = "showShotIv";
        break missingId;
      }
      // Casting the root to LinearLayout fails with ClassCastException if the layout's top view is
      // another type.
      return new ActivityScreenShotBinding((LinearLayout) rootView, feedbackTv, fragment,
          fragmentProxyBackView, fragmentProxyHeadLayout, fragmentProxyTitleTextView, showShotIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
