/*
 * Exposes the seven child views of the item_replies layout under a LinearLayout root: two HtmlView
 * blocks, a CircleImageView logo and four TextViews. Callers either inflate a new row or bind an
 * existing one, and both paths reach the private constructor only after every lookup succeeds. The
 * fields are final, so a binding stays tied to the hierarchy it was built from; a reinflated view
 * needs a new binding.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemRepliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlView contentView;

  @NonNull
  public final CircleImageView logoImage;

  @NonNull
  public final TextView qiuduiText;

  @NonNull
  public final HtmlView replyView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView zanText;

  private ItemRepliesBinding(@NonNull LinearLayout rootView, @NonNull HtmlView contentView,
      @NonNull CircleImageView logoImage, @NonNull TextView qiuduiText,
      @NonNull HtmlView replyView, @NonNull TextView timeText, @NonNull TextView usernameText,
      @NonNull TextView zanText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.logoImage = logoImage;
    this.qiuduiText = qiuduiText;
    this.replyView = replyView;
    this.timeText = timeText;
    this.usernameText = usernameText;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the inflated
    // item root rather than the parent. bind depends on that for its lookups and cast, and
    // attachment happens through addView below.
    View root = inflater.inflate(R.layout.item_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepliesBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    // Each step records the name before its lookup, so when the block is left, missingId always
    // matches the view that came back null.
    missingId: {
      id = R.id.hv_content;
      missingId = "hvContent";
      HtmlView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      missingId = "ivLogo";
      CircleImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_qiudui;
      missingId = "tvQiudui";
      TextView qiuduiText = rootView.findViewById(id);
      if (qiuduiText == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      missingId = "tvReply";
      // tv_reply is bound as an HtmlView, not a TextView; the layout must declare that view with
      // the HtmlView class, or the assignment throws ClassCastException.
      HtmlView replyView = rootView.findViewById(id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      missingId = "tvUsername";
      TextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      missingId = "tvZan";
      TextView zanText = rootView.findViewById(id);
      if (zanText == null) {
        break missingId;
      }

      // Arguments are passed in lookup order, and the root cast needs a LinearLayout.
      return new ItemRepliesBinding((LinearLayout) rootView, contentView, logoImage, qiuduiText,
          replyView, timeText, usernameText, zanText);
    }
    // For example, a layout lacking tv_zan passes six lookups and then throws with tvZan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
