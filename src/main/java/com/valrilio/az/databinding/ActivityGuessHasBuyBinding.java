/*
 * Holds the views of the activity_guess_has_buy layout: a title bar with back button, title and
 * right-hand text button, a divider, a ScrollIndicatorView from the shizhefei indicator library, a
 * content LinearLayout and a ViewPager. inflate builds the tree and passes it to bind. bind looks
 * up seven IDs in alphabetical order of their reported names and builds the instance only when
 * every one is found. Fields are final, and getRoot returns the top LinearLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class ActivityGuessHasBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the divider element may be of any view class.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView rightButtonView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuessHasBuyBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ScrollIndicatorView indicatorView, @NonNull LinearLayout contentLayout,
      @NonNull ImageButton backButton, @NonNull TextView titleView,
      @NonNull TextView rightButtonView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.indicatorView = indicatorView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.titleView = titleView;
    this.rightButtonView = rightButtonView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessHasBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent or attaching, which leaves placing getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessHasBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, because attachToRoot is false. A manual add
    // follows when attachToParent is true, and that add requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_guess_has_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessHasBuyBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records its name in missingId and then searches the subtree, and the first null
    // breaks out. With both indicator and viewpager missing, the message names "indicator",
    // because that lookup runs earlier.
    missingId: {
      missingId = "divider";
      // No cast is applied, so only absence of R.id.divider can fail this step.
      View dividerView = rootView.findViewById(R.id.divider);
      if (dividerView == null) {
        break missingId;
      }

      missingId = "indicator";
      ScrollIndicatorView indicatorView = (ScrollIndicatorView) rootView.findViewById(R.id.indicator);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "layoutContent";
      // layout_content is a LinearLayout nested under the LinearLayout root. findViewById searches
      // all descendants, so how deep it sits does not matter.
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "opBackView";
      ImageButton backButton = (ImageButton) rootView.findViewById(R.id.op_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "opTitleTextView";
      // The reported name is the camel-case form of the resource ID: op_title_textView is reported
      // as "opTitleTextView".
      TextView titleView = (TextView) rootView.findViewById(R.id.op_title_textView);
      if (titleView == null) {
        break missingId;
      }

      missingId = "rightButton";
      // right_button is cast to TextView, so the layout element must be a TextView or a subclass
      // such as Button.
      TextView rightButtonView = (TextView) rootView.findViewById(R.id.right_button);
      if (rightButtonView == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, and another type
      // throws ClassCastException.
      return new ActivityGuessHasBuyBinding((LinearLayout) rootView, dividerView, indicatorView,
          contentLayout, backButton, titleView, rightButtonView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
