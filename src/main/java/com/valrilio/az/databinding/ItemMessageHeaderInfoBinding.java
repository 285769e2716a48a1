/*
 * Binds item_message_header_info by inflating its views straight into a caller-supplied parent and
 * using that parent as the binding's root. There is no standalone inflate. The single inflate
 * overload attaches first, then runs bind on the parent. bind finds nine child views by id across
 * the parent's whole subtree and throws naming the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.MessageMultiIconsView;

public final class ItemMessageHeaderInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view was passed in, not a view
   * created by this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final MessageMultiIconsView icons;

  @NonNull
  public final TextView msgNum;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView username;

  @NonNull
  public final Space placeholder;

  @NonNull
  public final View unread;

  private ItemMessageHeaderInfoBinding(@NonNull View root, @NonNull ImageView tipIcon,
      @NonNull MessageMultiIconsView icons, @NonNull TextView msgNum, @NonNull TextView subInfo,
      @NonNull TextView time, @NonNull TextView top, @NonNull TextView username,
      @NonNull Space placeholder, @NonNull View unread) {
    this.root = root;
    this.tipIcon = tipIcon;
    this.icons = icons;
    this.msgNum = msgNum;
    this.subInfo = subInfo;
    this.time = time;
    this.top = top;
    this.username = username;
    this.placeholder = placeholder;
    this.unread = unread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before
    // inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so they become children of
    // the caller's container.
    inflater.inflate(R.layout.item_message_header_info, parent);
    // bind searches from parent, so views elsewhere in the parent with the same ids could be found
    // instead of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static ItemMessageHeaderInfoBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in a fixed order. A null result breaks to the throw with missingId set to that
    // lookup's name, e.g. "tvTime" when every view before tv_time was found.
    missingId: {
      missingId = "ivTipIcon";
      ImageView tipIcon = rootView.findViewById(R.id.iv_tip_icon);
      if (tipIcon == null) {
        break missingId;
      }

      missingId = "layoutIcons";
      // The result is assigned to MessageMultiIconsView, which casts it; another view type under
      // layout_icons throws ClassCastException.
      MessageMultiIconsView icons = rootView.findViewById(R.id.layout_icons);
      if (icons == null) {
        break missingId;
      }

      missingId = "tvMsgNum";
      TextView msgNum = rootView.findViewById(R.id.tv_msg_num);
      if (msgNum == null) {
        break missingId;
      }

      missingId = "tvSubInfo";
      TextView subInfo = rootView.findViewById(R.id.tv_sub_info);
      if (subInfo == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView time = rootView.findViewById(R.id.tv_time);
      if (time == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView top = rootView.findViewById(R.id.tv_top);
      if (top == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView username = rootView.findViewById(R.id.tv_username);
      if (username == null) {
        break missingId;
      }

      missingId = "viewPlaceholder";
      // Space is bound like any other required view; its absence fails bind just as a missing text
      // view would.
      Space placeholder = rootView.findViewById(R.id.view_placeholder);
      if (placeholder == null) {
        break missingId;
      }

      missingId = "viewUnread";
      // Typed as plain View, so any view type carrying R.id.view_unread passes.
      View unread = rootView.findViewById(R.id.view_unread);
      if (unread == null) {
        break missingId;
      }

      // No cast on rootView: any view can serve as the root as long as all nine ids resolve
      // beneath it.
      return new ItemMessageHeaderInfoBinding(rootView, tipIcon, icons, msgNum, subInfo, time, top,
          username, placeholder, unread);
    }
    // Reached only by a break from the block, so missingId is always one of the nine names set
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
