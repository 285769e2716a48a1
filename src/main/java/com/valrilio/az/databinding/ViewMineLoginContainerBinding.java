/*
 * Inflates or wraps the view_mine_login_container layout, a FrameLayout holding a MineLoginView
 * and a MineLoginSuccessView, and exposes both as fields. bind finds the two by ID, login view
 * first, and throws naming the first one absent. Both inflate overloads end in bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.teen.cell.MineLoginSuccessView;
import com.valrilio.az.ui.contollers.teen.cell.MineLoginView;

public final class ViewMineLoginContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MineLoginView loginView;

  @NonNull
  public final MineLoginSuccessView loginSuccessView;

  private ViewMineLoginContainerBinding(@NonNull FrameLayout rootView,
      @NonNull MineLoginView loginView, @NonNull MineLoginSuccessView loginSuccessView) {
    this.rootView = rootView;
    this.loginView = loginView;
    this.loginSuccessView = loginSuccessView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineLoginContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineLoginContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true it is added to
    // parent here, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_mine_login_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineLoginContainerBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Breaking out of the label skips the constructor call and lands on the throw. The throw
    // reports the ID name recorded just before the failed lookup, for example
    // "viewMineLoginSuccess" when only the second view is missing.
    missingId: {
      missingId = "viewMineLogin";
      MineLoginView loginView = rootView.findViewById(R.id.view_mine_login);
      if (loginView == null) {
        break missingId;
      }

      missingId = "viewMineLoginSuccess";
      MineLoginSuccessView loginSuccessView = rootView.findViewById(R.id.view_mine_login_success);
      if (loginSuccessView == null) {
        break missingId;
      }

      return new ViewMineLoginContainerBinding((FrameLayout) rootView, loginView, loginSuccessView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
