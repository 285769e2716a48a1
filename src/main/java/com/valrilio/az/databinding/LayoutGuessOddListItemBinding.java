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

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_odd_list_item} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessOddListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tv1, tv2 and tv3 are set once in the constructor and are never null after bind() returns.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private LayoutGuessOddListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessOddListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessOddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is bound, and parent only supplies layout params.
    // Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_guess_odd_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessOddListItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    String id;
    missingId: {
      // Views are checked in the order tv1, tv2, tv3, and the first missing one is the only one
      // named in the error.
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        id = "tv1";
        break missingId;
      }
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        id = "tv2";
        break missingId;
      }
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        id = "tv3";
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new LayoutGuessOddListItemBinding((LinearLayout) rootView, tv1, tv2, tv3);
    }
    // e.g. "Missing required view with ID: tv2".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
