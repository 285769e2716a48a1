/*
 * Holds direct references to the views of the item_chat_room_right_old layout, the right-side chat
 * room message row. It has the same twenty child fields as the left-side row. inflate creates the
 * tree from that layout and passes its root to bind. bind finds each child by id, stops at the
 * first one absent, and otherwise hands all of them to the private constructor. Every field is set
 * once there and never null, and getRoot yields the top view as a LinearLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.DiscussExpertCardView;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.detail.view.DiscussWeChatView;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

/**
 * 聊天室消息右侧
 */
public final class ItemChatRoomRightOldBinding implements ViewBinding {
    /**
     * Inflated top view, kept private and reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearVerticalLayout imgGridView;

    /**
     * ivImgUserPic and ivUserPic are both CircleImageView but are resolved from iv_img_user_pic
     * and iv_user_pic. Changing one does not affect the other, and the same applies to each Img
     * variant field beside its plain one.
     */
    @NonNull
    public final CircleImageView ivImgUserPic;

    @NonNull
    public final RatioImageView ivOpImg;

    @NonNull
    public final CircleImageView ivUserPic;

    @NonNull
    public final UserVerifyLabelView ivUserVerifyView;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final DiscussExpertCardView llExpertCardView;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llTopImg;

    @NonNull
    public final DiscussWeChatView llWechat;

    /**
     * lyIcons and lyImgIcons are separate DiscussIconLayout instances, found under ly_icons and
     * ly_img_icons.
     */
    @NonNull
    public final DiscussIconLayout lyIcons;

    @NonNull
    public final DiscussIconLayout lyImgIcons;

    @NonNull
    public final LinearLayout rlContainer;

    @NonNull
    public final RelativeLayout rlImg;

    @NonNull
    public final LinearLayout rvImgUsernameIdentify;

    @NonNull
    public final LinearLayout rvUsernameIdentify;

    @NonNull
    public final ScaleHtmlView tvComment;

    @NonNull
    public final TextView tvImgUsername;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUsername;

    /**
     * Only bind calls this; it copies each checked view into its field without further validation.
     */
    private ItemChatRoomRightOldBinding(@NonNull LinearLayout rootView,
            @NonNull LinearVerticalLayout imgGridView, @NonNull CircleImageView ivImgUserPic,
            @NonNull RatioImageView ivOpImg, @NonNull CircleImageView ivUserPic,
            @NonNull UserVerifyLabelView ivUserVerifyView, @NonNull LinearLayout llComment,
            @NonNull DiscussExpertCardView llExpertCardView, @NonNull LinearLayout llTop,
            @NonNull LinearLayout llTopImg, @NonNull DiscussWeChatView llWechat,
            @NonNull DiscussIconLayout lyIcons, @NonNull DiscussIconLayout lyImgIcons,
            @NonNull LinearLayout rlContainer, @NonNull RelativeLayout rlImg,
            @NonNull LinearLayout rvImgUsernameIdentify, @NonNull LinearLayout rvUsernameIdentify,
            @NonNull ScaleHtmlView tvComment, @NonNull TextView tvImgUsername,
            @NonNull TextView tvTime, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.imgGridView = imgGridView;
        this.ivImgUserPic = ivImgUserPic;
        this.ivOpImg = ivOpImg;
        this.ivUserPic = ivUserPic;
        this.ivUserVerifyView = ivUserVerifyView;
        this.llComment = llComment;
        this.llExpertCardView = llExpertCardView;
        this.llTop = llTop;
        this.llTopImg = llTopImg;
        this.llWechat = llWechat;
        this.lyIcons = lyIcons;
        this.lyImgIcons = lyImgIcons;
        this.rlContainer = rlContainer;
        this.rlImg = rlImg;
        this.rvImgUsernameIdentify = rvImgUsernameIdentify;
        this.rvUsernameIdentify = rvUsernameIdentify;
        this.tvComment = tvComment;
        this.tvImgUsername = tvImgUsername;
        this.tvTime = tvTime;
        this.tvUsername = tvUsername;
    }

