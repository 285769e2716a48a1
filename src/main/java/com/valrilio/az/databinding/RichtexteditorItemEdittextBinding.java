/*
 * Binds the richtexteditor_item_edittext layout, whose only view is a DeletableEditText root.
 * There are no child lookups, so bind only checks for null and casts the view it is given.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.DeletableEditText;

public final class RichtexteditorItemEdittextBinding implements ViewBinding {
  @NonNull
  private final DeletableEditText rootView;

  private RichtexteditorItemEdittextBinding(@NonNull DeletableEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DeletableEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static RichtexteditorItemEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichtexteditorItemEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.richtexteditor_item_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichtexteditorItemEdittextBinding bind(@NonNull View rootView) {
    // This explicit check gives a clear "rootView" message when a null view is passed, before the
    // cast below can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than DeletableEditText fails here with a ClassCastException.
    return new RichtexteditorItemEdittextBinding((DeletableEditText) rootView);
  }
}
