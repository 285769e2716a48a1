/*
 * Wraps a header layout with two TextViews, found by the ids tv_header and tv_link, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind checks tvHeader
 * before tvLink and throws for the first one that is missing. Both fields are final and set only
 * once both lookups succeed.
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

public final class LayoutDetailDrawLotsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLink;

  private LayoutDetailDrawLotsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeader, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDrawLotsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDrawLotsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching waits for the flag; passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_detail_draw_lots_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDrawLotsHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        missingId = "tvHeader";
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        missingId = "tvLink";
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutDetailDrawLotsHeaderBinding((LinearLayout) rootView, tvHeader, tvLink);
    }
    // Reached only after a break; a missing tv_link, for example, yields "Missing required view
    // with ID: tvLink".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
