/*
 * Inflates the adapter_star_card layout and exposes its LinearLayout root and nine children, each
 * typed as declared. Some children use app view classes such as CircleImageView and MusicBarView,
 * and one uses ZBCornerImageView from the com.nordemex.image package. bind checks the children in
 * a fixed order and stops at the first absent one, so each call reports at most one missing view.
 * Instances come only from bind, reached through either inflate overload or called directly on an
 * already inflated view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.MusicBarView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class AdapterStarCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ZBCornerImageView ivCover;

  @NonNull
  public final MusicBarView ivPlaying;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed the checks in bind; it only copies the references into
   * the final fields.
   */
  private AdapterStarCardBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivClock, @NonNull ZBCornerImageView ivCover,
      @NonNull MusicBarView ivPlaying, @NonNull LinearLayout layoutStatus,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClock = ivClock;
    this.ivCover = ivCover;
    this.ivPlaying = ivPlaying;
    this.layoutStatus = layoutStatus;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no LayoutParams from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams of its own type, but attaching is deferred so the inflater
    // returns the card's root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_star_card, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStarCardBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is named in the exception.
    String missingName;
    // Lookups run in field order. If both iv_clock and tv_title are absent, the exception names
    // only "ivClock", because the break happens before tv_title is searched.
    missingId: {
      missingName = "ivAvatar";
      // The generic result of findViewById is cast to CircleImageView on assignment, so a view of
      // an unrelated type under this ID throws ClassCastException rather than counting as missing.
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingName = "ivClock";
      ImageView ivClock = rootView.findViewById(R.id.iv_clock);
      if (ivClock == null) {
        break missingId;
      }

      missingName = "ivCover";
      ZBCornerImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingName = "ivPlaying";
      MusicBarView ivPlaying = rootView.findViewById(R.id.iv_playing);
      if (ivPlaying == null) {
        break missingId;
      }

      missingName = "layoutStatus";
      LinearLayout layoutStatus = rootView.findViewById(R.id.layout_status);
      if (layoutStatus == null) {
        break missingId;
      }

      missingName = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingName = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Binding fails with ClassCastException unless the root passed in is a LinearLayout.
      return new AdapterStarCardBinding((LinearLayout) rootView, ivAvatar, ivClock, ivCover,
          ivPlaying, layoutStatus, tvName, tvStatus, tvTime, tvTitle);
    }
    // Only a break from the labelled block reaches this line, because the block's last statement
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
