/*
 * Holds typed references into a user comment list item under a ConstraintLayout root: a header
 * info cell, a reply LinearLayout, a sub-content cell, an HTML content view and a reply text view.
 * The inflate overloads create the tree from the layout resource and hand its root to bind. bind
 * resolves the five children by id in field order and stops at the first missing one, throwing a
 * NullPointerException that names it. Otherwise it casts the root and builds the holder.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.space.cell.MessageHeaderInfoCell;
import com.valrilio.az.ui.contollers.space.cell.MessageSubContentCell;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class AdapterMessageUserCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageHeaderInfoCell layoutHeaderInfo;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final MessageSubContentCell layoutSubContent;

  @NonNull
  public final ScaleHtmlViewEclipse tvContent;

  @NonNull
  public final TextView tvReplay;

  private AdapterMessageUserCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageHeaderInfoCell layoutHeaderInfo, @NonNull LinearLayout layoutReply,
      @NonNull MessageSubContentCell layoutSubContent, @NonNull ScaleHtmlViewEclipse tvContent,
      @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.layoutHeaderInfo = layoutHeaderInfo;
    this.layoutReply = layoutReply;
    this.layoutSubContent = layoutSubContent;
    this.tvContent = tvContent;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageUserCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageUserCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the item root instead of the parent, which bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_message_user_comment_item, parent, false);
    // This branch dereferences parent, so passing true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageUserCommentItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    // The order matters only for the message. For example, with tvContent and tvReplay both
    // absent, the break at tvContent fires first and tvReplay is never looked up.
    missingId: {
      MessageHeaderInfoCell layoutHeaderInfo = rootView.findViewById(R.id.layout_header_info);
      if (layoutHeaderInfo == null) {
        missingId = "layoutHeaderInfo";
        break missingId;
      }

      // findViewById searches the whole item tree below the root, so nesting depth does not
      // matter.
      LinearLayout layoutReply = rootView.findViewById(R.id.layout_reply);
      if (layoutReply == null) {
        missingId = "layoutReply";
        break missingId;
      }

      MessageSubContentCell layoutSubContent = rootView.findViewById(R.id.layout_sub_content);
      if (layoutSubContent == null) {
        missingId = "layoutSubContent";
        break missingId;
      }

      ScaleHtmlViewEclipse tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      TextView tvReplay = rootView.findViewById(R.id.tv_replay);
      if (tvReplay == null) {
        missingId = "tvReplay";
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // though all five children were found.
      return new AdapterMessageUserCommentItemBinding((ConstraintLayout) rootView, layoutHeaderInfo,
          layoutReply, layoutSubContent, tvContent, tvReplay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
