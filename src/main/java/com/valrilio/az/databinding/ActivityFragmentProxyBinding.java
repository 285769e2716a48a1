/*
 * Binds the activity_fragment_proxy layout: a back button, a title, a header container, a divider,
 * and a FrameLayout that hosts a fragment. The inflate methods inflate the layout and delegate to
 * bind. bind looks up the five views in order, throws a NullPointerException naming the first one
 * it can't find, and otherwise builds the object with the root cast to LinearLayout.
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

public final class ActivityFragmentProxyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Private, so bind is the only way to build an instance. The parameter order matches the lookup
   * order in bind.
   */
  private ActivityFragmentProxyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout headLayout, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.headLayout = headLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, the type bind casts it to.
    return rootView;
  }

  @NonNull
  public static ActivityFragmentProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so the inflated root, not parent, is what reaches bind. Attaching is done
    // below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fragment_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentProxyBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Any break leaves this block and lands on the throw. If both fragmentProxy_fragment and line
    // are absent, only fragmentProxyFragment is named.
    missingId: {
      missingId = "fragmentProxyBackView";
      ImageButton backButton = rootView.findViewById(R.id.fragmentProxy_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "fragmentProxyFragment";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragmentProxy_fragment);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "fragmentProxyHeadLayout";
      FrameLayout headLayout = rootView.findViewById(R.id.fragmentProxy_head_layout);
      if (headLayout == null) {
        break missingId;
      }

      missingId = "fragmentProxyTitleTextView";
      TextView titleText = rootView.findViewById(R.id.fragmentProxy_title_textView);
      if (titleText == null) {
        break missingId;
      }

      missingId = "line";
      // Found under the ID line. It is held as a plain View, so only View methods are available
      // without a cast.
      View divider = rootView.findViewById(R.id.line);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ActivityFragmentProxyBinding((LinearLayout) rootView, backButton,
          fragmentContainer, headLayout, titleText, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
