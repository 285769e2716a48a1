/*
 * Wraps the load_hint layout, a LinearLayout holding one TextView, in a typed binding. Both
 * inflate overloads reach bind, which finds loadHintTextView and builds the instance. A missing
 * TextView ends in an exception rather than in a binding with a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LoadHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadHintTextView;

  private LoadHintBinding(@NonNull LinearLayout rootView, @NonNull TextView loadHintTextView) {
    this.rootView = rootView;
    this.loadHintTextView = loadHintTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds the root's layout params from the parent
    // without adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.load_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadHintBinding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      TextView loadHintTextView = rootView.findViewById(R.id.load_hint_textView);
      if (loadHintTextView == null) {
        id = "loadHintTextView";
        break missingId;
      }
      // rootView is cast only after the TextView is found; a root of any other class throws
      // ClassCastException here.
      return new LoadHintBinding((LinearLayout) rootView, loadHintTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
