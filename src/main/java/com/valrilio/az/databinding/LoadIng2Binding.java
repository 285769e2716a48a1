/*
 * Binds the load_ing2 layout, a NestedScrollView containing a TextView and a PagerLoadingLayout,
 * to typed fields. inflate produces the view tree and hands it to bind, which resolves both
 * children in order. It then passes them, with the cast root, to the private constructor. The
 * binding holds no state beyond these final references.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.PagerLoadingLayout;

public final class LoadIng2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView loadIngTextView;

  /**
   * Typed as PagerLoadingLayout, so the view under loading_layout must be that class or a
   * subclass; any other view makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PagerLoadingLayout loadingLayout;

  private LoadIng2Binding(@NonNull NestedScrollView rootView, @NonNull TextView loadIngTextView,
      @NonNull PagerLoadingLayout loadingLayout) {
    this.rootView = rootView;
    this.loadIngTextView = loadIngTextView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadIng2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadIng2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_ing2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadIng2Binding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      // Uses the same load_ing_textView ID as LoadIng3Binding; each binding searches only the root
      // it is given, so the shared ID does not mix the two up.
      TextView loadIngTextView = rootView.findViewById(R.id.load_ing_textView);
      if (loadIngTextView == null) {
        id = "loadIngTextView";
        break missingId;
      }
      PagerLoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        id = "loadingLayout";
        break missingId;
      }
      return new LoadIng2Binding((NestedScrollView) rootView, loadIngTextView, loadingLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
