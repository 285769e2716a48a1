/*
 * Binds layout_league_tool_bar, a ConstraintLayout root holding an ImageButton, two ImageViews and
 * two TextViews, into one object of non-null references. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up the five children in a fixed order and throws naming
 * the first one it cannot find; callers then read the views through the public fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutLeagueToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageButton, not an ImageView, bound from ibt_tool_back; the view declared under that ID
   * must have a compatible type, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Bound from iv_bg_image; a missing view is reported as ivBgImage, not under this field name.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private LayoutLeagueToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView background, @NonNull ImageView share,
      @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.share = share;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeagueToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below attaches only when asked, and a null
    // parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_league_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeagueToolBarBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // Each failure breaks straight to the throw, so views after the first missing one are never
    // looked up.
    missingId: {
      missingId = "ibtToolBack";
      ImageButton backButton = rootView.findViewById(R.id.ibt_tool_back);
      if (backButton == null) {
        break missingId;
      }

      missingId = "ivBgImage";
      ImageView background = rootView.findViewById(R.id.iv_bg_image);
      if (background == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView share = rootView.findViewById(R.id.iv_share);
      if (share == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvYear";
      TextView year = rootView.findViewById(R.id.tv_year);
      if (year == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutLeagueToolBarBinding((ConstraintLayout) rootView, backButton, background,
          share, title, year);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
