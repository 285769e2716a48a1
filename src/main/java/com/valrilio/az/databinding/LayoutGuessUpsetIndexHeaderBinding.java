/*
 * Builds a header view tree and holds typed references to its root LinearLayout and four required
 * children. inflate creates the tree from the layout resource and hands it to bind. bind looks up
 * each child by id in a fixed order and calls the private constructor only after all four are
 * found, so every field of a returned binding is non-null. A missing child makes bind throw
 * instead of returning a partial binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.CommonIndexHeaderLayout;
import com.valrilio.az.ui.contollers.guess2.UpsetIndexProgressListView;
import com.valrilio.az.ui.views.guess.GuessUpsetIndexOddView;

public final class LayoutGuessUpsetIndexHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonIndexHeaderLayout headLayout;

  @NonNull
  public final LinearLayout llTitleItem;

  @NonNull
  public final GuessUpsetIndexOddView oddGameList;

  @NonNull
  public final UpsetIndexProgressListView progressList;

  private LayoutGuessUpsetIndexHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CommonIndexHeaderLayout headLayout, @NonNull LinearLayout llTitleItem,
      @NonNull GuessUpsetIndexOddView oddGameList, @NonNull UpsetIndexProgressListView progressList) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.llTitleItem = llTitleItem;
    this.oddGameList = oddGameList;
    this.progressList = progressList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessUpsetIndexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessUpsetIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it, and the real
    // attach is done by hand below; passing attachToParent as true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_guess_upset_index_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessUpsetIndexHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.head_layout;
      missingId = "headLayout";
      // findViewById searches rootView and its whole subtree, so children nested at any depth are
      // found.
      CommonIndexHeaderLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_item;
      missingId = "llTitleItem";
      LinearLayout llTitleItem = rootView.findViewById(id);
      if (llTitleItem == null) {
        break missingId;
      }

      id = R.id.odd_game_list;
      missingId = "oddGameList";
      GuessUpsetIndexOddView oddGameList = rootView.findViewById(id);
      if (oddGameList == null) {
        break missingId;
      }

      id = R.id.progress_list;
      missingId = "progressList";
      UpsetIndexProgressListView progressList = rootView.findViewById(id);
      if (progressList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose root is not a
      // LinearLayout.
      return new LayoutGuessUpsetIndexHeaderBinding((LinearLayout) rootView, headLayout,
          llTitleItem, oddGameList, progressList);
    }
    // Reached only through a break; for example, if head_layout is present but ll_title_item is
    // not, the message ends in "llTitleItem".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
