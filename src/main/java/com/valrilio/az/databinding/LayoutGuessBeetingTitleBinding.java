/*
 * Binds the layout_guess_beeting_title layout: a LinearLayout root holding ivArrow, titleRoot,
 * tvTitle and viewLeft. inflate always ends in bind. bind resolves the four views in that order,
 * stops and throws at the first missing one, and otherwise returns a binding whose final fields
 * are set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessBeetingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * A separate LinearLayout found by the title_root ID. It may be the root itself if the root
   * carries that ID, since findViewById checks the view it is called on first.
   */
  @NonNull
  public final LinearLayout titleRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLeft;

  private LayoutGuessBeetingTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout titleRoot, @NonNull TextView tvTitle,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.titleRoot = titleRoot;
    this.tvTitle = tvTitle;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessBeetingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBeetingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens at addView, which throws
    // NullPointerException if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.layout_guess_beeting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which name is reported: with both iv_arrow and view_left missing, the
   * message names ivArrow.
   */
  @NonNull
  public static LayoutGuessBeetingTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.title_root;
      missingId = "titleRoot";
      LinearLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_left;
      missingId = "viewLeft";
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new LayoutGuessBeetingTitleBinding((LinearLayout) rootView, ivArrow, titleRoot,
          tvTitle, viewLeft);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
