/*
 * Binds a RelativeLayout that holds a TopicEditTextView and a number text, exposing both as typed
 * fields. inflate builds the tree and passes it to bind. bind finds edit_content first and tv_num
 * second, and throws a NullPointerException naming the first of the two that is absent. A returned
 * binding therefore always has both fields set.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.TopicEditTextView;

public final class LayoutTopicEditLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout must declare TopicEditTextView or a subclass at edit_content for the cast in bind
   * to succeed.
   */
  @NonNull
  public final TopicEditTextView editContent;

  @NonNull
  public final TextView tvNum;

  private LayoutTopicEditLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull TopicEditTextView editContent, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicEditLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicEditLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_topic_edit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicEditLimitBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup, so the message names the view that failed. Example:
    // edit_content present, tv_num absent gives "Missing required view with ID: tvNum".
    String missingId;
    missingId: {
      missingId = "editContent";
      TopicEditTextView editContent = (TopicEditTextView) rootView.findViewById(R.id.edit_content);
      if (editContent == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different top element throws ClassCastException.
      return new LayoutTopicEditLimitBinding((RelativeLayout) rootView, editContent, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
