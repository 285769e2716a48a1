/*
 * Gives typed access to a user reply list item under a ConstraintLayout root: a header info cell,
 * a reply LinearLayout, a sub-content cell, an HTML content view and a reply text view. The two
 * inflate overloads build the view tree from the layout resource, and both end in bind, which
 * looks up each child by id in field order. The first lookup that returns null ends the search
 * with a NullPointerException naming that field. When all five resolve, the root is cast and the
 * holder is built.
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

public final class AdapterMessageUserReplayItemBinding implements ViewBinding {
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

  private AdapterMessageUserReplayItemBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterMessageUserReplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageUserReplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the item view parent-based
    // layout params and returns the item itself, not the parent, to bind.
    View root = inflater.inflate(R.layout.adapter_message_user_replay_item, parent, false);
    // Only reached when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageUserReplayItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    // A missing layoutReply, checked second, is reported even if later ids such as tvReplay are
    // also absent, because the search stops at the first gap.
    missingId: {
      MessageHeaderInfoCell layoutHeaderInfo = rootView.findViewById(R.id.layout_header_info);
      if (layoutHeaderInfo == null) {
        missingId = "layoutHeaderInfo";
        break missingId;
      }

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

      // All five references are non-null here; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new AdapterMessageUserReplayItemBinding((ConstraintLayout) rootView, layoutHeaderInfo,
          layoutReply, layoutSubContent, tvContent, tvReplay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
