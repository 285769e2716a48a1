/*
 * Holds the image and name views of the item_select_score_voice layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree and passes its root to bind, which finds
 * both children before building the binding; bind can also be called on a tree inflated elsewhere.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemSelectScoreVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView nameText;

  private ItemSelectScoreVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectScoreVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectScoreVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the value handed
    // to bind is the inflated root; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_select_score_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectScoreVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String idName;
    missingId: {
      id = R.id.iv_select;
      idName = "ivSelect";
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // Reached only after iv_select was found, so a missing name view yields the message ending
      // in tvName.
      id = R.id.tv_name;
      idName = "tvName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemSelectScoreVoiceBinding((RelativeLayout) rootView, selectImage, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
