/*
 * Binds the social account layout, a LinearLayout root, to four required children: an ImageView, a
 * FrameLayout, a RelativeLayout and a TextView title. Both inflate overloads funnel into bind.
 * bind searches for the children in declaration order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutAccountSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountWeixinView;

  @NonNull
  public final FrameLayout llSocial;

  @NonNull
  public final RelativeLayout rlOtherName;

  @NonNull
  public final TextView tvSocialTitle;

  /**
   * Private and reached only from bind once all four views are found, so no public field is ever
   * null.
   */
  private LayoutAccountSocialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountWeixinView, @NonNull FrameLayout llSocial,
      @NonNull RelativeLayout rlOtherName, @NonNull TextView tvSocialTitle) {
    this.rootView = rootView;
    this.accountWeixinView = accountWeixinView;
    this.llSocial = llSocial;
    this.rlOtherName = rlOtherName;
    this.tvSocialTitle = tvSocialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout parameters here; the view is attached, if at all, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_account_social, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountSocialBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this labeled block with the field's name. For example, if
    // account_weixin_view and ll_social are found but rl_other_name is not, missingId is
    // "rlOtherName" and tv_social_title is never searched.
    missingId: {
      ImageView accountWeixinView = rootView.findViewById(R.id.account_weixin_view);
      if (accountWeixinView == null) {
        missingId = "accountWeixinView";
        break missingId;
      }

      // The field is declared as a FrameLayout, so the view under ll_social must be a FrameLayout
      // or a subclass of it, or the assignment fails with ClassCastException.
      FrameLayout llSocial = rootView.findViewById(R.id.ll_social);
      if (llSocial == null) {
        missingId = "llSocial";
        break missingId;
      }

      RelativeLayout rlOtherName = rootView.findViewById(R.id.rl_other_name);
      if (rlOtherName == null) {
        missingId = "rlOtherName";
        break missingId;
      }

      TextView tvSocialTitle = rootView.findViewById(R.id.tv_social_title);
      if (tvSocialTitle == null) {
        missingId = "tvSocialTitle";
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutAccountSocialBinding((LinearLayout) rootView, accountWeixinView, llSocial,
          rlOtherName, tvSocialTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
