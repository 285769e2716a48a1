/*
 * Binds the pop_search_copy layout. bind finds the iv_line ImageView and the tv_paste and
 * tv_paste_content TextViews under a LinearLayout root and stores them in final fields. The
 * inflate overloads inflate the layout first and then delegate to bind. Lookups happen once, at
 * binding time, so the fields stay fixed for the object's life.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopSearchCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView paste;

  @NonNull
  public final TextView pasteContent;

  private PopSearchCopyBinding(@NonNull LinearLayout root, @NonNull ImageView line,
      @NonNull TextView paste, @NonNull TextView pasteContent) {
    this.root = root;
    this.line = line;
    this.paste = paste;
    this.pasteContent = pasteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopSearchCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSearchCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached there, so the manual addView below
    // is the only attach. That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_search_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSearchCopyBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ivLine";
      ImageView line = (ImageView) rootView.findViewById(R.id.iv_line);
      if (line == null) {
        break missingId;
      }

      missingId = "tvPaste";
      TextView paste = (TextView) rootView.findViewById(R.id.tv_paste);
      if (paste == null) {
        break missingId;
      }

      missingId = "tvPasteContent";
      TextView pasteContent = (TextView) rootView.findViewById(R.id.tv_paste_content);
      if (pasteContent == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. rootView must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new PopSearchCopyBinding((LinearLayout) rootView, line, paste, pasteContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
