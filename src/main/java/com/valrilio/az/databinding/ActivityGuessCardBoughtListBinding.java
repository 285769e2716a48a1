/*
 * Binds the activity_guess_card_bought_list layout, whose root is a LinearLayout, to three typed
 * fields: a back button, a title text and a pull-to-refresh list. inflate creates the tree and
 * hands it to bind. bind looks the three IDs up in order, throwing with the first missing field's
 * name, and otherwise builds the instance.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class ActivityGuessCardBoughtListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView opTitleTextView;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecyclerview;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ActivityGuessCardBoughtListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibBack, @NonNull TextView opTitleTextView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecyclerview) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.opTitleTextView = opTitleTextView;
    this.pullToRefreshRecyclerview = pullToRefreshRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and attachToParent false; the caller attaches getRoot
   * itself.
   */
  @NonNull
  public static ActivityGuessCardBoughtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessCardBoughtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_guess_card_bought_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * missingId tracks the lookup in progress, so a null result breaks out with the name ready for
   * the exception; with ib_back absent, the message ends in "ibBack" and no further IDs are
   * searched.
   */
  @NonNull
  public static ActivityGuessCardBoughtListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ibBack";
      ImageButton ibBack = rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missingId;
      }

      missingId = "opTitleTextView";
      TextView opTitleTextView = rootView.findViewById(R.id.op_title_textView);
      if (opTitleTextView == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecyclerview";
      PullToRefreshRecylerview pullToRefreshRecyclerview = rootView.findViewById(R.id.pullToRefreshRecyclerview);
      if (pullToRefreshRecyclerview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws ClassCastException
      // here.
      return new ActivityGuessCardBoughtListBinding((LinearLayout) rootView, ibBack,
          opTitleTextView, pullToRefreshRecyclerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
