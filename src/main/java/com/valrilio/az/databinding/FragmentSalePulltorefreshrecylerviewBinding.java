/*
 * Binds the sale list layout, R.layout.fragment_sale_pulltorefreshrecylerview, which has a
 * LinearLayout root and two list views of the app's own types. inflate builds the tree and passes
 * its root to bind. bind finds the two children by id and either returns a binding holding all
 * three views or throws, naming the first absent child.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.OutDispatchRecyclerView;
import com.valrilio.az.ui.contollers.equipment.sale.view.SalePullToRefreshRecylerview;

public final class FragmentSalePulltorefreshrecylerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SalePullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final OutDispatchRecyclerView rlSubCategoryList;

  private FragmentSalePulltorefreshrecylerviewBinding(@NonNull LinearLayout rootView,
      @NonNull SalePullToRefreshRecylerview pullToRefreshRecylerview,
      @NonNull OutDispatchRecyclerView rlSubCategoryList) {
    this.rootView = rootView;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.rlSubCategoryList = rlSubCategoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalePulltorefreshrecylerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, since there is no container
    // to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalePulltorefreshrecylerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sale_pulltorefreshrecylerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalePulltorefreshrecylerviewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Example: if pullToRefreshRecylerview is found but rl_sub_category_list is not, missingId has
    // already been reassigned to rlSubCategoryList before the break, so that is the name in the
    // exception.
    missingId: {
      missingId = "pullToRefreshRecylerview";
      SalePullToRefreshRecylerview pullToRefreshRecylerview =
          (SalePullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      missingId = "rlSubCategoryList";
      OutDispatchRecyclerView rlSubCategoryList =
          (OutDispatchRecyclerView) rootView.findViewById(R.id.rl_sub_category_list);
      if (rlSubCategoryList == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null, which is what lets the constructor's
      // parameters be @NonNull.
      return new FragmentSalePulltorefreshrecylerviewBinding((LinearLayout) rootView,
          pullToRefreshRecylerview, rlSubCategoryList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
