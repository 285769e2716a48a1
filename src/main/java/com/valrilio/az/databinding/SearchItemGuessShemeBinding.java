/*
 * Binds the search_item_guess_sheme layout, whose root is a GuessSearchItemView, and exposes a
 * second GuessSearchItemView found by the fl_guess id. The inflate overloads inflate the layout
 * and delegate to bind, which throws if that id is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSearchItemView;

public final class SearchItemGuessShemeBinding implements ViewBinding {
  @NonNull
  private final GuessSearchItemView rootView;

  /**
   * View.findViewById matches the view it is called on first, so if the root itself has the
   * fl_guess id, this field and the root are the same object.
   */
  @NonNull
  public final GuessSearchItemView flGuess;

  private SearchItemGuessShemeBinding(@NonNull GuessSearchItemView rootView,
      @NonNull GuessSearchItemView flGuess) {
    this.rootView = rootView;
    this.flGuess = flGuess;
  }

  @Override
  @NonNull
  public GuessSearchItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemGuessShemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemGuessShemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.search_item_guess_sheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemGuessShemeBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.fl_guess;
      missingName = "flGuess";
      GuessSearchItemView flGuess = rootView.findViewById(id);
      if (flGuess == null) {
        break missingId;
      }

      // The cast requires the layout root to be a GuessSearchItemView, separate from the lookup
      // result above.
      return new SearchItemGuessShemeBinding((GuessSearchItemView) rootView, flGuess);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
