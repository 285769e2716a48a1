/*
 * Binds the guess-record layout, whose views are inflated straight into a caller-supplied parent
 * rather than kept under a root of their own. inflate attaches the content to parent and then
 * binds against parent itself, so getRoot returns that parent; bind checks the flow layout and
 * then the text view, throwing on the first id that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

public final class LayoutGuessRecordViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdapterFlowLayout trendRecycler;

  @NonNull
  public final TextView trendText;

  private LayoutGuessRecordViewBinding(@NonNull View rootView,
      @NonNull AdapterFlowLayout trendRecycler, @NonNull TextView trendText) {
    this.rootView = rootView;
    this.trendRecycler = trendRecycler;
    this.trendText = trendText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a named failure even though the parameter is annotated non-null;
    // there is no parent-less overload because the content must be attached somewhere.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the result to parent, which
    // is why the lookups below search parent.
    inflater.inflate(R.layout.layout_guess_record_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGuessRecordViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "recyclerTrend";
      AdapterFlowLayout trendRecycler = rootView.findViewById(R.id.recycler_trend);
      if (trendRecycler == null) {
        break missingView;
      }

      missingId = "tvTrend";
      TextView trendText = rootView.findViewById(R.id.tv_trend);
      if (trendText == null) {
        break missingView;
      }

      // rootView is stored uncast as a plain View, so bind accepts any view that contains both
      // ids.
      return new LayoutGuessRecordViewBinding(rootView, trendRecycler, trendText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
