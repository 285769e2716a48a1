/*
 * Binds the layout_guess_grass_video_entry tree: a ConstraintLayout root with a ShadowLayout, a
 * ZBCornerImageView, an ImageView and a TextView beneath it. The inflate overloads produce the
 * tree and finish in bind. bind checks the four IDs in a fixed order and throws on the first one
 * that is absent, so a returned binding has every field non-null. bind can also be used on an
 * already inflated tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;

public final class LayoutGuessGrassVideoEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShadowLayout, and looked up by the ID cl_content.
   */
  @NonNull
  public final ShadowLayout clContent;

  @NonNull
  public final ZBCornerImageView ivBg;

  @NonNull
  public final ImageView ivGrassDelete;

  @NonNull
  public final TextView tvTitle;

  private LayoutGuessGrassVideoEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout clContent, @NonNull ZBCornerImageView ivBg,
      @NonNull ImageView ivGrassDelete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivGrassDelete = ivGrassDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessGrassVideoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessGrassVideoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params suited to
    // that parent and still returns the root itself. When attachToParent is true, the parent
    // cannot be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_guess_grass_video_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessGrassVideoEntryBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups go clContent, ivBg, ivGrassDelete, tvTitle, with missingId reassigned before each.
    // If iv_bg is absent, the break stops the search there, and the message names "ivBg" even if
    // later views are also absent.
    missingId: {
      missingId = "clContent";
      ShadowLayout clContent = rootView.findViewById(R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      missingId = "ivBg";
      ZBCornerImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivGrassDelete";
      ImageView ivGrassDelete = rootView.findViewById(R.id.iv_grass_delete);
      if (ivGrassDelete == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws a ClassCastException
      // here.
      return new LayoutGuessGrassVideoEntryBinding((ConstraintLayout) rootView, clContent, ivBg,
          ivGrassDelete, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
