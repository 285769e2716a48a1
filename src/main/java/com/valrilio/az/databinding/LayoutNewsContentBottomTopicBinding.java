/*
 * Binds the layout_news_content_bottom_topic layout, whose root is a CardView, to four children:
 * an ImageView, a nested CardView, a Button and a TextView. Both inflate overloads end in bind.
 * bind looks up the children by ID in order and throws on the first one that is absent. Otherwise
 * it returns a holder that exposes the root through getRoot and the children as public final
 * fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutNewsContentBottomTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBgTopic;

  @NonNull
  public final CardView rlytBottomShare;

  @NonNull
  public final Button tbTopicFollow;

  @NonNull
  public final TextView tvTopicName;

  private LayoutNewsContentBottomTopicBinding(@NonNull CardView rootView,
      @NonNull ImageView ivBgTopic, @NonNull CardView rlytBottomShare,
      @NonNull Button tbTopicFollow, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivBgTopic = ivBgTopic;
    this.rlytBottomShare = rlytBottomShare;
    this.tbTopicFollow = tbTopicFollow;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsContentBottomTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsContentBottomTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the CardView root for bind. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_news_content_bottom_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsContentBottomTopicBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its binding name.
    String missingId;
    missingId: {
      ImageView ivBgTopic = (ImageView) rootView.findViewById(R.id.iv_bg_topic);
      if (ivBgTopic == null) {
        missingId = "ivBgTopic";
        break missingId;
      }

      // rlyt_bottom_share must be a CardView here. Because findViewById also checks the root
      // itself, this lookup would match the root if the root carried that ID.
      CardView rlytBottomShare = (CardView) rootView.findViewById(R.id.rlyt_bottom_share);
      if (rlytBottomShare == null) {
        missingId = "rlytBottomShare";
        break missingId;
      }

      // The view with ID tb_topic_follow must be a Button or a subclass of Button; anything else
      // throws ClassCastException at this cast.
      Button tbTopicFollow = (Button) rootView.findViewById(R.id.tb_topic_follow);
      if (tbTopicFollow == null) {
        missingId = "tbTopicFollow";
        break missingId;
      }

      TextView tvTopicName = (TextView) rootView.findViewById(R.id.tv_topic_name);
      if (tvTopicName == null) {
        missingId = "tvTopicName";
        break missingId;
      }

      // The root cast to CardView runs only after all four children were found.
      return new LayoutNewsContentBottomTopicBinding((CardView) rootView, ivBgTopic, rlytBottomShare,
          tbTopicFollow, tvTopicName);
    }
    // For example, a root lacking tv_topic_name but holding the other three views gives "Missing
    // required view with ID: tvTopicName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
