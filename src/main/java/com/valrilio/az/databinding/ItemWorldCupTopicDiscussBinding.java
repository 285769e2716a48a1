/*
 * Wraps an inflated item layout that holds a CircleImageView avatar and an HtmlView, and gives
 * typed access to both. Both inflate methods end in bind, and bind can also be called on a view
 * that already exists. bind looks each child up by ID and stops at the first one that is absent,
 * throwing a NullPointerException that names the missing field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemWorldCupTopicDiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final HtmlView tvTopicDiscuss;

  /**
   * Only bind calls this private constructor, and only after both lookups have succeeded, so
   * neither field is ever null.
   */
  private ItemWorldCupTopicDiscussBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull HtmlView tvTopicDiscuss) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvTopicDiscuss = tvTopicDiscuss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldCupTopicDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldCupTopicDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters and the view is
    // attached separately below; the one-argument overload passes a null parent, so no parameters
    // are derived from a parent.
    View root = inflater.inflate(R.layout.item_world_cup_topic_discuss, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldCupTopicDiscussBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup records the field name and breaks out of this labeled block, skipping later
    // lookups. For example, if iv_avatar is found but tv_topic_discuss is not, missingId becomes
    // "tvTopicDiscuss" and the throw below reports that name.
    missingId: {
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        missingId = "ivAvatar";
        break missingId;
      }

      HtmlView tvTopicDiscuss = rootView.findViewById(R.id.tv_topic_discuss);
      if (tvTopicDiscuss == null) {
        missingId = "tvTopicDiscuss";
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemWorldCupTopicDiscussBinding((LinearLayout) rootView, ivAvatar,
          tvTopicDiscuss);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
