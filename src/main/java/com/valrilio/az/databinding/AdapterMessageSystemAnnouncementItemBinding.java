/*
 * Holds typed references into an announcement list item: a header info cell and an HTML content
 * view under a ConstraintLayout root. The inflate overloads create the tree from its layout
 * resource and forward it to bind. bind resolves the two children by id in a fixed order and
 * either builds the holder or throws, naming the missing child.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.space.cell.MessageHeaderInfoCell;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class AdapterMessageSystemAnnouncementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageHeaderInfoCell layoutHeaderInfo;

  @NonNull
  public final ScaleHtmlViewEclipse tvContent;

  private AdapterMessageSystemAnnouncementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageHeaderInfoCell layoutHeaderInfo, @NonNull ScaleHtmlViewEclipse tvContent) {
    this.rootView = rootView;
    this.layoutHeaderInfo = layoutHeaderInfo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageSystemAnnouncementItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageSystemAnnouncementItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; false keeps the returned view as
    // the item root so bind receives it, and any attaching happens afterwards.
    View root = inflater.inflate(R.layout.adapter_message_system_announcement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageSystemAnnouncementItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    // Lookups run in field order, so if both ids are absent the message names layoutHeaderInfo,
    // the first one checked.
    missingId: {
      MessageHeaderInfoCell layoutHeaderInfo = rootView.findViewById(R.id.layout_header_info);
      if (layoutHeaderInfo == null) {
        missingId = "layoutHeaderInfo";
        break missingId;
      }

      ScaleHtmlViewEclipse tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown after both lookups succeed.
      return new AdapterMessageSystemAnnouncementItemBinding((ConstraintLayout) rootView,
          layoutHeaderInfo, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
