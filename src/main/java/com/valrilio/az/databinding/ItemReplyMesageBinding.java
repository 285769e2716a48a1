/*
 * Holds the views of the item_reply_mesage layout: a LinearLayout with two HtmlView areas and four
 * TextViews for name, platform, time and body text. The inflate overloads and bind follow one
 * path. inflate produces the hierarchy, and bind resolves six IDs in order, then either builds the
 * binding or throws NullPointerException naming the first absent view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class ItemReplyMesageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlView contentView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView platformText;

  @NonNull
  public final HtmlView replyContentView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView timeText;

  private ItemReplyMesageBinding(@NonNull LinearLayout rootView, @NonNull HtmlView contentView,
      @NonNull TextView nameText, @NonNull TextView platformText,
      @NonNull HtmlView replyContentView, @NonNull TextView bodyText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.nameText = nameText;
    this.platformText = platformText;
    this.replyContentView = replyContentView;
    this.bodyText = bodyText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyMesageBinding inflate(@NonNull LayoutInflater inflater) {
    // Useful when the caller adds the root to a container later; nothing is attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyMesageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reply_mesage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyMesageBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.item_reply_content_htmlView;
      missingId = "itemReplyContentHtmlView";
      HtmlView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.item_reply_name_textview;
      missingId = "itemReplyNameTextview";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.item_reply_platform_textView;
      missingId = "itemReplyPlatformTextView";
      TextView platformText = rootView.findViewById(id);
      if (platformText == null) {
        break missingId;
      }

      // item_reply_replycontent_textview is looked up as an HtmlView despite its textview suffix,
      // so the layout must declare that view with the HtmlView class.
      id = R.id.item_reply_replycontent_textview;
      missingId = "itemReplyReplycontentTextview";
      HtmlView replyContentView = rootView.findViewById(id);
      if (replyContentView == null) {
        break missingId;
      }

      id = R.id.item_reply_textView;
      // The field is bodyText, but the message uses itemReplyTextView, the camel-cased ID; search
      // the layout by that ID when this check fails.
      missingId = "itemReplyTextView";
      TextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.item_reply_time_textview;
      missingId = "itemReplyTimeTextview";
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root must be a LinearLayout for the
      // cast.
      return new ItemReplyMesageBinding((LinearLayout) rootView, contentView, nameText,
          platformText, replyContentView, bodyText, timeText);
    }
    // With both the name and time views absent, the message ends with itemReplyNameTextview, the
    // earlier lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
