/*
 * Binds the R.layout.layout_anim_voice_play hierarchy, a FrameLayout root holding one ImageView
 * found under R.id.iv_voice. The inflate overloads inflate the layout and pass it to bind. bind
 * returns a binding only when that image is present and otherwise throws NullPointerException
 * naming ivVoice.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutAnimVoicePlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  private LayoutAnimVoicePlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVoice) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimVoicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_anim_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimVoicePlayBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_voice;
      missingId = "ivVoice";
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a FrameLayout.
      return new LayoutAnimVoicePlayBinding((FrameLayout) rootView, ivVoice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
