/*
 * Binds the five views of the reply layout and its LinearLayout root to typed final fields.
 * inflate builds the tree from R.layout.activity_reply and passes it to bind, which finds each
 * view by id in a fixed order and only then calls the private constructor. A returned binding
 * therefore never holds a null field, and a missing id ends in NullPointerException naming the
 * field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class ActivityReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton replyBackView;

  @NonNull
  public final Button replyButton;

  @NonNull
  public final EditText replyContentEditText;

  @NonNull
  public final HtmlView replyReplycontentHtmlview;

  @NonNull
  public final TextView replyReplynameTextView;

  private ActivityReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton replyBackView,
      @NonNull Button replyButton, @NonNull EditText replyContentEditText,
      @NonNull HtmlView replyReplycontentHtmlview, @NonNull TextView replyReplynameTextView) {
    this.rootView = rootView;
    this.replyBackView = replyBackView;
    this.replyButton = replyButton;
    this.replyContentEditText = replyContentEditText;
    this.replyReplycontentHtmlview = replyReplycontentHtmlview;
    this.replyReplynameTextView = replyReplynameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its layout_ attributes and is
    // returned without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityReplyBinding.bind(root);
  }

  @NonNull
  public static ActivityReplyBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its field name.
    String missingId;
    missingId: {
      // The order decides the message: if reply_back_view and reply_button are both absent, only
      // "replyBackView" is reported.
      missingId = "replyBackView";
      ImageButton replyBackView = rootView.findViewById(R.id.reply_back_view);
      if (replyBackView == null) {
        break missingId;
      }

      missingId = "replyButton";
      Button replyButton = rootView.findViewById(R.id.reply_button);
      if (replyButton == null) {
        break missingId;
      }

      missingId = "replyContentEditText";
      // The resource id keeps its mixed case, reply_content_EditText, while the message uses the
      // camel-case field name.
      EditText replyContentEditText = rootView.findViewById(R.id.reply_content_EditText);
      if (replyContentEditText == null) {
        break missingId;
      }

      missingId = "replyReplycontentHtmlview";
      HtmlView replyReplycontentHtmlview = rootView.findViewById(R.id.reply_replycontent_htmlview);
      if (replyReplycontentHtmlview == null) {
        break missingId;
      }

      missingId = "replyReplynameTextView";
      TextView replyReplynameTextView = rootView.findViewById(R.id.reply_replyname_TextView);
      if (replyReplynameTextView == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout; any other root type ends in
      // ClassCastException.
      return new ActivityReplyBinding((LinearLayout) rootView, replyBackView, replyButton,
          replyContentEditText, replyReplycontentHtmlview, replyReplynameTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
