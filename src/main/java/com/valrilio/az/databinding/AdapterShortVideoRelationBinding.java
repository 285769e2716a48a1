/*
 * Inflates the adapter_short_video_relation layout and keeps typed references to its
 * ConstraintLayout root and two children, one ImageView and one TextView. Both inflate overloads
 * pass through to bind, which resolves the children by ID and builds the instance only when
 * neither is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterShortVideoRelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final TextView tvVideoPlayNum;

  /**
   * Only bind calls this, and only after both lookups have returned non-null views.
   */
  private AdapterShortVideoRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoIcon, @NonNull TextView tvVideoPlayNum) {
    this.rootView = rootView;
    this.ivVideoIcon = ivVideoIcon;
    this.tvVideoPlayNum = tvVideoPlayNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShortVideoRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShortVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take LayoutParams of the
    // parent's type, while the returned view stays the layout root that bind casts.
    View root = inflater.inflate(R.layout.adapter_short_video_relation, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShortVideoRelationBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is named in the exception.
    String missingName;
    // A break carries the name set just before the failed lookup. For example, a layout with
    // iv_video_icon but no tv_video_play_num ends with "tvVideoPlayNum" in the message.
    missingId: {
      missingName = "ivVideoIcon";
      ImageView ivVideoIcon = rootView.findViewById(R.id.iv_video_icon);
      if (ivVideoIcon == null) {
        break missingId;
      }

      missingName = "tvVideoPlayNum";
      TextView tvVideoPlayNum = rootView.findViewById(R.id.tv_video_play_num);
      if (tvVideoPlayNum == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdapterShortVideoRelationBinding((ConstraintLayout) rootView, ivVideoIcon,
          tvVideoPlayNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
