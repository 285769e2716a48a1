/*
 * Wraps the layout_short_video_live_portrait tree, whose root is a RelativeLayout, and gives
 * callers typed references to thirteen child views. Either inflate overload builds the tree
 * detached, optionally adds it to a parent, and passes it to bind. bind can also be used alone on
 * a tree inflated elsewhere. It finds each child by id in a fixed order and passes the results to
 * the private constructor, stopping with a NullPointerException that names the first child it
 * cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.MusicBarView;

public final class LayoutShortVideoLivePortraitBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to RelativeLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llLiveBottom;

  @NonNull
  public final LinearLayout llLiving;

  @NonNull
  public final MusicBarView musicBar;

  /**
   * Resolved by id like the other children; because findViewById also matches the view it is
   * called on, this may or may not be the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlLiveRoot;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvEnterLive;

  @NonNull
  public final TextView tvLiveProduct;

  @NonNull
  public final TextView tvLiveUserName;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final TextView tvYourFollow;

  /**
   * Six TextViews and three LinearLayouts share types, so the argument order in bind must match
   * this list exactly or fields end up bound to the wrong views without a compile error.
   */
  private LayoutShortVideoLivePortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCar, @NonNull View line, @NonNull LinearLayout llGoods,
      @NonNull LinearLayout llLiveBottom, @NonNull LinearLayout llLiving,
      @NonNull MusicBarView musicBar, @NonNull RelativeLayout rlLiveRoot, @NonNull TextView tvCar,
      @NonNull TextView tvEnterLive, @NonNull TextView tvLiveProduct,
      @NonNull TextView tvLiveUserName, @NonNull TextView tvLiving, @NonNull TextView tvYourFollow) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.line = line;
    this.llGoods = llGoods;
    this.llLiveBottom = llLiveBottom;
    this.llLiving = llLiving;
    this.musicBar = musicBar;
    this.rlLiveRoot = rlLiveRoot;
    this.tvCar = tvCar;
    this.tvEnterLive = tvEnterLive;
    this.tvLiveProduct = tvLiveProduct;
    this.tvLiveUserName = tvLiveUserName;
    this.tvLiving = tvLiving;
    this.tvYourFollow = tvYourFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoLivePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoLivePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards keeps attaching optional while still
    // letting parent supply layout params; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_short_video_live_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoLivePortraitBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run in a fixed order and break at the first null: a tree missing both musicBar and
    // tvCar reports musicBar, because it is checked earlier.
    missingId: {
      ImageView ivCar = rootView.findViewById(R.id.iv_car);
      if (ivCar == null) {
        id = "ivCar";
        break missingId;
      }

      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = "line";
        break missingId;
      }

      LinearLayout llGoods = rootView.findViewById(R.id.ll_goods);
      if (llGoods == null) {
        id = "llGoods";
        break missingId;
      }

      LinearLayout llLiveBottom = rootView.findViewById(R.id.ll_live_bottom);
      if (llLiveBottom == null) {
        id = "llLiveBottom";
        break missingId;
      }

      LinearLayout llLiving = rootView.findViewById(R.id.ll_living);
      if (llLiving == null) {
        id = "llLiving";
        break missingId;
      }

      MusicBarView musicBar = rootView.findViewById(R.id.music_bar);
      if (musicBar == null) {
        id = "musicBar";
        break missingId;
      }

      RelativeLayout rlLiveRoot = rootView.findViewById(R.id.rl_live_root);
      if (rlLiveRoot == null) {
        id = "rlLiveRoot";
        break missingId;
      }

      TextView tvCar = rootView.findViewById(R.id.tv_car);
      if (tvCar == null) {
        id = "tvCar";
        break missingId;
      }

      TextView tvEnterLive = rootView.findViewById(R.id.tv_enter_live);
      if (tvEnterLive == null) {
        id = "tvEnterLive";
        break missingId;
      }

      TextView tvLiveProduct = rootView.findViewById(R.id.tv_live_product);
      if (tvLiveProduct == null) {
        id = "tvLiveProduct";
        break missingId;
      }

      TextView tvLiveUserName = rootView.findViewById(R.id.tv_live_user_name);
      if (tvLiveUserName == null) {
        id = "tvLiveUserName";
        break missingId;
      }

      TextView tvLiving = rootView.findViewById(R.id.tv_living);
      if (tvLiving == null) {
        id = "tvLiving";
        break missingId;
      }

      TextView tvYourFollow = rootView.findViewById(R.id.tv_your_follow);
      if (tvYourFollow == null) {
        id = "tvYourFollow";
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws a ClassCastException if
      // the passed view is not a RelativeLayout.
      return new LayoutShortVideoLivePortraitBinding((RelativeLayout) rootView, ivCar, line, llGoods,
          llLiveBottom, llLiving, musicBar, rlLiveRoot, tvCar, tvEnterLive, tvLiveProduct,
          tvLiveUserName, tvLiving, tvYourFollow);
    }
    // Only a break reaches this line, and every break sets id first, so the message names exactly
    // one missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
