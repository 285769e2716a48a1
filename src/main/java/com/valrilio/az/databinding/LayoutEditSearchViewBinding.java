/*
 * Gives typed access to six views of the layout_edit_search_view layout under a LinearLayout root,
 * including views of the project's ClearEditText, MallView and MenuView types. Either inflate
 * overload feeds the inflated root to bind, which checks the six IDs in a fixed order and builds
 * the holder only when all of them are found. Callers keep the returned instance and reach each
 * view through its public final field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ClearEditText;
import com.valrilio.az.ui.views.MallView;
import com.valrilio.az.ui.views.MenuView;

public final class LayoutEditSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  /**
   * Typed as a plain View, so callers get no widget-specific methods for empty_view without a
   * cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageButton ibEditSearchBack;

  @NonNull
  public final MallView searchSaleIcon;

  @NonNull
  public final MenuView searchUserIcon;

  private LayoutEditSearchViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull View emptyView, @NonNull ClearEditText etSearch,
      @NonNull ImageButton ibEditSearchBack, @NonNull MallView searchSaleIcon,
      @NonNull MenuView searchUserIcon) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ibEditSearchBack = ibEditSearchBack;
    this.searchSaleIcon = searchSaleIcon;
    this.searchUserIcon = searchUserIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root to search from.
    View root = inflater.inflate(R.layout.layout_edit_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name for the error message.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, if et_search is missing,
    // the exception names etSearch and the two icon views are never checked.
    missingId: {
      missingId = "btnSearch";
      TextView btnSearch = rootView.findViewById(R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      missingId = "emptyView";
      View emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "etSearch";
      // findViewById is generic here, so a view under et_search of a different class throws
      // ClassCastException at this assignment instead of reaching the null check.
      ClearEditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "ibEditSearchBack";
      ImageButton ibEditSearchBack = rootView.findViewById(R.id.ib_edit_search_back);
      if (ibEditSearchBack == null) {
        break missingId;
      }

      missingId = "searchSaleIcon";
      MallView searchSaleIcon = rootView.findViewById(R.id.search_sale_icon);
      if (searchSaleIcon == null) {
        break missingId;
      }

      missingId = "searchUserIcon";
      MenuView searchUserIcon = rootView.findViewById(R.id.search_user_icon);
      if (searchUserIcon == null) {
        break missingId;
      }

      // The LinearLayout cast means a root of any other type fails here with ClassCastException.
      return new LayoutEditSearchViewBinding((LinearLayout) rootView, btnSearch, emptyView,
          etSearch, ibEditSearchBack, searchSaleIcon, searchUserIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
