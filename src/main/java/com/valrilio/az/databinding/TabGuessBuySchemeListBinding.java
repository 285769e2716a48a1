/*
 * Binds the tab_guess_buy_scheme_list layout, a FrameLayout root containing the BLTextView with ID
 * tv_mzb, stored as mzbText. Callers get it from inflate, which creates the views and delegates to
 * bind, or from bind on a view they already hold.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.selector.view.BLTextView;
import com.valrilio.az.R;

public final class TabGuessBuySchemeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView mzbText;

  private TabGuessBuySchemeListBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView mzbText) {
    this.rootView = rootView;
    this.mzbText = mzbText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabGuessBuySchemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabGuessBuySchemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the inflater builds the root's layout params
    // for the parent but does not add it; the addView below does that only on request, and a null
    // parent there would throw.
    View root = inflater.inflate(R.layout.tab_guess_buy_scheme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabGuessBuySchemeListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_mzb;
      missingName = "tvMzb";
      BLTextView mzbText = rootView.findViewById(id);
      if (mzbText == null) {
        break missingId;
      }

      // Returns only after the lookup succeeded, so mzbText is never null in a constructed
      // binding.
      return new TabGuessBuySchemeListBinding((FrameLayout) rootView, mzbText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
