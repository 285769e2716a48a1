/*
 * Gives typed access to the four children of the activity_sysvideoview layout under a FrameLayout
 * root: a MediaController, a ProgressBar, a TextView and a VideoView. The inflate overloads create
 * the layout and hand its root to bind. bind looks the children up in a fixed order and constructs
 * the binding only if all four exist; otherwise it throws, naming the first one it could not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.play.MediaController;

public final class ActivitySysvideoviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the project's own MediaController from ui.contollers.play, not the android.widget
   * class of the same name.
   */
  @NonNull
  public final MediaController sysMediaController;

  @NonNull
  public final ProgressBar sysProgressBar;

  @NonNull
  public final TextView sysProgressTextView;

  @NonNull
  public final VideoView sysVideoview;

  private ActivitySysvideoviewBinding(@NonNull FrameLayout rootView,
      @NonNull MediaController sysMediaController, @NonNull ProgressBar sysProgressBar,
      @NonNull TextView sysProgressTextView, @NonNull VideoView sysVideoview) {
    this.rootView = rootView;
    this.sysMediaController = sysMediaController;
    this.sysProgressBar = sysProgressBar;
    this.sysProgressTextView = sysProgressTextView;
    this.sysVideoview = sysVideoview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysvideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so the view stands alone until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysvideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the parent only supplies LayoutParams during inflation.
    View root = inflater.inflate(R.layout.activity_sysvideoview, parent, false);
    // When this is true, parent must not be null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysvideoviewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The lookups run in declaration order, so if both sys_progressBar and sys_videoview are
    // absent, only sysProgressBar is reported.
    missingId: {
      missingId = "sysMediaController";
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of yielding null.
      MediaController sysMediaController = rootView.findViewById(R.id.sys_mediaController);
      if (sysMediaController == null) {
        break missingId;
      }

      missingId = "sysProgressBar";
      ProgressBar sysProgressBar = rootView.findViewById(R.id.sys_progressBar);
      if (sysProgressBar == null) {
        break missingId;
      }

      missingId = "sysProgressTextView";
      TextView sysProgressTextView = rootView.findViewById(R.id.sys_progress_textView);
      if (sysProgressTextView == null) {
        break missingId;
      }

      missingId = "sysVideoview";
      VideoView sysVideoview = rootView.findViewById(R.id.sys_videoview);
      if (sysVideoview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivitySysvideoviewBinding((FrameLayout) rootView, sysMediaController,
          sysProgressBar, sysProgressTextView, sysVideoview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
