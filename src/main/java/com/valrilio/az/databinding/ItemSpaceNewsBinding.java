/*
 * Binds the item_space_news layout, a LinearLayout root with twelve required children: a
 * CircleImageView, a SpaceDeleteView, a thumbnail, a title, text views for user, time, status and
 * comment count, and the operation, support and comment layouts. inflate builds the tree and hands
 * its root to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. The finished binding only exposes the views it
 * found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.space.SpaceDeleteView;

public final class ItemSpaceNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView logo;

  /**
   * A SpaceDeleteView under the iv_more ID. ItemSpaceUserinfoBinding binds the same ID with the
   * same class.
   */
  @NonNull
  public final SpaceDeleteView more;

  @NonNull
  public final ZBCornerImageView thumbnail;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView status;

  /**
   * Typed as SupportOpposeCheckTextView. The layout must use this class for tv_support, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SupportOpposeCheckTextView support;

  @NonNull
  public final TextView time;

  @NonNull
  public final ScaleHtmlViewEclipse title;

  @NonNull
  public final TextView user;

  private ItemSpaceNewsBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView logo,
      @NonNull SpaceDeleteView more, @NonNull ZBCornerImageView thumbnail,
      @NonNull LinearLayout operationLayout, @NonNull LinearLayout supportLayout,
      @NonNull RelativeLayout commentLayout, @NonNull TextView commentNum, @NonNull TextView status,
      @NonNull SupportOpposeCheckTextView support, @NonNull TextView time,
      @NonNull ScaleHtmlViewEclipse title, @NonNull TextView user) {
    this.rootView = rootView;
    this.logo = logo;
    this.more = more;
    this.thumbnail = thumbnail;
    this.operationLayout = operationLayout;
    this.supportLayout = supportLayout;
    this.commentLayout = commentLayout;
    this.commentNum = commentNum;
    this.status = status;
    this.support = support;
    this.time = time;
    this.title = title;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_space_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceNewsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId tracks the view currently being looked up, so the first null lookup breaks out
    // with its name. For example, if iv_logo resolves but iv_more does not, the message ends with
    // ivMore and the ten later IDs are not searched.
    missingId: {
      id = R.id.iv_logo;
      missingId = "ivLogo";
      CircleImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      missingId = "ivMore";
      SpaceDeleteView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      missingId = "ivThumbnail";
      ZBCornerImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // These five lookups repeat the IDs, classes and error names used by
      // ItemSpaceBottomBarBinding's bind.
      id = R.id.ll_operation;
      missingId = "llOperation";
      LinearLayout operationLayout = rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.ll_support;
      missingId = "llSupport";
      LinearLayout supportLayout = rootView.findViewById(id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      missingId = "rlComment";
      RelativeLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      missingId = "tvCommentNum";
      TextView commentNum = rootView.findViewById(id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingId = "tvStatus";
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_support;
      missingId = "tvSupport";
      SupportOpposeCheckTextView support = rootView.findViewById(id);
      if (support == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      ScaleHtmlViewEclipse title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_user;
      missingId = "tvUser";
      TextView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // All twelve children were found. The cast requires the inflated root to be a LinearLayout.
      return new ItemSpaceNewsBinding((LinearLayout) rootView, logo, more, thumbnail, operationLayout,
          supportLayout, commentLayout, commentNum, status, support, time, title, user);
    }
    // Reached only through a break, so the message names exactly one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
