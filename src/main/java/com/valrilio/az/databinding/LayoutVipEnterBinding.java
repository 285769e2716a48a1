/*
 * Binds the four views of the VIP entry layout: an avatar, a logo, an AnimView player and a name
 * label, all under a RelativeLayout root. The inflate overloads create the tree and hand it to
 * bind. bind finds each view by ID in order and throws on the first one that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutVipEnterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AnimView playerView;

  @NonNull
  public final TextView tvName;

  /**
   * Private; instances come only from bind, after all four lookups succeed.
   */
  private LayoutVipEnterBinding(@NonNull RelativeLayout root, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivLogo, @NonNull AnimView playerView, @NonNull TextView tvName) {
    this.root = root;
    this.ivHead = ivHead;
    this.ivLogo = ivLogo;
    this.playerView = playerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVipEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. A true attachToParent then adds the view, and in that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_vip_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipEnterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        missingId = "ivHead";
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        missingId = "ivLogo";
        break missingId;
      }

      // This ID is written in camel case, unlike the snake-case IDs around it, so it matches the
      // field name exactly.
      id = R.id.playerView;
      AnimView playerView = rootView.findViewById(id);
      if (playerView == null) {
        missingId = "playerView";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      // If R.id.playerView were absent, ivHead and ivLogo would be found first and the message
      // would end in playerView. A root that is not a RelativeLayout fails here with
      // ClassCastException instead.
      return new LayoutVipEnterBinding((RelativeLayout) rootView, ivHead, ivLogo, playerView,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
