/*
 * Gives typed references to three child views of the activity_at layout: a back ImageButton, an
 * EditText and a TextView. inflate builds the layout and passes its root to bind. bind checks each
 * ID in order and constructs the binding only if all three are present.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityAtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountBackView;

  @NonNull
  public final EditText atEt;

  @NonNull
  public final TextView atTv;

  private ActivityAtBinding(@NonNull LinearLayout rootView, @NonNull ImageButton accountBackView,
      @NonNull EditText atEt, @NonNull TextView atTv) {
    this.rootView = rootView;
    this.accountBackView = accountBackView;
    this.atEt = atEt;
    this.atTv = atTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used both to derive layout params during inflation and, when attachToParent is true,
   * as the target of addView, so it must be non-null in that case.
   */
  @NonNull
  public static ActivityAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the given root and its descendants, so it also works on a root that came from some
   * other inflation of the same layout.
   */
  @NonNull
  public static ActivityAtBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by it.
    String missingId;
    missingId: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missingId;
      }

      missingId = "atEt";
      EditText atEt = rootView.findViewById(R.id.at_et);
      if (atEt == null) {
        break missingId;
      }

      missingId = "atTv";
      TextView atTv = rootView.findViewById(R.id.at_tv);
      if (atTv == null) {
        break missingId;
      }

      // Reaching this return means all three lookups succeeded; the root must be a LinearLayout or
      // the cast throws.
      return new ActivityAtBinding((LinearLayout) rootView, accountBackView, atEt, atTv);
    }
    // Only a break reaches here; if at_et is missing, the message ends in atEt and at_tv is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
