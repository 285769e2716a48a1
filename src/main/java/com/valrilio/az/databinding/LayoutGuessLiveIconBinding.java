/*
 * Binds the live-icon layout: a ConstraintLayout root plus a CircleImageView head image, a live
 * ImageView and an inner ConstraintLayout. inflate builds the view without attaching and adds it
 * to the parent only when asked. bind then resolves the three ids in order and throws on the first
 * one that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutGuessLiveIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  private LayoutGuessLiveIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView headImage, @NonNull ImageView liveImage,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.liveImage = liveImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessLiveIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessLiveIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the returned view as the layout root, which bind needs.
    // Attachment happens afterwards only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_guess_live_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessLiveIconBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_head;
      missingId = "ivHead";
      // The lookup result is cast to CircleImageView, so a view of any other class carrying
      // iv_head fails with ClassCastException instead of reaching the null check.
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_live;
      missingId = "ivLive";
      ImageView liveImage = rootView.findViewById(id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.ll_root;
      missingId = "llRoot";
      // View.findViewById also matches the view it is called on. If the root itself carries
      // ll_root, rootLayout and rootView are the same object.
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      return new LayoutGuessLiveIconBinding((ConstraintLayout) rootView, headImage, liveImage,
          rootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
