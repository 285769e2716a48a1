/*
 * Wraps the inflated fragment_kog_game_home layout and keeps direct references to its views, so
 * callers avoid repeated lookups. Either inflate overload inflates the layout and hands the root
 * to bind. Callers may also call bind directly on a view they already inflated. bind looks up each
 * required child by ID in a fixed order and fails fast on the first one it cannot find. Every
 * reference is final and set once in the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.FakeViewPagerWrap;

public final class FragmentKogGameHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FakeViewPagerWrap flContent;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout rootView;

  private FragmentKogGameHomeBinding(@NonNull LinearLayout root,
      @NonNull FakeViewPagerWrap flContent, @NonNull ScrollIndicatorView indicatorView,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.flContent = flContent;
    this.indicatorView = indicatorView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentKogGameHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without layout parameters from any
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogGameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so the root itself is returned and can be bound. The
    // parent, when given, only supplies layout parameters, and attaching is done by addView below.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kog_game_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogGameHomeBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its name in missingId, and a null result breaks out of the
    // labelled block to the throw, so the exception names the first absent view. For example, a
    // layout with fl_content but without indicator_view fails with "Missing required view with ID:
    // indicatorView".
    missingId: {
      missingId = "flContent";
      FakeViewPagerWrap flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "rootView";
      LinearLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentKogGameHomeBinding((LinearLayout) rootView, flContent, indicatorView,
          rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
