/*
 * Binds the seven child views of the item_match_channel layout: three images, a nested
 * LinearLayout and three text views under a LinearLayout root. inflate builds the layout and
 * always ends in bind. bind resolves every child by ID in a fixed order and returns a binding only
 * when all seven are found; otherwise it throws an exception naming the first missing one.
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

import com.valrilio.az.R;

public final class ItemMatchChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  /**
   * A container inside the row rather than a leaf view; bind casts the view under R.id.ll_mid to
   * LinearLayout, so that ID must name a LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvSubTitle;

  private ItemMatchChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTag, @NonNull LinearLayout llMid,
      @NonNull TextView tvAction, @NonNull TextView tvChannel, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.llMid = llMid;
    this.tvAction = tvAction;
    this.tvChannel = tvChannel;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflation only borrows the parent's layout params;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_match_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchChannelBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    String missingId;
    // Lookups run in field order and stop at the first miss, so if both iv_tag and tv_action are
    // absent, the exception names only ivTag.
    missingId: {
      missingId = "ivBg";
      ImageView ivBg = (ImageView) rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivTag";
      ImageView ivTag = (ImageView) rootView.findViewById(R.id.iv_tag);
      if (ivTag == null) {
        break missingId;
      }

      missingId = "llMid";
      LinearLayout llMid = (LinearLayout) rootView.findViewById(R.id.ll_mid);
      if (llMid == null) {
        break missingId;
      }

      missingId = "tvAction";
      TextView tvAction = (TextView) rootView.findViewById(R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      missingId = "tvChannel";
      TextView tvChannel = (TextView) rootView.findViewById(R.id.tv_channel);
      if (tvChannel == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemMatchChannelBinding((LinearLayout) rootView, ivBg, ivIcon, ivTag, llMid,
          tvAction, tvChannel, tvSubTitle);
    }
    // missingId still holds the name set just before the failed lookup, which is the field name,
    // not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
