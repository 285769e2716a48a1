/*
 * Binds the pop_guess layout: it inflates the layout or takes an existing tree, then collects its
 * root LinearLayout and nine children (two buttons, an edit field, a progress bar, a nested
 * LinearLayout and four text views) into final fields. bind checks every child in turn, and
 * construction happens only once all nine are found. One missing view stops the process with a
 * NullPointerException that carries that view's name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopGuessBinding implements ViewBinding {
  /**
   * Exposed through getRoot; callers add or show this view to display the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final EditText goldEditText;

  @NonNull
  public final Button guessButton;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView returnGoldTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Receives only views that bind has already found, so no field of an instance is ever null.
   */
  private PopGuessBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView errorTextView, @NonNull EditText goldEditText,
      @NonNull Button guessButton, @NonNull TextView hintTextView,
      @NonNull LinearLayout normalLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView returnGoldTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorTextView = errorTextView;
    this.goldEditText = goldEditText;
    this.guessButton = guessButton;
    this.hintTextView = hintTextView;
    this.normalLayout = normalLayout;
    this.progressBar = progressBar;
    this.returnGoldTextView = returnGoldTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the exact root that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate: no parent and no attach.
   */
  @NonNull
  public static PopGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached on the next step and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGuessBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // The lookups run in declaration order, so a layout missing several views reports only the
    // earliest one in this sequence.
    missingId: {
      id = R.id.pop_guess_cancle_button;
      // The reported name is the camel-case form of the layout id, spelling included, not the Java
      // field name: a missing pop_guess_cancle_button is reported as popGuessCancleButton, not
      // cancelButton.
      missingId = "popGuessCancleButton";
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.pop_guess_error_textView;
      missingId = "popGuessErrorTextView";
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.pop_guess_gold_editText;
      missingId = "popGuessGoldEditText";
      EditText goldEditText = rootView.findViewById(id);
      if (goldEditText == null) {
        break missingId;
      }

      id = R.id.pop_guess_guess_button;
      missingId = "popGuessGuessButton";
      Button guessButton = rootView.findViewById(id);
      if (guessButton == null) {
        break missingId;
      }

      id = R.id.pop_guess_hint_textView;
      missingId = "popGuessHintTextView";
      TextView hintTextView = rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.pop_guess_nomal_layout;
      missingId = "popGuessNomalLayout";
      LinearLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.pop_guess_progressBar;
      missingId = "popGuessProgressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pop_guess_returnGold_textView;
      missingId = "popGuessReturnGoldTextView";
      TextView returnGoldTextView = rootView.findViewById(id);
      if (returnGoldTextView == null) {
        break missingId;
      }

      id = R.id.pop_guess_title_textView;
      missingId = "popGuessTitleTextView";
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new PopGuessBinding((LinearLayout) rootView, cancelButton, errorTextView, goldEditText,
          guessButton, hintTextView, normalLayout, progressBar, returnGoldTextView, titleTextView);
    }
    // The message is the fixed prefix joined to the last name recorded before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
