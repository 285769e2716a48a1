/*
 * Gives typed access to the four required views of the security layout: a back button, a title, a
 * right-side text button and a PullToRefreshListView. The inflate overloads produce a root
 * LinearLayout and pass it to bind. bind looks up the four IDs in order and throws a
 * NullPointerException for the first one absent, so a returned object has every field set.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final PullToRefreshListView pulltofrefreshlistview;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the single caller and has null-checked every argument.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backImageButton,
      @NonNull PullToRefreshListView pulltofrefreshlistview, @NonNull TextView rightButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.pulltofrefreshlistview = pulltofrefreshlistview;
    this.rightButton = rightButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater hands back the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    // The manual addView needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    String missingId;
    // A break out of this block goes straight to the throw: for example, a layout lacking
    // right_button reports rightButton, and title_textView is then never looked up.
    missingId: {
      ImageButton backImageButton = rootView.findViewById(R.id.back_imageButton);
      if (backImageButton == null) {
        missingId = "backImageButton";
        break missingId;
      }

      PullToRefreshListView pulltofrefreshlistview = rootView.findViewById(R.id.pulltofrefreshlistview);
      if (pulltofrefreshlistview == null) {
        missingId = "pulltofrefreshlistview";
        break missingId;
      }

      TextView rightButton = rootView.findViewById(R.id.right_button);
      if (rightButton == null) {
        missingId = "rightButton";
        break missingId;
      }

      TextView titleTextView = rootView.findViewById(R.id.title_textView);
      if (titleTextView == null) {
        missingId = "titleTextView";
        break missingId;
      }

      // Throws ClassCastException here if the root element is not a LinearLayout.
      return new ActivitySecurityBinding((LinearLayout) rootView, backImageButton,
          pulltofrefreshlistview, rightButton, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
