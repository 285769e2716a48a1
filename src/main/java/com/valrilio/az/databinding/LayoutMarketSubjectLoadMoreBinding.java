/*
 * Binds the load-more layout: a LinearLayout root plus one TextView looked up by the id
 * listview_foot_textView. Both inflate overloads create the view tree and pass its root to bind.
 * bind throws, naming the field, if that TextView is absent.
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

public final class LayoutMarketSubjectLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listviewFootTextView;

  private LayoutMarketSubjectLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listviewFootTextView) {
    this.rootView = rootView;
    this.listviewFootTextView = listviewFootTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketSubjectLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketSubjectLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attachment is left to the optional addView below, so
    // the view handed to bind is always the layout's LinearLayout root.
    View root = inflater.inflate(R.layout.layout_market_subject_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketSubjectLoadMoreBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "listviewFootTextView";
      TextView listviewFootTextView = rootView.findViewById(R.id.listview_foot_textView);
      // Only one view is required, so the thrown message can only ever name listviewFootTextView.
      if (listviewFootTextView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException.
      return new LayoutMarketSubjectLoadMoreBinding((LinearLayout) rootView, listviewFootTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
