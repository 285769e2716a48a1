/*
 * Binds the activity_guess_card_list layout, whose root is a LinearLayout, to four typed fields:
 * the three IDs used by the card bought list binding plus tv_menu. inflate creates the tree and
 * passes it to bind. bind checks each ID in order and either builds the binding or throws, naming
 * the first absent one.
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

public final class ActivityGuessCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView opTitleTextView;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecyclerview;

  @NonNull
  public final TextView tvMenu;

  /**
   * Called only by bind after all four views were found, so no field is ever null.
   */
  private ActivityGuessCardListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibBack, @NonNull TextView opTitleTextView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecyclerview, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.opTitleTextView = opTitleTextView;
    this.pullToRefreshRecyclerview = pullToRefreshRecyclerview;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, returning a detached root.
   */
  @NonNull
  public static ActivityGuessCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; a given parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_guess_card_list, parent, false);
    // A true flag with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches ib_back, op_title_textView, pullToRefreshRecyclerview and tv_menu in that order,
   * updating missingId before each. If, say, only tv_menu is missing, the first three lookups
   * succeed and the exception names "tvMenu".
   */
  @NonNull
  public static ActivityGuessCardListBinding bind(@NonNull View rootView) {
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

      missingId = "tvMenu";
      TextView tvMenu = rootView.findViewById(R.id.tv_menu);
      if (tvMenu == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new ActivityGuessCardListBinding((LinearLayout) rootView, ibBack, opTitleTextView,
          pullToRefreshRecyclerview, tvMenu);
    }
    // Reached only by a break, with missingId naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
