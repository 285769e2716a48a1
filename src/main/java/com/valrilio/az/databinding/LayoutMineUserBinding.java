/*
 * Binds thirteen views of layout_mine_user under a RelativeLayout root. They include the
 * CircleImageView user logo and its frame, a camera mask, level, gender, verify and VIP images,
 * three layout containers, an icon row, a recharge text and the user name. inflate builds the tree
 * and hands the root to bind, which fetches each view by ID in declaration order. All thirteen
 * must be present. The first absent one stops the lookups and raises a NullPointerException that
 * names it.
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
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.guess.GuessVipImageView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutMineUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Custom types such as CircleImageView, UserVerifyLabelView, GuessVipImageView and
     * DiscussIconLayout are cast directly in bind. The layout must therefore declare those
     * classes, or subclasses, at these IDs, or bind fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView userLogo;

    @NonNull
    public final FrameLayout userLogoFrame;

    @NonNull
    public final ImageView cameraMask;

    @NonNull
    public final ImageView level;

    @NonNull
    public final ImageView gender;

    @NonNull
    public final UserVerifyLabelView verifyLabel;

    @NonNull
    public final GuessVipImageView vipIcon;

    /**
     * userInfo is a RelativeLayout, while userLayout and userContainer are LinearLayouts. Changing
     * a container's type in the layout means changing this field type and its cast in bind
     * together.
     */
    @NonNull
    public final RelativeLayout userInfo;

    @NonNull
    public final LinearLayout userLayout;

    @NonNull
    public final LinearLayout userContainer;

    @NonNull
    public final DiscussIconLayout icons;

    @NonNull
    public final TextView recharge;

    @NonNull
    public final TextView userName;

    private LayoutMineUserBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView userLogo, @NonNull FrameLayout userLogoFrame,
            @NonNull ImageView cameraMask, @NonNull ImageView level, @NonNull ImageView gender,
            @NonNull UserVerifyLabelView verifyLabel, @NonNull GuessVipImageView vipIcon,
            @NonNull RelativeLayout userInfo, @NonNull LinearLayout userLayout,
            @NonNull LinearLayout userContainer, @NonNull DiscussIconLayout icons,
            @NonNull TextView recharge, @NonNull TextView userName) {
        this.rootView = rootView;
        this.userLogo = userLogo;
        this.userLogoFrame = userLogoFrame;
        this.cameraMask = cameraMask;
        this.level = level;
        this.gender = gender;
        this.verifyLabel = verifyLabel;
        this.vipIcon = vipIcon;
        this.userInfo = userInfo;
        this.userLayout = userLayout;
        this.userContainer = userContainer;
        this.icons = icons;
        this.recharge = recharge;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMineUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMineUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent and
        // returns the layout root itself.
        View root = inflater.inflate(R.layout.layout_mine_user, parent, false);
        // attachToParent true requires a non-null parent since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMineUserBinding bind(@NonNull View rootView) {
        // Each required view's ID name is recorded before lookup so a missing one can be reported.
        String missingId;
        // Lookups stop at the first gap. If iv_level and tv_user_name are both absent, the break
        // after ivLevel fires first, giving "Missing required view with ID: ivLevel", and the
        // later IDs are never searched.
        missingView: {
            missingId = "civUserLogo";
            CircleImageView userLogo = (CircleImageView) rootView.findViewById(R.id.civ_user_logo);
            if (userLogo == null) {
                break missingView;
            }

            missingId = "flUserLogo";
            FrameLayout userLogoFrame = (FrameLayout) rootView.findViewById(R.id.fl_user_logo);
            if (userLogoFrame == null) {
                break missingView;
            }

            missingId = "ivCameraMask";
            ImageView cameraMask = (ImageView) rootView.findViewById(R.id.iv_camera_mask);
            if (cameraMask == null) {
                break missingView;
            }

            missingId = "ivLevel";
            ImageView level = (ImageView) rootView.findViewById(R.id.iv_level);
            if (level == null) {
                break missingView;
            }

            missingId = "ivUserGender";
            ImageView gender = (ImageView) rootView.findViewById(R.id.iv_user_gender);
            if (gender == null) {
                break missingView;
            }

            missingId = "ivUserV";
            // The recorded name follows the ID, not the field: a failure here reports ivUserV,
            // although the field is verifyLabel.
            UserVerifyLabelView verifyLabel = (UserVerifyLabelView) rootView.findViewById(R.id.iv_user_v);
            if (verifyLabel == null) {
                break missingView;
            }

            missingId = "ivUserVip";
            GuessVipImageView vipIcon = (GuessVipImageView) rootView.findViewById(R.id.iv_user_vip);
            if (vipIcon == null) {
                break missingView;
            }

            missingId = "layoutUserinfo";
            RelativeLayout userInfo = (RelativeLayout) rootView.findViewById(R.id.layout_userinfo);
            if (userInfo == null) {
                break missingView;
            }

            missingId = "llyUser";
            LinearLayout userLayout = (LinearLayout) rootView.findViewById(R.id.lly_user);
            if (userLayout == null) {
                break missingView;
            }

            missingId = "lvUser";
            // The ID name lvUser is bound to a LinearLayout field named userContainer; the message
            // reports lvUser.
            LinearLayout userContainer = (LinearLayout) rootView.findViewById(R.id.lv_user);
            if (userContainer == null) {
                break missingView;
            }

            missingId = "lyIcons";
            DiscussIconLayout icons = (DiscussIconLayout) rootView.findViewById(R.id.ly_icons);
            if (icons == null) {
                break missingView;
            }

            missingId = "tvRecharge";
            TextView recharge = (TextView) rootView.findViewById(R.id.tv_recharge);
            if (recharge == null) {
                break missingView;
            }

            missingId = "tvUserName";
            TextView userName = (TextView) rootView.findViewById(R.id.tv_user_name);
            if (userName == null) {
                break missingView;
            }

            // The root is cast to RelativeLayout; a different root type raises ClassCastException
            // after all thirteen lookups succeed.
            return new LayoutMineUserBinding((RelativeLayout) rootView, userLogo, userLogoFrame,
                    cameraMask, level, gender, verifyLabel, vipIcon, userInfo, userLayout,
                    userContainer, icons, recharge, userName);
        }
        // Reached only by a break, so missingId always holds the ID name whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
