/*
 * Binds the activity_timezone layout: a LinearLayout root containing a back ImageButton, a nested
 * LinearLayout and two TextViews. inflate creates the tree and calls bind, which resolves the four
 * children by id in order. bind builds the binding only if none is missing; otherwise it throws
 * with the first absent name.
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

import com.valrilio.az.R;

public final class ActivityTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountBackView;

  /**
   * A LinearLayout inside the LinearLayout root; findViewById searches descendants, so nesting
   * depth does not matter.
   */
  @NonNull
  public final LinearLayout lyTimezone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimezone;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private ActivityTimezoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton accountBackView, @NonNull LinearLayout lyTimezone,
      @NonNull TextView tvTime, @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.accountBackView = accountBackView;
    this.lyTimezone = lyTimezone;
    this.tvTime = tvTime;
    this.tvTimezone = tvTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the result is unattached and its layout_ attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only; adding the view is a separate, optional step.
    View root = inflater.inflate(R.layout.activity_timezone, parent, false);
    // When this flag is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimezoneBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // For example, with account_back_view and ly_timezone present but tv_time missing, the throw
    // reports tvTime and tv_timezone is never searched.
    missingId: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missingId;
      }

      missingId = "lyTimezone";
      LinearLayout lyTimezone = rootView.findViewById(R.id.ly_timezone);
      if (lyTimezone == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTimezone";
      TextView tvTimezone = rootView.findViewById(R.id.tv_timezone);
      if (tvTimezone == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityTimezoneBinding((LinearLayout) rootView, accountBackView, lyTimezone,
          tvTime, tvTimezone);
    }
    // Only a break reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
