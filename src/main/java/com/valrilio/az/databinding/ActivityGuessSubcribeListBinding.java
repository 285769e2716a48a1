/*
 * Binds the views of R.layout.activity_guess_subcribe_list to typed final fields. inflate builds
 * the view tree and hands its root to bind. bind requires four child IDs and either returns a
 * filled instance or throws. The root must be a LinearLayout, because bind casts it and getRoot
 * returns it with that type.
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

import com.valrilio.az.R;

public final class ActivityGuessSubcribeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final TextView titleTextView;

  private ActivityGuessSubcribeListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout layoutContainer,
      @NonNull FrameLayout titleBarLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.layoutContainer = layoutContainer;
    this.titleBarLayout = titleBarLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessSubcribeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessSubcribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent for layout params only. The manual addView below is the only
    // attach step, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guess_subcribe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessSubcribeListBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, and the first null breaks to the throw with the name stored just
    // before it. For example, if ib_back and layout_container resolve but rl_bar does not, the
    // message ends with "rlBar" and tv_title is never checked.
    missingId: {
      missingId = "ibBack";
      ImageButton backButton = rootView.findViewById(R.id.ib_back);
      if (backButton == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      FrameLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      missingId = "rlBar";
      // The reported name "rlBar" comes from the resource ID, not from the field name
      // titleBarLayout, so messages will not match the Java field names.
      FrameLayout titleBarLayout = rootView.findViewById(R.id.rl_bar);
      if (titleBarLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleTextView = rootView.findViewById(R.id.tv_title);
      if (titleTextView == null) {
        break missingId;
      }

      return new ActivityGuessSubcribeListBinding((LinearLayout) rootView, backButton,
          layoutContainer, titleBarLayout, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
