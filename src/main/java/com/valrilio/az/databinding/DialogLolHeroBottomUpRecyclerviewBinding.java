/*
 * Binds the dialog_lol_hero_bottom_up_recyclerview layout, a LinearLayout root with a RecyclerView
 * and a confirm text, to two final fields. The inflate overloads inflate the layout and pass the
 * root to bind, which looks up the list and then the text by id before the private constructor
 * stores them.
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

public final class DialogLolHeroBottomUpRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSure;

  private DialogLolHeroBottomUpRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLolHeroBottomUpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLolHeroBottomUpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; it is added to the
    // parent below only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lol_hero_bottom_up_recyclerview, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLolHeroBottomUpRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Uses the same R.id.recycle_view id as the landscape share dialog; lookups stay within this
      // root's tree, so the two layouts do not conflict.
      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        missingName = "recycleView";
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        missingName = "tvSure";
        break missingId;
      }

      // Both lookups succeeded; the cast requires the bound view to be a LinearLayout.
      return new DialogLolHeroBottomUpRecyclerviewBinding((LinearLayout) rootView, recycleView,
          tvSure);
    }
    // For example, a tree with recycle_view but no tv_sure reaches this line with the name tvSure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
