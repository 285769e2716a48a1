/*
 * Binds one row of a layout that pairs two progress bars with their percentage texts, plus a count
 * text, inside a nested LinearLayout. The inflate overloads inflate the layout detached and pass
 * it to bind. bind finds six children by ID in declaration order and only then calls the private
 * constructor, so every public field of a binding is non-null. The first child not found aborts
 * binding with a NullPointerException carrying its name. The binding holds no state beyond these
 * final view references, and filling the bars and texts is left to callers.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Handler for binding inflated views with {@link R.layout#item_condition_footballcount_item}.
 */
public final class ItemConditionFootballcountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Container found by ID within root. The other five views are also searched from rootView, so
   * they need not be children of this container.
   */
  @NonNull
  public final LinearLayout footballCountLayout;

  /**
   * Fields numbered 1 and 2 each pair a ProgressBar with the TextView for the same percentage
   * slot.
   */
  @NonNull
  public final ProgressBar percent1ProgressBar;

  @NonNull
  public final TextView percent1Text;

  @NonNull
  public final ProgressBar percent2ProgressBar;

  @NonNull
  public final TextView percent2Text;

  @NonNull
  public final TextView countText;

  private ItemConditionFootballcountItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout footballCountLayout, @NonNull ProgressBar percent1ProgressBar,
      @NonNull TextView percent1Text, @NonNull ProgressBar percent2ProgressBar,
      @NonNull TextView percent2Text, @NonNull TextView countText) {
    this.root = root;
    this.footballCountLayout = footballCountLayout;
    this.percent1ProgressBar = percent1ProgressBar;
    this.percent1Text = percent1Text;
    this.percent2ProgressBar = percent2ProgressBar;
    this.percent2Text = percent2Text;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConditionFootballcountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionFootballcountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition_footballcount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the exception is thrown while the view is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemConditionFootballcountItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each lookup searches the whole tree under rootView, including rootView itself, and returns
      // the first view with the ID.
      LinearLayout footballCountLayout = rootView.findViewById(R.id.item_footballCount_llyt);
      if (footballCountLayout == null) {
        missingId = "itemFootballCountLlyt";
        break missingId;
      }

      ProgressBar percent1ProgressBar =
          rootView.findViewById(R.id.item_footballCount_percent1_progressBar);
      if (percent1ProgressBar == null) {
        missingId = "itemFootballCountPercent1ProgressBar";
        break missingId;
      }

      TextView percent1Text = rootView.findViewById(R.id.item_footballCount_percent1_textView);
      if (percent1Text == null) {
        missingId = "itemFootballCountPercent1TextView";
        break missingId;
      }

      ProgressBar percent2ProgressBar =
          rootView.findViewById(R.id.item_footballCount_percent2_progressBar);
      if (percent2ProgressBar == null) {
        missingId = "itemFootballCountPercent2ProgressBar";
        break missingId;
      }

      TextView percent2Text = rootView.findViewById(R.id.item_footballCount_percent2_textView);
      if (percent2Text == null) {
        missingId = "itemFootballCountPercent2TextView";
        break missingId;
      }

      TextView countText = rootView.findViewById(R.id.item_footballCount__textView);
      if (countText == null) {
        missingId = "itemFootballCountTextView";
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the top element to be a
      // LinearLayout.
      return new ItemConditionFootballcountItemBinding((LinearLayout) rootView, footballCountLayout,
          percent1ProgressBar, percent1Text, percent2ProgressBar, percent2Text, countText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
