/*
 * Binds an agreement row made of a check box and an HTML text view. Unlike an own-root layout,
 * inflate adds the layout's views directly into the given parent and then binds the parent itself.
 * bind finds both children by id and throws naming the first one absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessAgreementViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final HtmlView agreement;

  private LayoutGuessAgreementViewBinding(@NonNull View rootView, @NonNull CheckBox checkBox,
      @NonNull HtmlView agreement) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.agreement = agreement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller passing null, so the check gives a clear
    // exception before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_guess_agreement_view, parent);
    // Binding the parent makes it the root that getRoot returns, so the root belongs to the
    // caller, not to this layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutGuessAgreementViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ckAgreement";
      CheckBox checkBox = rootView.findViewById(R.id.ck_agreement);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "tvAgreement";
      HtmlView agreement = rootView.findViewById(R.id.tv_agreement);
      if (agreement == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type can host these views.
      return new LayoutGuessAgreementViewBinding(rootView, checkBox, agreement);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
