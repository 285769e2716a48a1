/*
 * Binds R.layout.activity_ep_subscribe_pay. inflate builds the tree, and bind looks up a back
 * button, a header FrameLayout, a GuessAgreementView, a pull-to-refresh recycler view and a submit
 * text view. It stores them with the LinearLayout root. Each field name differs from its id, and
 * the name in the error message follows the id. The first missing view ends bind with a
 * NullPointerException.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessAgreementView;

public final class ActivityEpSubscribePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final FrameLayout headTitle;

  @NonNull
  public final GuessAgreementView agreementView;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  @NonNull
  public final TextView submitTextView;

  /**
   * Private and called only from bind after all five views were found, so every field is non-null.
   */
  private ActivityEpSubscribePayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backView, @NonNull FrameLayout headTitle,
      @NonNull GuessAgreementView agreementView, @NonNull PullToRefreshRecylerview recyclerView,
      @NonNull TextView submitTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.headTitle = headTitle;
    this.agreementView = agreementView;
    this.recyclerView = recyclerView;
    this.submitTextView = submitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpSubscribePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpSubscribePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ep_subscribe_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpSubscribePayBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    missingId: {
      // Example: if R.id.account_back_view is absent, the message names accountBackView, not
      // backView.
      missingId = "accountBackView";
      ImageButton backView = (ImageButton) rootView.findViewById(R.id.account_back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout headTitle = (FrameLayout) rootView.findViewById(R.id.account_head_title);
      if (headTitle == null) {
        break missingId;
      }

      missingId = "guessAgreementView";
      GuessAgreementView agreementView = (GuessAgreementView) rootView.findViewById(R.id.guess_agreement_view);
      if (agreementView == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecyclerView";
      // This id is spelled pullToRefreshRecyclerView with a capital V. The other screens bind
      // pullToRefreshRecyclerview, and the two are separate ids.
      PullToRefreshRecylerview recyclerView = (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView submitTextView = (TextView) rootView.findViewById(R.id.tv_submit);
      if (submitTextView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityEpSubscribePayBinding((LinearLayout) rootView, backView, headTitle,
          agreementView, recyclerView, submitTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
