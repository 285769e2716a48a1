/*
 * Gives typed access to the four views of the dialog_privacy_bottom layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and delegate to bind. bind finds the
 * button, the exit TextView and the two HtmlView fields by id and builds the holder; a missing
 * view aborts binding with a NullPointerException that names it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class DialogPrivacyBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final HtmlView regAgreementTv;

  @NonNull
  public final HtmlView regPrivacyTv;

  private DialogPrivacyBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView btnExit, @NonNull HtmlView regAgreementTv, @NonNull HtmlView regPrivacyTv) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnExit = btnExit;
    this.regAgreementTv = regAgreementTv;
    this.regPrivacyTv = regPrivacyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound.
    // attachToParent true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_privacy_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its view name; the first missing one is reported.
    String id;
    missingId: {
      id = "btnAgree";
      // The btnAgree and btnExit ids are also looked up by other bindings here. findViewById only
      // searches this rootView's tree, so those lookups do not clash.
      Button btnAgree = (Button) rootView.findViewById(R.id.btnAgree);
      if (btnAgree == null) {
        break missingId;
      }

      id = "btnExit";
      TextView btnExit = (TextView) rootView.findViewById(R.id.btnExit);
      if (btnExit == null) {
        break missingId;
      }

      id = "regAgreementTv";
      HtmlView regAgreementTv = (HtmlView) rootView.findViewById(R.id.reg_agreement_tv);
      if (regAgreementTv == null) {
        break missingId;
      }

      id = "regPrivacyTv";
      HtmlView regPrivacyTv = (HtmlView) rootView.findViewById(R.id.reg_privacy_tv);
      if (regPrivacyTv == null) {
        break missingId;
      }

      // Requires the passed view itself to be a LinearLayout; a different root type throws
      // ClassCastException after all lookups succeed.
      return new DialogPrivacyBottomBinding((LinearLayout) rootView, btnAgree, btnExit,
          regAgreementTv, regPrivacyTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
