/*
 * Binds the item_message layout, a LinearLayout root with nineteen required children. These are
 * images (one a CircleImageView), four nested LinearLayout containers, plain TextViews, and four
 * ScaleHtmlView text views for title, content, detail title and detail discussion. Both inflate
 * overloads feed the inflated tree to bind. bind resolves all nineteen ids one after another and
 * returns a binding only when every one is found. Otherwise it throws a NullPointerException
 * carrying the name of the first id that failed, so a layout change that drops or renames any of
 * these ids surfaces on the first bind rather than later as a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final ImageView redTip;

  @NonNull
  public final LinearLayout authorActionParent;

  @NonNull
  public final LinearLayout detailContentParent;

  @NonNull
  public final LinearLayout subContentParent;

  @NonNull
  public final LinearLayout timeRightParent;

  @NonNull
  public final TextView authorAction;

  @NonNull
  public final TextView bottomTime;

  @NonNull
  public final ScaleHtmlView content;

  @NonNull
  public final ScaleHtmlView detailDiscuss;

  @NonNull
  public final ScaleHtmlView detailTitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView timeRight;

  @NonNull
  public final ScaleHtmlView title;

  @NonNull
  public final TextView topping;

  @NonNull
  public final TextView userLike;

  @NonNull
  public final TextView userName;

  private ItemMessageBinding(@NonNull LinearLayout root, @NonNull View bottomLine,
      @NonNull ImageView detailIcon, @NonNull CircleImageView logo, @NonNull ImageView redTip,
      @NonNull LinearLayout authorActionParent, @NonNull LinearLayout detailContentParent,
      @NonNull LinearLayout subContentParent, @NonNull LinearLayout timeRightParent,
      @NonNull TextView authorAction, @NonNull TextView bottomTime,
      @NonNull ScaleHtmlView content, @NonNull ScaleHtmlView detailDiscuss,
      @NonNull ScaleHtmlView detailTitle, @NonNull TextView tag, @NonNull TextView timeRight,
      @NonNull ScaleHtmlView title, @NonNull TextView topping, @NonNull TextView userLike,
      @NonNull TextView userName) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.detailIcon = detailIcon;
    this.logo = logo;
    this.redTip = redTip;
    this.authorActionParent = authorActionParent;
    this.detailContentParent = detailContentParent;
    this.subContentParent = subContentParent;
    this.timeRightParent = timeRightParent;
    this.authorAction = authorAction;
    this.bottomTime = bottomTime;
    this.content = content;
    this.detailDiscuss = detailDiscuss;
    this.detailTitle = detailTitle;
    this.tag = tag;
    this.timeRight = timeRight;
    this.title = title;
    this.topping = topping;
    this.userLike = userLike;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated item, not the parent. The
    // parent only contributes LayoutParams until the optional addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block gives one exit for all nineteen checks. A null result breaks to the throw
    // after the block, and because missingId is updated before each lookup the message names that
    // lookup. For example, if all ids through tv_bottom_time resolve but tv_content does not, the
    // message ends in "tvContent".
    missingId: {
      missingId = "bottomLine";
      // Typed as plain View, so this lookup accepts any view type with R.id.bottom_line.
      View bottomLine = rootView.findViewById(R.id.bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      missingId = "ivDetail";
      ImageView detailIcon = rootView.findViewById(R.id.iv_detail);
      if (detailIcon == null) {
        break missingId;
      }

      missingId = "ivLogo";
      // The result is assigned to CircleImageView, which casts it; a view of another type under
      // iv_logo throws ClassCastException instead of reporting a missing id.
      CircleImageView logo = rootView.findViewById(R.id.iv_logo);
      if (logo == null) {
        break missingId;
      }

      missingId = "ivRedTip";
      ImageView redTip = rootView.findViewById(R.id.iv_red_tip);
      if (redTip == null) {
        break missingId;
      }

      // Four container lookups follow, one for each nested LinearLayout. Each must be a
      // LinearLayout or a subclass for the assignment to succeed.
      missingId = "llAuthorActionParent";
      LinearLayout authorActionParent = rootView.findViewById(R.id.ll_author_action_parent);
      if (authorActionParent == null) {
        break missingId;
      }

      missingId = "llDetailContentParent";
      LinearLayout detailContentParent = rootView.findViewById(R.id.ll_detail_content_parent);
      if (detailContentParent == null) {
        break missingId;
      }

      missingId = "llSubContentParent";
      LinearLayout subContentParent = rootView.findViewById(R.id.ll_sub_content_parent);
      if (subContentParent == null) {
        break missingId;
      }

      missingId = "llTimeRightParent";
      LinearLayout timeRightParent = rootView.findViewById(R.id.ll_time_right_parent);
      if (timeRightParent == null) {
        break missingId;
      }

      missingId = "tvAuthorAction";
      TextView authorAction = rootView.findViewById(R.id.tv_author_action);
      if (authorAction == null) {
        break missingId;
      }

      missingId = "tvBottomTime";
      TextView bottomTime = rootView.findViewById(R.id.tv_bottom_time);
      if (bottomTime == null) {
        break missingId;
      }

      // These ScaleHtmlView lookups cast like the others, so the views under tv_content,
      // tv_detail_discuss, tv_detail_title and tv_title must be ScaleHtmlView instances.
      missingId = "tvContent";
      ScaleHtmlView content = rootView.findViewById(R.id.tv_content);
      if (content == null) {
        break missingId;
      }

      missingId = "tvDetailDiscuss";
      ScaleHtmlView detailDiscuss = rootView.findViewById(R.id.tv_detail_discuss);
      if (detailDiscuss == null) {
        break missingId;
      }

      missingId = "tvDetailTitle";
      ScaleHtmlView detailTitle = rootView.findViewById(R.id.tv_detail_title);
      if (detailTitle == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tag = rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        break missingId;
      }

      missingId = "tvTimeRight";
      TextView timeRight = rootView.findViewById(R.id.tv_time_right);
      if (timeRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      ScaleHtmlView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvTopping";
      TextView topping = rootView.findViewById(R.id.tv_topping);
      if (topping == null) {
        break missingId;
      }

      missingId = "tvUserLike";
      TextView userLike = rootView.findViewById(R.id.tv_user_like);
      if (userLike == null) {
        break missingId;
      }

      // This is the last check; past it every field is known to be non-null, matching the @NonNull
      // declarations.
      missingId = "tvUserName";
      TextView userName = rootView.findViewById(R.id.tv_user_name);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two same-typed views here, such as two TextViews, would compile and silently bind
      // the wrong views.
      return new ItemMessageBinding((LinearLayout) rootView, bottomLine, detailIcon, logo, redTip,
          authorActionParent, detailContentParent, subContentParent, timeRightParent,
          authorAction, bottomTime, content, detailDiscuss, detailTitle, tag, timeRight, title,
          topping, userLike, userName);
    }
    // Reached only through a break, so missingId always holds a name set inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
