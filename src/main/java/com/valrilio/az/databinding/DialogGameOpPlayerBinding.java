/*
 * Holds typed references to the views of a dialog layout rooted in a FrameLayout: a close icon, a
 * header container, two circular player images, name and description texts, a left and a right
 * name/value pair and a divider. bind looks up all eleven children in a fixed order and builds the
 * instance only when every one is found; both inflate overloads delegate to it after inflating.
 * The fields are final and set once in the private constructor, so each reference stays tied to
 * the root returned by getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class DialogGameOpPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Despite its prefix this field is typed as a FrameLayout, since the lookup in bind assigns
   * iv_header to that type.
   */
  @NonNull
  public final FrameLayout ivHeader;

  @NonNull
  public final CircleImageView ivPlayerAvatar;

  @NonNull
  public final CircleImageView ivPlayerPosition;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeftName;

  /**
   * The value texts use the custom SpecialTextView type while the matching name texts are plain
   * TextViews.
   */
  @NonNull
  public final SpecialTextView tvLeftValue;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final SpecialTextView tvRightValue;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to get an instance and every field is set to a view that was
   * found.
   */
  private DialogGameOpPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout ivHeader, @NonNull CircleImageView ivPlayerAvatar,
      @NonNull CircleImageView ivPlayerPosition, @NonNull TextView tvDesc,
      @NonNull TextView tvLeftName, @NonNull SpecialTextView tvLeftValue,
      @NonNull TextView tvPlayerName, @NonNull TextView tvRightName,
      @NonNull SpecialTextView tvRightValue, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivPlayerAvatar = ivPlayerAvatar;
    this.ivPlayerPosition = ivPlayerPosition;
    this.tvDesc = tvDesc;
    this.tvLeftName = tvLeftName;
    this.tvLeftValue = tvLeftValue;
    this.tvPlayerName = tvPlayerName;
    this.tvRightName = tvRightName;
    this.tvRightValue = tvRightValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameOpPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameOpPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation but attaching is done separately below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_game_op_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameOpPlayerBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception names the first missing one.
    String missingId;
    // Eleven lookups run in field order and each null breaks to the throw; for example, if only
    // view_divider is absent, ten lookups pass and the message ends in viewDivider.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivHeader";
      FrameLayout ivHeader = rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missingId;
      }

      missingId = "ivPlayerAvatar";
      CircleImageView ivPlayerAvatar = rootView.findViewById(R.id.iv_player_avatar);
      if (ivPlayerAvatar == null) {
        break missingId;
      }

      missingId = "ivPlayerPosition";
      CircleImageView ivPlayerPosition = rootView.findViewById(R.id.iv_player_position);
      if (ivPlayerPosition == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvLeftName";
      TextView tvLeftName = rootView.findViewById(R.id.tv_left_name);
      if (tvLeftName == null) {
        break missingId;
      }

      missingId = "tvLeftValue";
      SpecialTextView tvLeftValue = rootView.findViewById(R.id.tv_left_value);
      if (tvLeftValue == null) {
        break missingId;
      }

      missingId = "tvPlayerName";
      TextView tvPlayerName = rootView.findViewById(R.id.tv_player_name);
      if (tvPlayerName == null) {
        break missingId;
      }

      missingId = "tvRightName";
      TextView tvRightName = rootView.findViewById(R.id.tv_right_name);
      if (tvRightName == null) {
        break missingId;
      }

      missingId = "tvRightValue";
      SpecialTextView tvRightValue = rootView.findViewById(R.id.tv_right_value);
      if (tvRightValue == null) {
        break missingId;
      }

      missingId = "viewDivider";
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogGameOpPlayerBinding((FrameLayout) rootView, ivClose, ivHeader, ivPlayerAvatar,
          ivPlayerPosition, tvDesc, tvLeftName, tvLeftValue, tvPlayerName, tvRightName,
          tvRightValue, viewDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
