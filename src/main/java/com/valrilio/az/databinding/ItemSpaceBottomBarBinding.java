/*
 * Binds the item_space_bottom_bar layout to typed fields for its operation, support and comment
 * views. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * the five children by ID in a fixed order and throws on the first one that is absent. The
 * finished binding only holds the views found at construction and keeps no other state.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;

public final class ItemSpaceBottomBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of another class throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final SupportOpposeCheckTextView support;

  private ItemSpaceBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout operationLayout, @NonNull LinearLayout supportLayout,
      @NonNull RelativeLayout commentLayout, @NonNull TextView commentNum,
      @NonNull SupportOpposeCheckTextView support) {
    this.rootView = rootView;
    this.operationLayout = operationLayout;
    this.supportLayout = supportLayout;
    this.commentLayout = commentLayout;
    this.commentNum = commentNum;
    this.support = support;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_space_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBottomBarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set to the name of each view just before it is looked up, so a break reports
    // the first one missing. For example, if only tv_support is absent, the four earlier lookups
    // succeed and the message ends with tvSupport.
    missingId: {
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

      id = R.id.tv_support;
      missingId = "tvSupport";
      SupportOpposeCheckTextView support = rootView.findViewById(id);
      if (support == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null views.
      return new ItemSpaceBottomBarBinding((LinearLayout) rootView, operationLayout, supportLayout,
          commentLayout, commentNum, support);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
