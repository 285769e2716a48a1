/*
 * Binds layout_listview_foot, a LinearLayout root with one TextView, into one object holding both;
 * the inflate overloads end in bind, which finds the text view or throws naming it.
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

public final class LayoutListviewFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footText;

  /**
   * Private, so a binding only exists after bind has found the text view.
   */
  private LayoutListviewFootBinding(@NonNull LinearLayout rootView, @NonNull TextView footText) {
    this.rootView = rootView;
    this.footText = footText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; attaching, when asked, is done
    // by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_listview_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewFootBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // With a single lookup, a failure always reports listviewFootTextView.
    missingId: {
      missingId = "listviewFootTextView";
      TextView footText = rootView.findViewById(R.id.listview_foot_textView);
      if (footText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutListviewFootBinding((LinearLayout) rootView, footText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
