/*
 * Binds the activity_guess_digital_model layout, whose root is a LinearLayout, to four typed
 * fields, one of them a GuessGoToPayEnterView. inflate creates the tree and passes it to bind.
 * bind resolves the four IDs in order and throws with the first missing one's name, so an instance
 * only exists with all views present.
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

public final class ActivityGuessDigitalModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final GuessGoToPayEnterView llGoToBuyVip;

  @NonNull
  public final TextView opTitleTextView;

  /**
   * The lookup behind this field uses R.id.pullToRefreshRecylerview. That is a separate resource
   * ID from the R.id.pullToRefreshRecyclerview used by the card list bindings, so the layout must
   * declare this exact spelling.
   */
  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ActivityGuessDigitalModelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibBack, @NonNull GuessGoToPayEnterView llGoToBuyVip,
      @NonNull TextView opTitleTextView, @NonNull PullToRefreshRecylerview pullToRefreshRecylerview) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.llGoToBuyVip = llGoToBuyVip;
    this.opTitleTextView = opTitleTextView;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, returning an unattached root.
   */
  @NonNull
  public static ActivityGuessDigitalModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessDigitalModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_guess_digital_model, parent, false);
    // Throws a NullPointerException if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * missingId is assigned before each of the four lookups, so the exception names the first field
   * whose ID was not found; with ll_go_to_buy_vip absent, it ends in "llGoToBuyVip".
   */
  @NonNull
  public static ActivityGuessDigitalModelBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ibBack";
      ImageButton ibBack = rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missingId;
      }

      missingId = "llGoToBuyVip";
      GuessGoToPayEnterView llGoToBuyVip = rootView.findViewById(R.id.ll_go_to_buy_vip);
      if (llGoToBuyVip == null) {
        break missingId;
      }

      missingId = "opTitleTextView";
      TextView opTitleTextView = rootView.findViewById(R.id.op_title_textView);
      if (opTitleTextView == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGuessDigitalModelBinding((LinearLayout) rootView, ibBack, llGoToBuyVip,
          opTitleTextView, pullToRefreshRecylerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
