/*
 * Binds R.layout.layout_data_player_honor_item, a LinearLayout root with three text children, one
 * of them a SpecialTextView. Callers inflate, optionally attaching to parent. bind resolves the
 * children in the order tvBottom, tvTopLeft, tvTopRight and stops at the first absent id, so a
 * binding is built only when all three exist.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutDataPlayerHonorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final SpecialTextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  private LayoutDataPlayerHonorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBottom, @NonNull SpecialTextView tvTopLeft, @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataPlayerHonorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataPlayerHonorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent, if any, supplying layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_data_player_honor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataPlayerHonorItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_bottom;
      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      // The lookup is typed as SpecialTextView, so a view with this id of another type throws
      // ClassCastException on assignment instead of breaking out.
      id = R.id.tv_top_left;
      missingId = "tvTopLeft";
      SpecialTextView tvTopLeft = rootView.findViewById(id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      missingId = "tvTopRight";
      TextView tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      // If both tvBottom and tvTopLeft are missing, only "tvBottom" is reported, because the first
      // failed check ends the block.
      return new LayoutDataPlayerHonorItemBinding((LinearLayout) rootView, tvBottom, tvTopLeft,
          tvTopRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
