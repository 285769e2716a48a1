/*
 * Binds the dialog_descripttion_bottom layout: a LinearLayout root with five required children
 * (one nested LinearLayout, three TextViews and a plain View), all in final fields. Both inflate
 * overloads inflate the layout and pass the root to bind. Bind locates every child before calling
 * the private constructor, so the public fields are non-null for any binding that exists.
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

public final class DialogDescripttionBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed only as View, so TextView methods are not available on it without a cast.
   */
  @NonNull
  public final View tvTitleSplit;

  private DialogDescripttionBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottomParent, @NonNull TextView tvContent,
      @NonNull TextView tvDescTitle, @NonNull TextView tvOk, @NonNull View tvTitleSplit) {
    this.rootView = rootView;
    this.layoutBottomParent = layoutBottomParent;
    this.tvContent = tvContent;
    this.tvDescTitle = tvDescTitle;
    this.tvOk = tvOk;
    this.tvTitleSplit = tvTitleSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDescripttionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDescripttionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind. Attachment, when
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_descripttion_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDescripttionBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // The first null lookup ends the block. A layout missing both tv_ok and tv_title_split reports
    // only tvOk.
    missingId: {
      missingId = "layoutBottomParent";
      LinearLayout layoutBottomParent = rootView.findViewById(R.id.layout_bottom_parent);
      if (layoutBottomParent == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvDescTitle";
      TextView tvDescTitle = rootView.findViewById(R.id.tv_desc_title);
      if (tvDescTitle == null) {
        break missingId;
      }

      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        break missingId;
      }

      missingId = "tvTitleSplit";
      // Looked up as a plain View, so any view type carrying this ID satisfies the check.
      View tvTitleSplit = rootView.findViewById(R.id.tv_title_split);
      if (tvTitleSplit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogDescripttionBottomBinding((LinearLayout) rootView, layoutBottomParent,
          tvContent, tvDescTitle, tvOk, tvTitleSplit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
