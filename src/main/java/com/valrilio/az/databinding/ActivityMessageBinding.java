/*
 * Binds the message list layout activity_message, rooted at a LinearLayout, to six typed fields.
 * They are a back button, a header container, a close image, a pull-to-refresh list, a top bar and
 * a text view. bind looks them up by id in a fixed order inside a labelled block. It builds the
 * binding only when all six are present and names the first missing one in a NullPointerException.
 * The inflate overloads just build the tree and pass its top view to bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton accountBackView;

  @NonNull
  public final FrameLayout accountHeadTitle;

  /**
   * Found by id iv_colse, so the field name and the id are spelled differently.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAllReaded;

  /**
   * Private; bind is the only place that creates instances, after checking each view for null.
   */
  private ActivityMessageBinding(@NonNull LinearLayout root, @NonNull ImageButton accountBackView,
      @NonNull FrameLayout accountHeadTitle, @NonNull ImageView ivClose,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAllReaded) {
    this.root = root;
    this.accountBackView = accountBackView;
    this.accountHeadTitle = accountHeadTitle;
    this.ivClose = ivClose;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.rlTop = rlTop;
    this.tvAllReaded = tvAllReaded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the method returns this layout's top view. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missing;
      }

      missingId = "accountHeadTitle";
      FrameLayout accountHeadTitle = rootView.findViewById(R.id.account_head_title);
      if (accountHeadTitle == null) {
        break missing;
      }

      // The error text uses ivColse, following the id, so a failure here names ivColse rather than
      // the field ivClose.
      missingId = "ivColse";
      ImageView ivClose = rootView.findViewById(R.id.iv_colse);
      if (ivClose == null) {
        break missing;
      }

      missingId = "pullToRefreshRecylerview";
      // The id is pull_to_refresh_recylerview, while the team history binding looks up
      // pullToRefreshRecylerview for its list.
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pull_to_refresh_recylerview);
      if (pullToRefreshRecylerview == null) {
        break missing;
      }

      missingId = "rlTop";
      RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        break missing;
      }

      missingId = "tvAllReaded";
      TextView tvAllReaded = rootView.findViewById(R.id.tv_all_readed);
      if (tvAllReaded == null) {
        break missing;
      }

      // Reached only when all six lookups returned non-null views; the cast needs the top view to
      // be a LinearLayout.
      return new ActivityMessageBinding((LinearLayout) rootView, accountBackView, accountHeadTitle,
          ivClose, pullToRefreshRecylerview, rlTop, tvAllReaded);
    }
    // Only a break reaches this line, with missingId set to the name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
