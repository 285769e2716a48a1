/*
 * Binds the views of R.layout.activity_guess_single_forecast_model to typed final fields so
 * callers reach them without their own findViewById calls. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up four required child IDs in a fixed order and
 * returns an instance only when all four are found; otherwise it throws. getRoot returns the view
 * that bind was given, so the layout's top element must be a LinearLayout.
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
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;

public final class ActivityGuessSingleForecastModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final GuessGoToPayEnterView goToBuyVipView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  private ActivityGuessSingleForecastModelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull GuessGoToPayEnterView goToBuyVipView,
      @NonNull TextView titleTextView, @NonNull PullToRefreshRecylerview recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.goToBuyVipView = goToBuyVipView;
    this.titleTextView = titleTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessSingleForecastModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessSingleForecastModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching,
    // when asked, happens on the next line, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guess_single_forecast_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessSingleForecastModelBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: before each lookup the name to report is stored, and a null result breaks
    // straight to the throw below. For example, if ib_back is found but ll_go_to_buy_vip is not,
    // the message ends with "llGoToBuyVip" and the later IDs are never looked up.
    missingId: {
      missingId = "ibBack";
      ImageButton backButton = rootView.findViewById(R.id.ib_back);
      if (backButton == null) {
        break missingId;
      }

      missingId = "llGoToBuyVip";
      GuessGoToPayEnterView goToBuyVipView = rootView.findViewById(R.id.ll_go_to_buy_vip);
      if (goToBuyVipView == null) {
        break missingId;
      }

      missingId = "opTitleTextView";
      TextView titleTextView = rootView.findViewById(R.id.op_title_textView);
      if (titleTextView == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview recyclerView = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityGuessSingleForecastModelBinding((LinearLayout) rootView, backButton,
          goToBuyVipView, titleTextView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
