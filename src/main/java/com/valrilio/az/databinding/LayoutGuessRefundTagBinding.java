/*
 * Binds the refund-tag layout, whose root is a single TextView that is also the only bound view.
 * Both inflate overloads delegate to bind, which looks the text view up and throws if it is
 * absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessRefundTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tipsText;

  private LayoutGuessRefundTagBinding(@NonNull TextView rootView, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessRefundTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessRefundTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guess_refund_tag, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessRefundTagBinding bind(@NonNull View rootView) {
    // A TextView has no children, so given the cast to TextView below, this lookup succeeds only
    // when the root itself carries tv_recomend_expert_tips, leaving tipsText and rootView as the
    // same object.
    int id = R.id.tv_recomend_expert_tips;
    TextView tipsText = rootView.findViewById(id);
    if (tipsText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvRecomendExpertTips"));
    }

    return new LayoutGuessRefundTagBinding((TextView) rootView, tipsText);
  }
}
