/*
 * Holds typed references to the views of the item_shoes_rank_info layout, whose root is a
 * ConstraintLayout. The views are three sets of background, avatar-background, CircleImageView,
 * TextView and SpecialTextView views, plus three Groups, a title, a divider, a crown view and a
 * LinearVerticalLayout. An instance comes from either inflate method, which creates the layout and
 * passes its root to bind, or from calling bind directly on a root that is already inflated. bind
 * looks up every view by ID. It either builds the binding or throws a NullPointerException naming
 * the first view it could not find, so every public field of a built instance is non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class ItemShoesRankInfoBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so binding a root of any other type fails with a ClassCastException before
   * this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgFirst;

  @NonNull
  public final View bgFirstAvatar;

  @NonNull
  public final View bgSecond;

  @NonNull
  public final View bgSecondAvatar;

  @NonNull
  public final View bgThird;

  @NonNull
  public final View bgThirdAvatar;

  @NonNull
  public final View divider;

  /**
   * Held as a plain View, so callers can use only View methods on it; it is looked up under the ID
   * ic_crown, which bind reports as icCrown.
   */
  @NonNull
  public final View crownIcon;

  @NonNull
  public final CircleImageView firstAvatar;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final SpecialTextView firstScoreText;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies the same value to every
   * view it references, so one call shows or hides that whole set. Which views each of the three
   * Groups references is fixed in the layout, not here.
   */
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final Group groupThird;

  @NonNull
  public final CircleImageView secondAvatar;

  @NonNull
  public final TextView secondNameText;

  @NonNull
  public final SpecialTextView secondScoreText;

  @NonNull
  public final CircleImageView thirdAvatar;

  @NonNull
  public final SpecialTextView thirdScoreText;

  @NonNull
  public final TextView thirdNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearVerticalLayout verticalLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before calling this.
   */
  private ItemShoesRankInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgFirst,
      @NonNull View bgFirstAvatar, @NonNull View bgSecond, @NonNull View bgSecondAvatar,
      @NonNull View bgThird, @NonNull View bgThirdAvatar, @NonNull View divider,
      @NonNull View crownIcon,
      @NonNull CircleImageView firstAvatar, @NonNull TextView firstNameText,
      @NonNull SpecialTextView firstScoreText, @NonNull Group groupFirst, @NonNull Group groupSecond,
      @NonNull Group groupThird, @NonNull CircleImageView secondAvatar,
      @NonNull TextView secondNameText, @NonNull SpecialTextView secondScoreText,
      @NonNull CircleImageView thirdAvatar, @NonNull SpecialTextView thirdScoreText,
      @NonNull TextView thirdNameText, @NonNull TextView titleText,
      @NonNull LinearVerticalLayout verticalLayout) {
    this.rootView = rootView;
    this.bgFirst = bgFirst;
    this.bgFirstAvatar = bgFirstAvatar;
    this.bgSecond = bgSecond;
    this.bgSecondAvatar = bgSecondAvatar;
    this.bgThird = bgThird;
    this.bgThirdAvatar = bgThirdAvatar;
    this.divider = divider;
    this.crownIcon = crownIcon;
    this.firstAvatar = firstAvatar;
    this.firstNameText = firstNameText;
    this.firstScoreText = firstScoreText;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.groupThird = groupThird;
    this.secondAvatar = secondAvatar;
    this.secondNameText = secondNameText;
    this.secondScoreText = secondScoreText;
    this.thirdAvatar = thirdAvatar;
    this.thirdScoreText = thirdScoreText;
    this.thirdNameText = thirdNameText;
    this.titleText = titleText;
    this.verticalLayout = verticalLayout;
  }

  /**
   * Returns the same root that bind received, so adding it to a parent or removing it works on the
   * whole bound layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout parameters from the XML therefore have no parent to
   * be built for, and the new view is left unattached for the caller to add.
   */
  @NonNull
  public static ItemShoesRankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root gets layout parameters built for that parent. It
   * always inflates with attachToRoot false, because with true the inflater returns the parent
   * rather than the new root, and bind needs the root. When attachToParent is true the root is
   * then added by hand, so a null parent in that case throws a NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static ItemShoesRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shoes_rank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds views in the alphabetical order of their resource ID names, not in field order. The
   * recorded name is a camelCase form of the ID, not the field name, so a missing R.id.ic_crown is
   * reported as icCrown although its field is crownIcon.
   */
  @NonNull
  public static ItemShoesRankInfoBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so that the first missing one can be reported.
    String missingId;
    // Every break leaves this block and skips the return, so the throw after it is reached only
    // through a failed lookup, with missingId still naming that view. When all lookups succeed,
    // the return inside the block exits first.
    missingId: {
      missingId = "bgFirst";
      View bgFirst = rootView.findViewById(R.id.bg_first);
      if (bgFirst == null) {
        break missingId;
      }

      missingId = "bgFirstAvatar";
      View bgFirstAvatar = rootView.findViewById(R.id.bg_first_avatar);
      if (bgFirstAvatar == null) {
        break missingId;
      }

      missingId = "bgSecond";
      View bgSecond = rootView.findViewById(R.id.bg_second);
      if (bgSecond == null) {
        break missingId;
      }

      missingId = "bgSecondAvatar";
      View bgSecondAvatar = rootView.findViewById(R.id.bg_second_avatar);
      if (bgSecondAvatar == null) {
        break missingId;
      }

      missingId = "bgThird";
      View bgThird = rootView.findViewById(R.id.bg_third);
      if (bgThird == null) {
        break missingId;
      }

      missingId = "bgThirdAvatar";
      View bgThirdAvatar = rootView.findViewById(R.id.bg_third_avatar);
      if (bgThirdAvatar == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "groupFirst";
      Group groupFirst = rootView.findViewById(R.id.group_first);
      if (groupFirst == null) {
        break missingId;
      }

      missingId = "groupSecond";
      Group groupSecond = rootView.findViewById(R.id.group_second);
      if (groupSecond == null) {
        break missingId;
      }

      missingId = "groupThird";
      Group groupThird = rootView.findViewById(R.id.group_third);
      if (groupThird == null) {
        break missingId;
      }

      missingId = "icCrown";
      View crownIcon = rootView.findViewById(R.id.ic_crown);
      if (crownIcon == null) {
        break missingId;
      }

      missingId = "ivFirstAvatar";
      CircleImageView firstAvatar = rootView.findViewById(R.id.iv_first_avatar);
      if (firstAvatar == null) {
        break missingId;
      }

      missingId = "ivSecondAvatar";
      CircleImageView secondAvatar = rootView.findViewById(R.id.iv_second_avatar);
      if (secondAvatar == null) {
        break missingId;
      }

      missingId = "ivThirdAvatar";
      CircleImageView thirdAvatar = rootView.findViewById(R.id.iv_third_avatar);
      if (thirdAvatar == null) {
        break missingId;
      }

      missingId = "lvlVertical";
      LinearVerticalLayout verticalLayout = rootView.findViewById(R.id.lvl_vertical);
      if (verticalLayout == null) {
        break missingId;
      }

      missingId = "tvFirstName";
      TextView firstNameText = rootView.findViewById(R.id.tv_first_name);
      if (firstNameText == null) {
        break missingId;
      }

      missingId = "tvFirstScore";
      SpecialTextView firstScoreText = rootView.findViewById(R.id.tv_first_score);
      if (firstScoreText == null) {
        break missingId;
      }

      missingId = "tvSecondName";
      TextView secondNameText = rootView.findViewById(R.id.tv_second_name);
      if (secondNameText == null) {
        break missingId;
      }

      missingId = "tvSecondScore";
      SpecialTextView secondScoreText = rootView.findViewById(R.id.tv_second_score);
      if (secondScoreText == null) {
        break missingId;
      }

      // The reported name follows the resource ID tv_thidr_score as it stands, while the field
      // that receives the view is thirdScoreText.
      missingId = "tvThidrScore";
      SpecialTextView thirdScoreText = rootView.findViewById(R.id.tv_thidr_score);
      if (thirdScoreText == null) {
        break missingId;
      }

      missingId = "tvThirdName";
      TextView thirdNameText = rootView.findViewById(R.id.tv_third_name);
      if (thirdNameText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Each argument is non-null here, because any null lookup broke out of the block above. The
      // cast still requires the layout's root to be a ConstraintLayout.
      return new ItemShoesRankInfoBinding((ConstraintLayout) rootView, bgFirst, bgFirstAvatar,
          bgSecond, bgSecondAvatar, bgThird, bgThirdAvatar, divider, crownIcon, firstAvatar,
          firstNameText, firstScoreText, groupFirst, groupSecond, groupThird, secondAvatar,
          secondNameText, secondScoreText, thirdAvatar, thirdScoreText, thirdNameText, titleText,
          verticalLayout);
    }
    // Example: if R.id.bg_second is absent, the bgFirst and bgFirstAvatar lookups succeed,
    // missingId becomes bgSecond and the break lands here. The message then reads "Missing
    // required view with ID: bgSecond" and no later view is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
