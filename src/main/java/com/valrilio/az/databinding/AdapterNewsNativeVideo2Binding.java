/*
 * Binds the adapter_news_native_video2 layout, a FrameLayout root containing a CardView, an inner
 * FrameLayout, two ImageViews and a RelativeLayout. The inflate overloads create the root and pass
 * it to bind. bind resolves the five children one at a time and builds the binding only after all
 * of them are found; the first miss stops it with a NullPointerException that carries that child's
 * name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterNewsNativeVideo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView bgIn;

  @NonNull
  public final ImageView play;

  @NonNull
  public final RelativeLayout videoIn;

  private AdapterNewsNativeVideo2Binding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull FrameLayout container, @NonNull ImageView bgIn,
      @NonNull ImageView play, @NonNull RelativeLayout videoIn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.bgIn = bgIn;
    this.play = play;
    this.videoIn = videoIn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsNativeVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsNativeVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_news_native_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsNativeVideo2Binding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    // Lookups run in field order, and missingId is set just before each one. If cardview,
    // fl_container and iv_bg_in are present but iv_play is absent, the message ends in "ivPlay"
    // and rl_video_in is never searched.
    missing: {
      missingId = "cardview";
      // Each cast assumes the declared widget type; a mismatched type under the same id throws
      // ClassCastException before the null check is reached.
      CardView cardView = (CardView) rootView.findViewById(R.id.cardview);
      if (cardView == null) {
        break missing;
      }

      missingId = "flContainer";
      FrameLayout container = (FrameLayout) rootView.findViewById(R.id.fl_container);
      if (container == null) {
        break missing;
      }

      missingId = "ivBgIn";
      ImageView bgIn = (ImageView) rootView.findViewById(R.id.iv_bg_in);
      if (bgIn == null) {
        break missing;
      }

      missingId = "ivPlay";
      ImageView play = (ImageView) rootView.findViewById(R.id.iv_play);
      if (play == null) {
        break missing;
      }

      missingId = "rlVideoIn";
      RelativeLayout videoIn = (RelativeLayout) rootView.findViewById(R.id.rl_video_in);
      if (videoIn == null) {
        break missing;
      }

      // This line is reached only after all five children were found, and the root must be a
      // FrameLayout for the cast.
      return new AdapterNewsNativeVideo2Binding((FrameLayout) rootView, cardView, container, bgIn,
          play, videoIn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
