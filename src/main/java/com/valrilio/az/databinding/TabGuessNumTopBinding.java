/*
 * Binds the tab_guess_num_top layout, a SelectedBoldTabTextView root, and exposes the view with ID
 * tv under the same type. inflate creates the tree from the layout and delegates to bind, which
 * fails with NullPointerException if tv is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SelectedBoldTabTextView;

public final class TabGuessNumTopBinding implements ViewBinding {
  @NonNull
  private final SelectedBoldTabTextView rootView;

  @NonNull
  public final SelectedBoldTabTextView tv;

  private TabGuessNumTopBinding(@NonNull SelectedBoldTabTextView rootView,
      @NonNull SelectedBoldTabTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public SelectedBoldTabTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabGuessNumTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabGuessNumTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_guess_num_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabGuessNumTopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv;
      missingName = "tv";
      // The lookup includes the root itself: if the root has ID tv, the root is returned here and
      // stored in both fields.
      SelectedBoldTabTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new TabGuessNumTopBinding((SelectedBoldTabTextView) rootView, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
