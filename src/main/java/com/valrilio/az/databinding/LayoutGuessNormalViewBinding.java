package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_normal_view} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessNormalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guessRoot;

  private LayoutGuessNormalViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guessRoot) {
    this.rootView = rootView;
    this.guessRoot = guessRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guess_normal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessNormalViewBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself. If the root carries guess_root, this field is the
    // same object as getRoot().
    LinearLayout guessRoot = rootView.findViewById(R.id.guess_root);
    if (guessRoot == null) {
      // With one required view there is no labeled block. The message names the field: "Missing
      // required view with ID: guessRoot".
      throw new NullPointerException("Missing required view with ID: ".concat("guessRoot"));
    }

    return new LayoutGuessNormalViewBinding((LinearLayout) rootView, guessRoot);
  }
}
