/*
 * Binds the views of layout_point_shpere, which is inflated straight into a caller's container
 * rather than into a root of its own. The inflate method adds the layout's views to the given
 * parent and then runs bind on that parent, so the binding's root is the container itself. bind
 * looks up two RecyclerViews, three SpecialTextViews and one TextView by id in a fixed order. It
 * throws an exception naming the first one absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutPointShpereBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SpecialTextView dash;

  @NonNull
  public final RecyclerView sphereLeftList;

  @NonNull
  public final SpecialTextView sphereLeftText;

  @NonNull
  public final RecyclerView sphereRightList;

  @NonNull
  public final SpecialTextView sphereRightText;

  @NonNull
  public final TextView title;

  private LayoutPointShpereBinding(@NonNull View rootView, @NonNull SpecialTextView dash,
      @NonNull RecyclerView sphereLeftList, @NonNull SpecialTextView sphereLeftText,
      @NonNull RecyclerView sphereRightList, @NonNull SpecialTextView sphereRightText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dash = dash;
    this.sphereLeftList = sphereLeftList;
    this.sphereLeftText = sphereLeftText;
    this.sphereRightList = sphereRightList;
    this.sphereRightText = sphereRightText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointShpereBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though parent is annotated @NonNull. A null parent therefore fails with
    // a NullPointerException naming parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which lets bind(parent)
    // below find them.
    inflater.inflate(R.layout.layout_point_shpere, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPointShpereBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      // Lookups run left list, right list, dash, left text, right text, then title. If several are
      // absent, the exception names the earliest in this order.
      missingId = "rvSphereLeft";
      RecyclerView sphereLeftList = rootView.findViewById(R.id.rv_sphere_left);
      if (sphereLeftList == null) {
        break missing;
      }

      missingId = "rvSphereRight";
      RecyclerView sphereRightList = rootView.findViewById(R.id.rv_sphere_right);
      if (sphereRightList == null) {
        break missing;
      }

      missingId = "tvDash";
      SpecialTextView dash = rootView.findViewById(R.id.tv_dash);
      if (dash == null) {
        break missing;
      }

      missingId = "tvShpereLeft";
      SpecialTextView sphereLeftText = rootView.findViewById(R.id.tv_shpere_left);
      if (sphereLeftText == null) {
        break missing;
      }

      missingId = "tvShpereRight";
      SpecialTextView sphereRightText = rootView.findViewById(R.id.tv_shpere_right);
      if (sphereRightText == null) {
        break missing;
      }

      missingId = "tvTitlePointSphere";
      TextView title = rootView.findViewById(R.id.tv_title_point_sphere);
      if (title == null) {
        break missing;
      }

      // No cast is made, so rootView may be any View.
      return new LayoutPointShpereBinding(rootView, dash, sphereLeftList, sphereLeftText,
          sphereRightList, sphereRightText, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
