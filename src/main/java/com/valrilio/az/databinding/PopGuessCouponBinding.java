/*
 * Binds the pop_guess_coupon layout, keeping its root LinearLayout and four children: a back image
 * button, a title text, a pull-to-refresh list and a submit text. The inflate overloads create the
 * tree and pass it to bind. bind looks up the four ids in order and fails on the first one that is
 * absent.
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

public final class PopGuessCouponBinding implements ViewBinding {
  /**
   * The view that getRoot returns; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final PullToRefreshRecylerview refreshRecyclerView;

  @NonNull
  public final TextView submitTextView;

  private PopGuessCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull TextView titleTextView,
      @NonNull PullToRefreshRecylerview refreshRecyclerView, @NonNull TextView submitTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.titleTextView = titleTextView;
    this.refreshRecyclerView = refreshRecyclerView;
    this.submitTextView = submitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGuessCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGuessCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the coupon layout's own root, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.pop_guess_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGuessCouponBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // The constructor call sits inside this block, so it runs only when none of the four lookups
    // broke out.
    missingId: {
      id = R.id.ib_back;
      missingId = "ibBack";
      ImageButton backImageButton = rootView.findViewById(id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.op_title_textView;
      missingId = "opTitleTextView";
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The field's type comes from an imported library, so this layout must declare that exact
      // view class under this id.
      id = R.id.pullToRefreshRecylerview;
      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview refreshRecyclerView = rootView.findViewById(id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingId = "tvSubmit";
      TextView submitTextView = rootView.findViewById(id);
      if (submitTextView == null) {
        break missingId;
      }

      // Wraps the four found children together with the root, cast to LinearLayout.
      return new PopGuessCouponBinding((LinearLayout) rootView, backImageButton, titleTextView,
          refreshRecyclerView, submitTextView);
    }
    // For example, a layout without tv_submit produces "Missing required view with ID: tvSubmit"
    // after the first three lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
