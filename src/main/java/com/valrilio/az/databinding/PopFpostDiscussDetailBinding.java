/*
 * Gives typed access to the views of the pop_fpost_discuss_detail layout, whose root is a
 * PopupDrawerLayout. inflate builds the tree and passes the root to bind. bind looks up each view
 * in turn and either returns a binding holding them all or throws, naming the first view that is
 * absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.bottompopupview.PopupDrawerLayout;

/**
 * Created only by bind. Each instance belongs to one inflated tree, and its final fields never
 * change after construction.
 */
public final class PopFpostDiscussDetailBinding implements ViewBinding {
  @NonNull
  private final PopupDrawerLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout detailCommentLayout;

  @NonNull
  public final TextView detailCommentTv;

  @NonNull
  public final TextView detailDiscussContentTv;

  @NonNull
  public final LinearLayout detailDiscussLayout;

  @NonNull
  public final ImageView detailShareIv;

  @NonNull
  public final ImageView discussPictureButton;

  @NonNull
  public final LinearLayout discussPictureLayout;

  /**
   * Has the same type as the root. See bind for the case where this field is that very view.
   */
  @NonNull
  public final PopupDrawerLayout drawerLayout;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final SupportOpposeCheckTextView sockCommentLike;

  @NonNull
  public final TextView tvTotalReply;

  /**
   * Stores the views bind found, without checks of its own. bind must reject any null before
   * calling it.
   */
  private PopFpostDiscussDetailBinding(@NonNull PopupDrawerLayout rootView,
      @NonNull ImageView closeIv, @NonNull RelativeLayout detailCommentLayout,
      @NonNull TextView detailCommentTv, @NonNull TextView detailDiscussContentTv,
      @NonNull LinearLayout detailDiscussLayout, @NonNull ImageView detailShareIv,
      @NonNull ImageView discussPictureButton, @NonNull LinearLayout discussPictureLayout,
      @NonNull PopupDrawerLayout drawerLayout,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview,
      @NonNull SupportOpposeCheckTextView sockCommentLike, @NonNull TextView tvTotalReply) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.detailCommentLayout = detailCommentLayout;
    this.detailCommentTv = detailCommentTv;
    this.detailDiscussContentTv = detailDiscussContentTv;
    this.detailDiscussLayout = detailDiscussLayout;
    this.detailShareIv = detailShareIv;
    this.discussPictureButton = discussPictureButton;
    this.discussPictureLayout = discussPictureLayout;
    this.drawerLayout = drawerLayout;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.sockCommentLike = sockCommentLike;
    this.tvTotalReply = tvTotalReply;
  }

  /**
   * Returns the root with its PopupDrawerLayout type, so drawer methods need no cast.
   */
  @Override
  @NonNull
  public PopupDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFpostDiscussDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * The root is attached before bind runs, so if bind throws, the root stays attached.
   */
  @NonNull
  public static PopFpostDiscussDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_fpost_discuss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be a PopupDrawerLayout. Otherwise the cast in the return throws
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static PopFpostDiscussDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so the first missing view is named in the error.
    String missingId;
    missingId: {
      missingId = "closeIv";
      ImageView closeIv = rootView.findViewById(R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      missingId = "detailCommentLayout";
      RelativeLayout detailCommentLayout = rootView.findViewById(R.id.detail_comment_layout);
      if (detailCommentLayout == null) {
        break missingId;
      }

      missingId = "detailCommentTv";
      TextView detailCommentTv = rootView.findViewById(R.id.detail_comment_tv);
      if (detailCommentTv == null) {
        break missingId;
      }

      missingId = "detailDiscussContentTv";
      TextView detailDiscussContentTv = rootView.findViewById(R.id.detail_discuss_content_tv);
      if (detailDiscussContentTv == null) {
        break missingId;
      }

      missingId = "detailDiscussLayout";
      LinearLayout detailDiscussLayout = rootView.findViewById(R.id.detail_discuss_layout);
      if (detailDiscussLayout == null) {
        break missingId;
      }

      missingId = "detailShareIv";
      ImageView detailShareIv = rootView.findViewById(R.id.detail_share_iv);
      if (detailShareIv == null) {
        break missingId;
      }

      missingId = "discussPictureButton";
      ImageView discussPictureButton = rootView.findViewById(R.id.discuss_picture_button);
      if (discussPictureButton == null) {
        break missingId;
      }

      // The name recorded here is discussPictureLlyt, so an error for this view shows that string
      // rather than the field name discussPictureLayout.
      missingId = "discussPictureLlyt";
      LinearLayout discussPictureLayout = rootView.findViewById(R.id.discuss_picture_llyt);
      if (discussPictureLayout == null) {
        break missingId;
      }

      missingId = "drawerLayout";
      // findViewById also matches rootView itself. If the root carries this id, drawerLayout and
      // getRoot() return the same object.
      PopupDrawerLayout drawerLayout = rootView.findViewById(R.id.drawerLayout);
      if (drawerLayout == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      // The assignment casts the found view to PullToRefreshRecylerview. A view of another class
      // at this id throws ClassCastException here instead of reaching the null check.
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      missingId = "sockCommentLike";
      SupportOpposeCheckTextView sockCommentLike = rootView.findViewById(R.id.sock_comment_like);
      if (sockCommentLike == null) {
        break missingId;
      }

      missingId = "tvTotalReply";
      TextView tvTotalReply = rootView.findViewById(R.id.tv_total_reply);
      if (tvTotalReply == null) {
        break missingId;
      }

      return new PopFpostDiscussDetailBinding((PopupDrawerLayout) rootView, closeIv,
          detailCommentLayout, detailCommentTv, detailDiscussContentTv, detailDiscussLayout,
          detailShareIv, discussPictureButton, discussPictureLayout, drawerLayout,
          pullToRefreshRecylerview, sockCommentLike, tvTotalReply);
    }
    // Reached only through a break, with missingId naming the lookup that returned null. For
    // example, if only the tv_total_reply view is absent, the message ends with tvTotalReply.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
