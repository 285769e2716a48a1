/*
 * Binds the tab_guess_scheme_list layout, whose root is a BLTextView, and exposes the view found
 * under ID tv_mzb as mzbText. inflate builds the view and passes it to bind; bind alone suits a
 * view created elsewhere.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.selector.view.BLTextView;
import com.valrilio.az.R;

public final class TabGuessSchemeListBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView mzbText;

  private TabGuessSchemeListBinding(@NonNull BLTextView rootView, @NonNull BLTextView mzbText) {
    this.rootView = rootView;
    this.mzbText = mzbText;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabGuessSchemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabGuessSchemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the parent only shapes the root's
    // layout params, and addView below performs the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_guess_scheme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabGuessSchemeListBinding bind(@NonNull View rootView) {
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

      // Casting the root to BLTextView throws ClassCastException for any other view type.
      return new TabGuessSchemeListBinding((BLTextView) rootView, mzbText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
