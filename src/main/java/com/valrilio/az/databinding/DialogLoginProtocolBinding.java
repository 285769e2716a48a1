/*
 * Binds the dialog_login_protocol layout, a LinearLayout root with an agree text and an HtmlView
 * for the protocol text, to two final fields. The inflate overloads inflate the layout and pass
 * its root to bind, which finds both children by id and builds the instance, or throws naming the
 * first missing one.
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
import com.valrilio.ui.views.htmlview.HtmlView;

public final class DialogLoginProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  /**
   * Typed as HtmlView, so the view behind R.id.tv_protocol must be an HtmlView, or the cast in
   * bind fails.
   */
  @NonNull
  public final HtmlView tvProtocol;

  private DialogLoginProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull HtmlView tvProtocol) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value, so bind gets
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_login_protocol, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginProtocolBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        missingName = "tvAgree";
        break missingId;
      }

      id = R.id.tv_protocol;
      // If the found view is some other kind of view, this cast throws ClassCastException instead
      // of reporting a missing view.
      HtmlView tvProtocol = (HtmlView) rootView.findViewById(id);
      if (tvProtocol == null) {
        missingName = "tvProtocol";
        break missingId;
      }

      // The bound view must be a LinearLayout for this cast to succeed.
      return new DialogLoginProtocolBinding((LinearLayout) rootView, tvAgree, tvProtocol);
    }
    // For example, a tree with tv_agree but no tv_protocol ends here with the name tvProtocol.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
