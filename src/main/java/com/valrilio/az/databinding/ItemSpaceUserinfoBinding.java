/*
 * Binds the item_space_userinfo layout, whose RelativeLayout root holds six required children: a
 * CircleImageView logo, a SpaceDeleteView, three text views for tags, time and username, and a
 * plain View for the tags line. inflate builds the tree and calls bind. bind resolves the children
 * by ID in order and throws a NullPointerException on the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.space.SpaceDeleteView;

public final class ItemSpaceUserinfoBinding implements ViewBinding {
  /**
   * Unlike the other item bindings in this package, the root here is a RelativeLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final SpaceDeleteView more;

  @NonNull
  public final TextView equipTags;

  /**
   * A plain View even though its ID begins with tv, so the lookup accepts a view of any class
   * under that ID.
   */
  @NonNull
  public final View equipTagsLine;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView username;

  private ItemSpaceUserinfoBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView logo,
      @NonNull SpaceDeleteView more, @NonNull TextView equipTags, @NonNull View equipTagsLine,
      @NonNull TextView time, @NonNull TextView username) {
    this.rootView = rootView;
    this.logo = logo;
    this.more = more;
    this.equipTags = equipTags;
    this.equipTagsLine = equipTagsLine;
    this.time = time;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_space_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceUserinfoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup first stores its name in missingId, so a break reports the first absent child.
    // For example, if tv_equip_tags_line is missing, logo, more and equipTags resolve and the
    // message ends with tvEquipTagsLine.
    missingId: {
      id = R.id.iv_logo;
      missingId = "ivLogo";
      CircleImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      missingId = "ivMore";
      SpaceDeleteView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_equip_tags;
      missingId = "tvEquipTags";
      TextView equipTags = rootView.findViewById(id);
      if (equipTags == null) {
        break missingId;
      }

      id = R.id.tv_equip_tags_line;
      missingId = "tvEquipTagsLine";
      View equipTagsLine = rootView.findViewById(id);
      if (equipTagsLine == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_username;
      missingId = "tvUsername";
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to RelativeLayout, so a root of another class
      // throws ClassCastException.
      return new ItemSpaceUserinfoBinding((RelativeLayout) rootView, logo, more, equipTags,
          equipTagsLine, time, username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
