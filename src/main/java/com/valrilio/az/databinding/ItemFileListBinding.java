/*
 * Wraps the file list row, whose root is a LinearLayout, with typed references to a check mark,
 * file info text, file name text and icon. The IDs and missing-view names match
 * ItemFileFilegridBinding, so one set of view IDs serves both layouts while the root type differs.
 * Either inflate overload hands the root to bind, which builds the instance only after all four
 * lookups succeed.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final TextView fileInfoText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView iconImage;

  private ItemFileListBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView checkedText,
      @NonNull TextView fileInfoText, @NonNull TextView fileNameText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.fileInfoText = fileInfoText;
    this.fileNameText = fileNameText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params; attachment happens
    // through addView, and attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    String missingId;
    // A null lookup breaks out with missingId holding that view's name; if both the info and name
    // text views were absent, only "itemFileFileInfoTextView" would appear in the message.
    missingId: {
      missingId = "itemFileCheckedCheckedTextView";
      CheckedTextView checkedText = rootView.findViewById(R.id.item_file_checked_checkedTextView);
      if (checkedText == null) {
        break missingId;
      }

      missingId = "itemFileFileInfoTextView";
      TextView fileInfoText = rootView.findViewById(R.id.item_file_fileInfo_textView);
      if (fileInfoText == null) {
        break missingId;
      }

      missingId = "itemFileFileNameTextView";
      TextView fileNameText = rootView.findViewById(R.id.item_file_fileName_textView);
      if (fileNameText == null) {
        break missingId;
      }

      missingId = "itemFileIconImageView";
      ImageView iconImage = rootView.findViewById(R.id.item_file_icon_imageView);
      if (iconImage == null) {
        break missingId;
      }

      // The cast rejects a non-LinearLayout root with ClassCastException.
      return new ItemFileListBinding((LinearLayout) rootView, checkedText, fileInfoText,
          fileNameText, iconImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
