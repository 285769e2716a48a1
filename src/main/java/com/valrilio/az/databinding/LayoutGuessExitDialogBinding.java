/*
 * Binds the exit dialog layout: inflate builds R.layout.layout_guess_exit_dialog and bind looks up
 * ivPic by R.id.iv_pic under the root. When the picture is present, the binding holds the
 * FrameLayout root and the ImageView. When it is absent, bind throws a NullPointerException naming
 * ivPic.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.layout_guess_exit_dialog: the exit dialog is one tappable picture.
 */
public final class LayoutGuessExitDialogBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the dialog layout's root must be of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  private LayoutGuessExitDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the dialog's root rather than the parent.
    // attachToParent true adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessExitDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    missingId: {
      missingView = "ivPic";
      ImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      return new LayoutGuessExitDialogBinding((FrameLayout) rootView,
          ivPic);
    }
    // Reached only when ivPic was not found; the message is "Missing required view with ID:
    // ivPic".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
