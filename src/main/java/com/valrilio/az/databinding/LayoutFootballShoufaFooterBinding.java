/*
 * Binds the layout_football_shoufa_footer layout, whose LinearLayout root holds one required
 * FootballShoufaInjuryView. inflate builds the tree, optionally adds it to a parent and passes it
 * to bind. bind looks up the child under R.id.fl_injury and builds the binding only if it is
 * found; otherwise it throws a NullPointerException. getRoot returns the LinearLayout root.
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
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootballShoufaInjuryView;

public final class LayoutFootballShoufaFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.fl_injury, not under an id that follows the field name. Renaming that id in
   * the layout means updating the lookup in bind as well.
   */
  @NonNull
  public final FootballShoufaInjuryView injuryView;

  private LayoutFootballShoufaFooterBinding(@NonNull LinearLayout rootView,
      @NonNull FootballShoufaInjuryView injuryView) {
    this.rootView = rootView;
    this.injuryView = injuryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootballShoufaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballShoufaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so the root gets LayoutParams. Attaching happens in the
    // next step, and only when asked, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_football_shoufa_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballShoufaFooterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_injury;
      // The message uses flInjury, taken from the resource id, rather than the field name. A
      // missing child therefore reports Missing required view with ID: flInjury.
      missingId = "flInjury";
      FootballShoufaInjuryView injuryView = rootView.findViewById(id);
      if (injuryView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even though the
      // child was found.
      return new LayoutFootballShoufaFooterBinding((LinearLayout) rootView, injuryView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
