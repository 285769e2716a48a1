/*
 * Binds the layout_bbs_detail_topic_item resource, a LinearLayout root with an ImageView and an
 * HtmlView child. The inflate methods create the tree and hand it to bind. bind finds both
 * children in order and either builds the object or throws, naming the first one that is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutBbsDetailTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final HtmlView tvTopic;

  /**
   * Private; only bind calls it, after both lookups have returned non-null.
   */
  private LayoutBbsDetailTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopic, @NonNull HtmlView tvTopic) {
    this.rootView = rootView;
    this.ivTopic = ivTopic;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsDetailTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsDetailTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root and not the parent;
    // addView attaches it when asked.
    View root = inflater.inflate(R.layout.layout_bbs_detail_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsDetailTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // If iv_topic exists but tv_topic does not, missingId moves to tvTopic before the break, so
    // the thrown message names tvTopic.
    missingId: {
      missingId = "ivTopic";
      ImageView ivTopic = rootView.findViewById(R.id.iv_topic);
      if (ivTopic == null) {
        break missingId;
      }

      missingId = "tvTopic";
      // The found view is assigned to HtmlView, so a view of another class under tv_topic throws
      // ClassCastException.
      HtmlView tvTopic = rootView.findViewById(R.id.tv_topic);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new LayoutBbsDetailTopicItemBinding((LinearLayout) rootView, ivTopic, tvTopic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
