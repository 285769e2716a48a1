/*
 * Wraps the item_data_text_top_bottom_img_left layout, a RelativeLayout root with four required
 * children: an ImageView, a nested RelativeLayout and two TextViews. inflate builds the tree and
 * bind resolves the children in order, returning a filled binding or throwing with the name of the
 * first child it cannot find.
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

public final class ItemDataTextTopBottomImgLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dataImgLeft;

  @NonNull
  public final RelativeLayout rlTopBotom;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  private ItemDataTextTopBottomImgLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dataImgLeft, @NonNull RelativeLayout rlTopBotom,
      @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.dataImgLeft = dataImgLeft;
    this.rlTopBotom = rlTopBotom;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataTextTopBottomImgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataTextTopBottomImgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout itself because false is passed, with layout params from parent
    // when one is given; a true attachToParent requires that parent to be non-null.
    View root = inflater.inflate(R.layout.item_data_text_top_bottom_img_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataTextTopBottomImgLeftBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a layout without tv_bottom reports "Missing required
    // view with ID: tvBottom" and the tvTop lookup is skipped.
    missingId: {
      missingId = "dataImgLeft";
      ImageView dataImgLeft = (ImageView) rootView.findViewById(R.id.data_img_left);
      if (dataImgLeft == null) {
        break missingId;
      }

      missingId = "rlTopBotom";
      // The cast requires rl_top_botom to be a RelativeLayout; any other view type under that id
      // throws ClassCastException.
      RelativeLayout rlTopBotom = (RelativeLayout) rootView.findViewById(R.id.rl_top_botom);
      if (rlTopBotom == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView tvBottom = (TextView) rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = (TextView) rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only after all four children are found; the root must also be a RelativeLayout for
      // this cast to pass.
      return new ItemDataTextTopBottomImgLeftBinding((RelativeLayout) rootView, dataImgLeft,
          rlTopBotom, tvBottom, tvTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