    /**
     * Returns rootView typed as LinearLayout instead of the plain View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, so no LayoutParams are created from the root's layout
     * attributes; this delegates with null and false.
     */
    @NonNull
    public static ItemChatRoomRightOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatRoomRightOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return parent, not the
        // row's root. parent still supplies the LayoutParams type for the root.
        View root = inflater.inflate(R.layout.item_chat_room_right_old, parent, false);
        // Calling this with true and a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attachment has already happened, so if bind then throws, the root is left inside
        // parent.
        return bind(root);
    }

    /**
     * Works on any tree built from a matching layout; the root passed in must be a LinearLayout.
     */
    @NonNull
    public static ItemChatRoomRightOldBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups stop at the first null and jump to the throw below. If, say, llTop and tvComment
        // were both missing, only llTop would be reported, since it is checked first.
        missingId: {
            id = R.id.img_gridView;
            // The generic findViewById casts the found view to LinearVerticalLayout. A differently
            // typed view at img_gridView raises ClassCastException rather than a missing-view
            // error.
            LinearVerticalLayout imgGridView = rootView.findViewById(id);
            if (imgGridView == null) {
                missingId = "imgGridView";
                break missingId;
            }

            id = R.id.iv_img_user_pic;
            CircleImageView ivImgUserPic = rootView.findViewById(id);
            if (ivImgUserPic == null) {
                missingId = "ivImgUserPic";
                break missingId;
            }

            id = R.id.iv_op_img;
            RatioImageView ivOpImg = rootView.findViewById(id);
            if (ivOpImg == null) {
                missingId = "ivOpImg";
                break missingId;
            }

            id = R.id.iv_user_pic;
            CircleImageView ivUserPic = rootView.findViewById(id);
            if (ivUserPic == null) {
                missingId = "ivUserPic";
                break missingId;
            }

            id = R.id.iv_user_verify_view;
            UserVerifyLabelView ivUserVerifyView = rootView.findViewById(id);
            if (ivUserVerifyView == null) {
                missingId = "ivUserVerifyView";
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = rootView.findViewById(id);
            if (llComment == null) {
                missingId = "llComment";
                break missingId;
            }

            id = R.id.ll_expert_card_view;
            DiscussExpertCardView llExpertCardView = rootView.findViewById(id);
            if (llExpertCardView == null) {
                missingId = "llExpertCardView";
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                missingId = "llTop";
                break missingId;
            }

            id = R.id.ll_top_img;
            LinearLayout llTopImg = rootView.findViewById(id);
            if (llTopImg == null) {
                missingId = "llTopImg";
                break missingId;
            }

            id = R.id.ll_wechat;
            DiscussWeChatView llWechat = rootView.findViewById(id);
            if (llWechat == null) {
                missingId = "llWechat";
                break missingId;
            }

            id = R.id.ly_icons;
            DiscussIconLayout lyIcons = rootView.findViewById(id);
            if (lyIcons == null) {
                missingId = "lyIcons";
                break missingId;
            }

            id = R.id.ly_img_icons;
            DiscussIconLayout lyImgIcons = rootView.findViewById(id);
            if (lyImgIcons == null) {
                missingId = "lyImgIcons";
                break missingId;
            }

            id = R.id.rl_container;
            LinearLayout rlContainer = rootView.findViewById(id);
            if (rlContainer == null) {
                missingId = "rlContainer";
                break missingId;
            }

            id = R.id.rl_img;
            RelativeLayout rlImg = rootView.findViewById(id);
            if (rlImg == null) {
                missingId = "rlImg";
                break missingId;
            }

            id = R.id.rv_img_username_identify;
            LinearLayout rvImgUsernameIdentify = rootView.findViewById(id);
            if (rvImgUsernameIdentify == null) {
                missingId = "rvImgUsernameIdentify";
                break missingId;
            }

            id = R.id.rv_username_identify;
            LinearLayout rvUsernameIdentify = rootView.findViewById(id);
            if (rvUsernameIdentify == null) {
                missingId = "rvUsernameIdentify";
                break missingId;
            }

            id = R.id.tv_comment;
            ScaleHtmlView tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                missingId = "tvComment";
                break missingId;
            }

            id = R.id.tv_img_username;
            TextView tvImgUsername = rootView.findViewById(id);
            if (tvImgUsername == null) {
                missingId = "tvImgUsername";
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                missingId = "tvTime";
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = rootView.findViewById(id);
            if (tvUsername == null) {
                missingId = "tvUsername";
                break missingId;
            }

            // Only reached once every lookup has returned a view. The LinearLayout cast of
            // rootView comes after all child checks.
            return new ItemChatRoomRightOldBinding((LinearLayout) rootView, imgGridView,
                    ivImgUserPic, ivOpImg, ivUserPic, ivUserVerifyView, llComment,
                    llExpertCardView, llTop, llTopImg, llWechat, lyIcons, lyImgIcons, rlContainer,
                    rlImg, rvImgUsernameIdentify, rvUsernameIdentify, tvComment, tvImgUsername,
                    tvTime, tvUsername);
        }
        // missingId is always assigned when control gets here. The message carries the field name,
        // for example ivOpImg, not the resource name iv_op_img.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
