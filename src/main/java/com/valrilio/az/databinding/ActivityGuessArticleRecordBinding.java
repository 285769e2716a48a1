/*
 * Binds the activity_guess_article_record layout: a back button, a title, and a FrameLayout that
 * hosts a fragment. The inflate methods inflate the layout and delegate to bind. bind looks up the
 * three views in order, throws a NullPointerException naming the first one missing, and otherwise
 * builds the object with the root cast to LinearLayout.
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

public final class ActivityGuessArticleRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Found under R.id.fragment, and reported as fragment if it is missing.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Private. The container comes first, matching bind's lookup order, even though the back button
   * field is declared first.
   */
  private ActivityGuessArticleRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton backButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as the LinearLayout that bind cast it to.
    return rootView;
  }

  @NonNull
  public static ActivityGuessArticleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessArticleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root itself. When attachToParent is true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_guess_article_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessArticleRecordBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each null result breaks out of this block to the throw, so only the first missing view is
    // named. With all three absent, the message names fragment.
    missingId: {
      missingId = "fragment";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "opBackView";
      ImageButton backButton = rootView.findViewById(R.id.op_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "opTitleTextView";
      TextView titleText = rootView.findViewById(R.id.op_title_textView);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGuessArticleRecordBinding((LinearLayout) rootView, fragmentContainer,
          backButton, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
