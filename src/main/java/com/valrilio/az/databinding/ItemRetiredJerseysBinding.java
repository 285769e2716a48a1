/*
 * Provides the five TextViews of the item_retired_jerseys layout under a LinearLayout root,
 * covering effective time, name, number, retirement time and seat. inflate creates the hierarchy
 * and passes it to bind, which resolves the views in field order and builds the binding only if
 * all five exist. Holders keep the instance and write text through its fields.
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

public final class ItemRetiredJerseysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView effectiveTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView retirementTimeText;

  @NonNull
  public final TextView seatText;

  private ItemRetiredJerseysBinding(@NonNull LinearLayout rootView,
      @NonNull TextView effectiveTimeText, @NonNull TextView nameText, @NonNull TextView numText,
      @NonNull TextView retirementTimeText, @NonNull TextView seatText) {
    this.rootView = rootView;
    this.effectiveTimeText = effectiveTimeText;
    this.nameText = nameText;
    this.numText = numText;
    this.retirementTimeText = retirementTimeText;
    this.seatText = seatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetiredJerseysBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetiredJerseysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the item root rather than the parent, which
    // bind needs for its lookups and LinearLayout cast.
    View root = inflater.inflate(R.layout.item_retired_jerseys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetiredJerseysBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first null; once one fails, later IDs are not searched.
      id = R.id.tv_effective_time;
      missingId = "tvEffectiveTime";
      TextView effectiveTimeText = rootView.findViewById(id);
      if (effectiveTimeText == null) {
        break missingId;
      }

      // tv_name is also used by the item_record_data binding. findViewById searches only this
      // root's hierarchy, so the shared ID does not mix the two.
      id = R.id.tv_name;
      missingId = "tvName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_retirement_time;
      missingId = "tvRetirementTime";
      TextView retirementTimeText = rootView.findViewById(id);
      if (retirementTimeText == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      missingId = "tvSeat";
      TextView seatText = rootView.findViewById(id);
      if (seatText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind receives a root of another
      // type.
      return new ItemRetiredJerseysBinding((LinearLayout) rootView, effectiveTimeText, nameText,
          numText, retirementTimeText, seatText);
    }
    // For example, a missing tv_seat yields the message ending in tvSeat after the other four
    // lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
