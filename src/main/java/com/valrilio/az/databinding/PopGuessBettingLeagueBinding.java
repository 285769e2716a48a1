/*
 * Wraps the pop_guess_betting_league layout in an object that holds its root LinearLayout and
 * eight child views as fields, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and hand its root to bind. bind resolves every child by id in a
 * fixed order and builds the object only when all of them are found. If one is absent, it throws
 * an exception that names the first absent view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopGuessBettingLeagueBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; each public field below was found by searching this
   * view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leagueEmptyLayout;

  @NonNull
  public final ImageView loadEmptyImage;

  @NonNull
  public final TextView loadEmptyTextView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final TextView allSelectedTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView revertSelectedTextView;

  @NonNull
  public final TextView sureTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PopGuessBettingLeagueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leagueEmptyLayout, @NonNull ImageView loadEmptyImage,
      @NonNull TextView loadEmptyTextView, @NonNull RecyclerView contentRecyclerView,
      @NonNull TextView allSelectedTextView, @NonNull TextView cancelTextView,
      @NonNull TextView revertSelectedTextView, @NonNull TextView sureTextView) {
    this.rootView = rootView;
    this.leagueEmptyLayout = leagueEmptyLayout;
    this.loadEmptyImage = loadEmptyImage;
    this.loadEmptyTextView = loadEmptyTextView;
    this.contentRecyclerView = contentRecyclerView;
    this.allSelectedTextView = allSelectedTextView;
    this.cancelTextView = cancelTextView;
    this.revertSelectedTextView = revertSelectedTextView;
    this.sureTextView = sureTextView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which matches the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static PopGuessBettingLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGuessBettingLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent but still
    // return the layout's own root. Inflating with true would return the parent instead, which
    // bind could not use.
    View root = inflater.inflate(R.layout.pop_guess_betting_league, parent, false);
    // Attaching by hand afterwards means bind gets the same root view whether or not the caller
    // asks to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGuessBettingLeagueBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // A null lookup breaks out of this labeled block. That skips the constructor and falls through
    // to the throw, with missingId still holding the name of the view that failed.
    missingId: {
      id = R.id.ll_league_empty;
      missingId = "llLeagueEmpty";
      LinearLayout leagueEmptyLayout = rootView.findViewById(id);
      if (leagueEmptyLayout == null) {
        break missingId;
      }

      id = R.id.load_empty_imageView;
      missingId = "loadEmptyImageView";
      ImageView loadEmptyImage = rootView.findViewById(id);
      if (loadEmptyImage == null) {
        break missingId;
      }

      id = R.id.load_empty_textView;
      missingId = "loadEmptyTextView";
      TextView loadEmptyTextView = rootView.findViewById(id);
      if (loadEmptyTextView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      missingId = "rvContent";
      RecyclerView contentRecyclerView = rootView.findViewById(id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all_selected;
      missingId = "tvAllSelected";
      TextView allSelectedTextView = rootView.findViewById(id);
      if (allSelectedTextView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView cancelTextView = rootView.findViewById(id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.tv_revert_selected;
      missingId = "tvRevertSelected";
      TextView revertSelectedTextView = rootView.findViewById(id);
      if (revertSelectedTextView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      missingId = "tvSure";
      TextView sureTextView = rootView.findViewById(id);
      if (sureTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // raises ClassCastException here, after all children were found.
      return new PopGuessBettingLeagueBinding((LinearLayout) rootView, leagueEmptyLayout,
          loadEmptyImage, loadEmptyTextView, contentRecyclerView, allSelectedTextView,
          cancelTextView, revertSelectedTextView, sureTextView);
    }
    // For example, if every view up to tv_all_selected is found but tv_cancel is not, the message
    // ends in tvCancel, and tv_revert_selected and tv_sure are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
