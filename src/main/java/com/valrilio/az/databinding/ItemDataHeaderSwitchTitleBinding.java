/*
 * Wraps the item_data_header_switch_title layout, a ConstraintLayout root with four required
 * children: a plain View, a ScrollIndicatorView, the app's DataTitleBar and a TextView. inflate
 * builds the tree and bind resolves each child in order, throwing with the name of the first one
 * it cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;

public final class ItemDataHeaderSwitchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guideLine;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final DataTitleBar titlebar;

  @NonNull
  public final TextView tvSession;

  private ItemDataHeaderSwitchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideLine, @NonNull ScrollIndicatorView indicatorView,
      @NonNull DataTitleBar titlebar, @NonNull TextView tvSession) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.indicatorView = indicatorView;
    this.titlebar = titlebar;
    this.tvSession = tvSession;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataHeaderSwitchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataHeaderSwitchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the ConstraintLayout itself with params from parent; addView
    // attaches it only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_data_header_switch_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataHeaderSwitchTitleBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step writes the field name to missingId before its lookup, so a layout lacking titlebar
    // reports "Missing required view with ID: titlebar" and the tvSession lookup is skipped.
    missingId: {
      missingId = "guideLine";
      // guideLine is kept as a plain View with no cast, so any widget type under guide_line is
      // accepted.
      View guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "indicatorView";
      // The casts here and below require indicator_view to be a ScrollIndicatorView and titlebar a
      // DataTitleBar; another view type under those ids throws ClassCastException rather than the
      // missing-view error.
      ScrollIndicatorView indicatorView = (ScrollIndicatorView) rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "titlebar";
      DataTitleBar titlebar = (DataTitleBar) rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      missingId = "tvSession";
      TextView tvSession = (TextView) rootView.findViewById(R.id.tv_session);
      if (tvSession == null) {
        break missingId;
      }

      return new ItemDataHeaderSwitchTitleBinding((ConstraintLayout) rootView, guideLine,
          indicatorView, titlebar, tvSession);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
