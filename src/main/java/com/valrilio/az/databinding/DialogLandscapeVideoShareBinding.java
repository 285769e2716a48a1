/*
 * Binds the dialog_landscape_video_share layout, a LinearLayout root containing one RecyclerView,
 * to a single final field. The inflate overloads inflate the layout and pass its root to bind,
 * which finds the list by id and either builds the instance or throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class DialogLandscapeVideoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  private DialogLandscapeVideoShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLandscapeVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root gets no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLandscapeVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back, and it can be
    // attached by hand below.
    View root = inflater.inflate(R.layout.dialog_landscape_video_share, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLandscapeVideoShareBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing it is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        missingName = "recycleView";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogLandscapeVideoShareBinding((LinearLayout) rootView, recycleView);
    }
    // With one lookup, this line is reached only when R.id.recycle_view is absent, and the message
    // ends in recycleView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
