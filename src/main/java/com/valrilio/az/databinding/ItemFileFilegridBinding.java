/*
 * Wraps the file grid item, whose root is a FrameLayout, with typed references to a check mark,
 * file info text, file name text and icon. It looks up the same four view IDs, with the same
 * missing-view names, as ItemFileListBinding; only the layout and the root type differ. bind finds
 * each child once, and the private constructor receives them all, so an instance never holds a
 * missing view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemFileFilegridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final TextView fileInfoText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView iconImage;

  private ItemFileFilegridBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView checkedText, @NonNull TextView fileInfoText,
      @NonNull TextView fileNameText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.fileInfoText = fileInfoText;
    this.fileNameText = fileNameText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileFilegridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileFilegridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params here; attaching is left to the addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_file_filegrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileFilegridBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run check mark, info text, name text, icon; the first null one leaves its name in
    // missingId and jumps to the throw.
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

      // A root other than a FrameLayout fails this cast with ClassCastException.
      return new ItemFileFilegridBinding((FrameLayout) rootView, checkedText, fileInfoText,
          fileNameText, iconImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
