/*
 * Gives typed access to six views of the layout_ep_expert layout under a LinearLayout root, among
 * them a CircleImageView, a CheckedTextView and a nested LinearLayout. Both inflate overloads pass
 * the new root to bind, which looks up the six IDs in field order and builds the holder only when
 * all are present. The fields are final, so one instance always refers to the same view tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutEpExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CircleImageView ivUserLogo;

  @NonNull
  public final LinearLayout llExpertCardContent;

  @NonNull
  public final TextView tvDetail;

  /**
   * Declared as CheckedTextView, so callers can use its checked state directly.
   */
  @NonNull
  public final CheckedTextView tvFollow;

  @NonNull
  public final TextView tvUsername;

  private LayoutEpExpertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull CircleImageView ivUserLogo, @NonNull LinearLayout llExpertCardContent,
      @NonNull TextView tvDetail, @NonNull CheckedTextView tvFollow, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivUserLogo = ivUserLogo;
    this.llExpertCardContent = llExpertCardContent;
    this.tvDetail = tvDetail;
    this.tvFollow = tvFollow;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than the parent, and bind
    // needs that root as its search root.
    View root = inflater.inflate(R.layout.layout_ep_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpExpertBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name for the error message.
    String missingId;
    // The first null lookup ends the search. For example, if iv_delete and iv_user_logo exist but
    // ll_expert_card_content does not, the message ends in llExpertCardContent and the last three
    // IDs are skipped.
    missingId: {
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "ivUserLogo";
      // If iv_user_logo exists but is not a CircleImageView, the assignment throws
      // ClassCastException instead of reaching the null check.
      CircleImageView ivUserLogo = rootView.findViewById(R.id.iv_user_logo);
      if (ivUserLogo == null) {
        break missingId;
      }

      missingId = "llExpertCardContent";
      LinearLayout llExpertCardContent = rootView.findViewById(R.id.ll_expert_card_content);
      if (llExpertCardContent == null) {
        break missingId;
      }

      missingId = "tvDetail";
      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      missingId = "tvFollow";
      CheckedTextView tvFollow = rootView.findViewById(R.id.tv_follow);
      if (tvFollow == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new LayoutEpExpertBinding((LinearLayout) rootView, ivDelete, ivUserLogo,
          llExpertCardContent, tvDetail, tvFollow, tvUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
