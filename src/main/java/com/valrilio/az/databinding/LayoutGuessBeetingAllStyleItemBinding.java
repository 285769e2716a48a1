/*
 * Wraps one list entry built from a LinearLayout root holding a GuessBettingOddGridView and a
 * title text view. inflate creates the tree from the layout resource and passes its root to bind,
 * which looks up the grid and then the title. A binding is built only when both are found, so its
 * fields are set once and never null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingOddGridView;

public final class LayoutGuessBeetingAllStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuessBettingOddGridView oddsGrid;

  @NonNull
  public final TextView title;

  private LayoutGuessBeetingAllStyleItemBinding(@NonNull LinearLayout rootView,
      @NonNull GuessBettingOddGridView oddsGrid, @NonNull TextView title) {
    this.rootView = rootView;
    this.oddsGrid = oddsGrid;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessBeetingAllStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBeetingAllStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating means the returned root is always this entry, never the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_guess_beeting_all_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBeetingAllStyleItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The error text uses id names such as "flOdds" and "tvTitle1", not field names, so
      // searching for the field name will not match a failure message.
      missingId = "flOdds";
      GuessBettingOddGridView oddsGrid = rootView.findViewById(R.id.fl_odds);
      if (oddsGrid == null) {
        break missingId;
      }

      missingId = "tvTitle1";
      TextView title = rootView.findViewById(R.id.tv_title1);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new LayoutGuessBeetingAllStyleItemBinding((LinearLayout) rootView, oddsGrid, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
