/*
 * Wraps the select file item layout, whose root is a FrameLayout, with typed references to a
 * delete button, an icon and a name text. bind looks up these three children and passes them to
 * the private constructor. Both inflate overloads end in bind, so a returned binding always has
 * all three views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemFileSelectfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  private ItemFileSelectfileBinding(@NonNull FrameLayout rootView, @NonNull Button deleteButton,
      @NonNull ImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileSelectfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileSelectfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params while inflating; addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file_selectfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileSelectfileBinding bind(@NonNull View rootView) {
    String missingId;
    // The order is delete button, icon, name; missingId is reassigned before each lookup, so a
    // break reports only the first absent child, for example "itemSelectFileIconImageView" when
    // the icon is missing.
    missingId: {
      missingId = "itemSelectFileDeleteButton";
      Button deleteButton = rootView.findViewById(R.id.item_selectFile_delete_button);
      if (deleteButton == null) {
        break missingId;
      }

      missingId = "itemSelectFileIconImageView";
      ImageView iconImage = rootView.findViewById(R.id.item_selectFile_icon_imageView);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "itemSelectFileNameTextView";
      TextView nameText = rootView.findViewById(R.id.item_selectFile_name_textView);
      if (nameText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ItemFileSelectfileBinding((FrameLayout) rootView, deleteButton, iconImage,
          nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
