/*
 * Binds the item_subject_follow_list layout: a RelativeLayout root with a large image, a circular
 * image, a follow Button, a title TextView and a LinearLayout. inflate creates the tree and calls
 * bind, which looks the five children up by id in that order. bind stops at the first miss with a
 * NullPointerException naming it, and otherwise returns a holder whose fields are all non-null.
 * Callers read the public fields directly and reach the root through getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemSubjectFollowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final Button followButton;

  @NonNull
  public final TextView titleText;

  /**
   * Found under the generic id linearLayout, so an error about this view reports linearLayout
   * rather than contentLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ItemSubjectFollowListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView bigImage, @NonNull CircleImageView circleImage,
      @NonNull Button followButton, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.bigImage = bigImage;
    this.circleImage = circleImage;
    this.followButton = followButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSubjectFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; with
    // false, the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_subject_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectFollowListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // These ids carry an item_follow_ prefix, and the reported names keep it in camel case, so a
      // missing item_follow_bigimage is reported as itemFollowBigimage.
      ImageView bigImage = rootView.findViewById(R.id.item_follow_bigimage);
      if (bigImage == null) {
        missingId = "itemFollowBigimage";
        break missingId;
      }

      CircleImageView circleImage = rootView.findViewById(R.id.item_follow_circleimageView);
      if (circleImage == null) {
        missingId = "itemFollowCircleimageView";
        break missingId;
      }

      Button followButton = rootView.findViewById(R.id.item_follow_follow);
      if (followButton == null) {
        missingId = "itemFollowFollow";
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.item_follow_title_textview);
      if (titleText == null) {
        missingId = "itemFollowTitleTextview";
        break missingId;
      }

      LinearLayout contentLayout = rootView.findViewById(R.id.linearLayout);
      if (contentLayout == null) {
        missingId = "linearLayout";
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException
      // after all five lookups have passed.
      return new ItemSubjectFollowListBinding((RelativeLayout) rootView, bigImage, circleImage,
          followButton, titleText, contentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
