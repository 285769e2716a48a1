/*
 * Binds the layout_f1_data_tab_header views inside a parent supplied by the caller. inflate adds
 * the layout's content to that parent, and bind then searches the parent for a
 * LinearHorizontalLayout, a ShadowLayout and a TextView. The stored root is the parent itself, not
 * a view created by the inflater, and there is no inflate form that leaves the content detached.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;

public final class LayoutF1DataTabHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearHorizontalLayout lhlInfo;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvSessionSelect;

  private LayoutF1DataTabHeaderBinding(@NonNull View rootView,
      @NonNull LinearHorizontalLayout lhlInfo, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvSessionSelect) {
    this.rootView = rootView;
    this.lhlInfo = lhlInfo;
    this.shadowLayout = shadowLayout;
    this.tvSessionSelect = tvSessionSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutF1DataTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // The @NonNull annotation does not stop a null argument at run time. This check throws
    // NullPointerException with the message parent before anything is inflated.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to root because root is non-null.
    // That lets bind find the children by searching root.
    inflater.inflate(R.layout.layout_f1_data_tab_header, root);
    return bind(root);
  }

  @NonNull
  public static LayoutF1DataTabHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the first view not found.
    String missingId;
    missingId: {
      missingId = "lhlInfo";
      LinearHorizontalLayout lhlInfo = (LinearHorizontalLayout) rootView.findViewById(R.id.lhl_info);
      if (lhlInfo == null) {
        break missingId;
      }

      missingId = "shadowLayout";
      ShadowLayout shadowLayout = (ShadowLayout) rootView.findViewById(R.id.shadow_layout);
      if (shadowLayout == null) {
        break missingId;
      }

      missingId = "tvSessionSelect";
      TextView tvSessionSelect = (TextView) rootView.findViewById(R.id.tv_session_select);
      if (tvSessionSelect == null) {
        break missingId;
      }

      // No cast on rootView, so any View that contains all three IDs can be bound, and getRoot
      // returns that same view.
      return new LayoutF1DataTabHeaderBinding(rootView, lhlInfo, shadowLayout, tvSessionSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
