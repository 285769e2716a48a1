/*
 * Binds a FrameLayout that stacks two AnimView players, one named full and one plain, and exposes
 * both as typed fields. inflate creates the tree and passes it to bind. bind looks up
 * full_playerView first and playerView second, and throws a NullPointerException naming whichever
 * is absent first. Because both fields share the same type, the ID names alone tell which player a
 * field refers to.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;
import com.valrilio.az.R;

public final class LayoutTextliveEffectsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under full_playerView; the other player is found under playerView. The two IDs differ in
   * case style, and bind depends on both exactly as written.
   */
  @NonNull
  public final AnimView fullPlayerView;

  @NonNull
  public final AnimView playerView;

  private LayoutTextliveEffectsViewBinding(@NonNull FrameLayout rootView,
      @NonNull AnimView fullPlayerView, @NonNull AnimView playerView) {
    this.rootView = rootView;
    this.fullPlayerView = fullPlayerView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextliveEffectsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextliveEffectsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params without attaching. attachToParent true adds the
    // root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_textlive_effects_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextliveEffectsViewBinding bind(@NonNull View rootView) {
    // The labeled block lets both lookups share one exception path: missingId names the lookup in
    // progress when a break happens. Example: full_playerView found, playerView absent gives
    // "Missing required view with ID: playerView".
    String missingId;
    missingId: {
      missingId = "fullPlayerView";
      AnimView fullPlayerView = (AnimView) rootView.findViewById(R.id.full_playerView);
      if (fullPlayerView == null) {
        break missingId;
      }

      missingId = "playerView";
      AnimView playerView = (AnimView) rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      // Both players have the same type, so swapping these two arguments would compile but
      // exchange the fields; the order must match the constructor.
      return new LayoutTextliveEffectsViewBinding((FrameLayout) rootView, fullPlayerView,
          playerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
