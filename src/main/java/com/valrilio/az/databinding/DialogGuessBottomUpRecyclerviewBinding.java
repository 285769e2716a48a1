/*
 * Holds typed references to a layout with a LinearLayout root holding a title, a RecyclerView,
 * cancel and sure texts and a bottom line view. Either inflate overload inflates the layout and
 * hands the root to bind, which finds all five children in field order and constructs the binding
 * only when none is missing; getRoot then returns that same root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class DialogGuessBottomUpRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBottomLine;

  private DialogGuessBottomUpRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessBottomUpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessBottomUpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for LayoutParams but never attaches; the later addView does that,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guess_bottom_up_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessBottomUpRecyclerviewBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception names the first missing one.
    String missingId;
    // Each null result breaks to the throw; for example, a layout lacking tv_sure passes
    // recycle_view and tv_cancel, then throws with a message ending in tvSure.
    missingId: {
      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewBottomLine";
      View viewBottomLine = rootView.findViewById(R.id.view_bottom_line);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only with all five views found; the cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new DialogGuessBottomUpRecyclerviewBinding((LinearLayout) rootView, recycleView,
          tvCancel, tvSure, tvTitle, viewBottomLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
