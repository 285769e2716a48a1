/*
 * Wraps the item_basketball_count_item layout and keeps typed references to its five child views:
 * three TextViews and two ProgressBars. Either inflate overload builds the tree from that layout
 * and passes its root to bind, and bind can also take a tree inflated elsewhere. bind looks up the
 * children by id and passes them to the private constructor, so a built instance holds five
 * non-null views.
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
 * Each public field is final and set once in the constructor, so the references stay tied to the
 * tree that was handed to bind.
 */
public final class ItemBasketballCountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBasketballCountLeftTextView;

  @NonNull
  public final TextView itemBasketballCountNameTextView;

  @NonNull
  public final ProgressBar itemBasketballCountPercentLeftProgressBar;

  @NonNull
  public final ProgressBar itemBasketballCountPercentRightProgressBar;

  @NonNull
  public final TextView itemBasketballCountRightTextView;

  /**
   * Only bind calls this, and only after checking every argument for null.
   */
  private ItemBasketballCountItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBasketballCountLeftTextView,
      @NonNull TextView itemBasketballCountNameTextView,
      @NonNull ProgressBar itemBasketballCountPercentLeftProgressBar,
      @NonNull ProgressBar itemBasketballCountPercentRightProgressBar,
      @NonNull TextView itemBasketballCountRightTextView) {
    this.rootView = rootView;
    this.itemBasketballCountLeftTextView = itemBasketballCountLeftTextView;
    this.itemBasketballCountNameTextView = itemBasketballCountNameTextView;
    this.itemBasketballCountPercentLeftProgressBar = itemBasketballCountPercentLeftProgressBar;
    this.itemBasketballCountPercentRightProgressBar = itemBasketballCountPercentRightProgressBar;
    this.itemBasketballCountRightTextView = itemBasketballCountRightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketballCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketballCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, which is what bind needs;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_basketball_count_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketballCountItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    // A failed lookup sets missingId and breaks out of this block to the throw below; the success
    // path returns from inside it.
    missingId: {
      id = R.id.item_basketball_count_left_textView;
      TextView itemBasketballCountLeftTextView = rootView.findViewById(id);
      if (itemBasketballCountLeftTextView == null) {
        missingId = "itemBasketballCountLeftTextView";
        break missingId;
      }

      id = R.id.item_basketball_count_name_textView;
      TextView itemBasketballCountNameTextView = rootView.findViewById(id);
      if (itemBasketballCountNameTextView == null) {
        missingId = "itemBasketballCountNameTextView";
        break missingId;
      }

      // If both progress bars are missing, the left one fails its check first and only its name is
      // reported.
      id = R.id.item_basketball_count_percent_left_progressBar;
      ProgressBar itemBasketballCountPercentLeftProgressBar = rootView.findViewById(id);
      if (itemBasketballCountPercentLeftProgressBar == null) {
        missingId = "itemBasketballCountPercentLeftProgressBar";
        break missingId;
      }

      id = R.id.item_basketball_count_percent_right_progressBar;
      ProgressBar itemBasketballCountPercentRightProgressBar = rootView.findViewById(id);
      if (itemBasketballCountPercentRightProgressBar == null) {
        missingId = "itemBasketballCountPercentRightProgressBar";
        break missingId;
      }

      id = R.id.item_basketball_count_right_textView;
      TextView itemBasketballCountRightTextView = rootView.findViewById(id);
      if (itemBasketballCountRightTextView == null) {
        missingId = "itemBasketballCountRightTextView";
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout, or it throws ClassCastException.
      return new ItemBasketballCountItemBinding((LinearLayout) rootView,
          itemBasketballCountLeftTextView, itemBasketballCountNameTextView,
          itemBasketballCountPercentLeftProgressBar, itemBasketballCountPercentRightProgressBar,
          itemBasketballCountRightTextView);
    }
    // For a missing R.id.item_basketball_count_name_textView, the message ends in
    // itemBasketballCountNameTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
