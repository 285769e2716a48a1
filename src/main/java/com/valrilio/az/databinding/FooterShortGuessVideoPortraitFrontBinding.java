/*
 * Connects the LinearLayout root of footer_short_guess_video_portrait_front to twenty-nine child
 * views, among them an animation view, custom title views, circular images, like, discuss and
 * share texts, a replay area and a ViewAnimator. inflate creates the tree and passes it to bind,
 * which fetches each child by id in a fixed order and stops at the first one that is absent,
 * throwing with its camelCase name. Only bind reaches the private constructor, so every instance
 * has all thirty fields set, and the public final child fields can be read directly but never
 * reassigned.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.ui.views.htmlview.StokeScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code footer_short_guess_video_portrait_front.xml}
 */
public final class FooterShortGuessVideoPortraitFrontBinding implements ViewBinding {
    /**
     * The inflated LinearLayout itself; every child lookup in bind runs from it.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * From R.id.animation_hand_guide and typed as SafetyLottieAnimationView, so the layout must
     * declare that class there, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SafetyLottieAnimationView handGuideAnimation;

    /**
     * From R.id.big_title, typed StokeScaleHtmlView, unlike titleView, which is a ScaleHtmlView.
     */
    @NonNull
    public final StokeScaleHtmlView bigTitle;

    @NonNull
    public final ImageView focusImage;

    /**
     * From R.id.iv_header_logo; both this and publisherAvatar are CircleImageView instances.
     */
    @NonNull
    public final CircleImageView headerLogo;

    /**
     * A CheckedTextView, not an ImageView, although its id is R.id.iv_like_amount; likeAmountText
     * is the separate TextView under tv_like_amount.
     */
    @NonNull
    public final CheckedTextView likeAmountIcon;

    /**
     * From R.id.iv_right_publisher; the name differs from the id, and the error message in bind
     * uses the id form ivRightPublisher.
     */
    @NonNull
    public final CircleImageView publisherAvatar;

    /**
     * From R.id.layout_big_title; with controlLayout and headerLayout it is one of three layouts
     * found under layout_ prefixed ids.
     */
    @NonNull
    public final RelativeLayout bigTitleLayout;

    @NonNull
    public final LinearLayout controlLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * From R.id.line; typed as plain View, so any view class there is accepted.
     */
    @NonNull
    public final View dividerLine;

    /**
     * From R.id.line_collection_height, also a plain View.
     */
    @NonNull
    public final View collectionDivider;

    /**
     * From R.id.ll_ori_title; seeOldTitleText is found separately under tv_see_old_title.
     */
    @NonNull
    public final LinearLayout originalTitleLayout;

    /**
     * From R.id.ly_like_amount; this layout, likeAmountIcon and likeAmountText are three separate
     * lookups.
     */
    @NonNull
    public final LinearLayout likeAmountLayout;

    @NonNull
    public final LinearLayout shareLayout;

    /**
     * From R.id.rl_replay, a RelativeLayout; replayText under tv_replay is a separate lookup.
     */
    @NonNull
    public final RelativeLayout replayLayout;

    /**
     * From R.id.title, a ScaleHtmlView; nextTitleView uses ScaleHtmlViewWithoutMovementMethod, a
     * different class, under tv_next_title.
     */
    @NonNull
    public final ScaleHtmlView titleView;

    /**
     * From R.id.tv_discuss_amount; unlike the like views, no layout or icon field is bound for it.
     */
    @NonNull
    public final TextView discussAmountText;

    @NonNull
    public final TextView likeAmountText;

    @NonNull
    public final ScaleHtmlViewWithoutMovementMethod nextTitleView;

    @NonNull
    public final TextView replayText;

    @NonNull
    public final TextView seeOldTitleText;

    @NonNull
    public final TextView shareText;

    /**
     * Five share targets each have their own TextView, looked up after the generic shareText under
     * tv_share.
     */
    @NonNull
    public final TextView shareCircleText;

    @NonNull
    public final TextView shareQqText;

    @NonNull
    public final TextView shareWechatText;

    @NonNull
    public final TextView shareWeiboText;

    @NonNull
    public final TextView shareZoneText;

    @NonNull
    public final TextView usernameText;

    /**
     * From R.id.view_animator; it is the last lookup, so an absent animator is reported only when
     * all other views exist.
     */
    @NonNull
    public final ViewAnimator viewAnimator;

    /**
     * Parameters follow the same order as the lookups in bind; the constructor only stores them.
     */
    private FooterShortGuessVideoPortraitFrontBinding(@NonNull LinearLayout root,
            @NonNull SafetyLottieAnimationView handGuideAnimation, @NonNull StokeScaleHtmlView bigTitle,
            @NonNull ImageView focusImage, @NonNull CircleImageView headerLogo,
            @NonNull CheckedTextView likeAmountIcon, @NonNull CircleImageView publisherAvatar,
            @NonNull RelativeLayout bigTitleLayout, @NonNull LinearLayout controlLayout,
            @NonNull LinearLayout headerLayout, @NonNull View dividerLine,
            @NonNull View collectionDivider, @NonNull LinearLayout originalTitleLayout,
            @NonNull LinearLayout likeAmountLayout, @NonNull LinearLayout shareLayout,
            @NonNull RelativeLayout replayLayout, @NonNull ScaleHtmlView titleView,
            @NonNull TextView discussAmountText, @NonNull TextView likeAmountText,
            @NonNull ScaleHtmlViewWithoutMovementMethod nextTitleView,
            @NonNull TextView replayText, @NonNull TextView seeOldTitleText,
            @NonNull TextView shareText, @NonNull TextView shareCircleText,
            @NonNull TextView shareQqText, @NonNull TextView shareWechatText,
            @NonNull TextView shareWeiboText, @NonNull TextView shareZoneText,
            @NonNull TextView usernameText, @NonNull ViewAnimator viewAnimator) {
        this.root = root;
        this.handGuideAnimation = handGuideAnimation;
        this.bigTitle = bigTitle;
        this.focusImage = focusImage;
        this.headerLogo = headerLogo;
        this.likeAmountIcon = likeAmountIcon;
        this.publisherAvatar = publisherAvatar;
        this.bigTitleLayout = bigTitleLayout;
        this.controlLayout = controlLayout;
        this.headerLayout = headerLayout;
        this.dividerLine = dividerLine;
        this.collectionDivider = collectionDivider;
        this.originalTitleLayout = originalTitleLayout;
        this.likeAmountLayout = likeAmountLayout;
        this.shareLayout = shareLayout;
        this.replayLayout = replayLayout;
        this.titleView = titleView;
        this.discussAmountText = discussAmountText;
        this.likeAmountText = likeAmountText;
        this.nextTitleView = nextTitleView;
        this.replayText = replayText;
        this.seeOldTitleText = seeOldTitleText;
        this.shareText = shareText;
        this.shareCircleText = shareCircleText;
        this.shareQqText = shareQqText;
        this.shareWechatText = shareWechatText;
        this.shareWeiboText = shareWeiboText;
        this.shareZoneText = shareZoneText;
        this.usernameText = usernameText;
        this.viewAnimator = viewAnimator;
    }

    /**
     * Returns the LinearLayout root, narrowed from ViewBinding's View type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooterShortGuessVideoPortraitFrontBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach; the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterShortGuessVideoPortraitFrontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; with a parent, the inflater still uses it to build
        // the root's layout params.
        View root = inflater.inflate(R.layout.footer_short_guess_video_portrait_front, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterShortGuessVideoPortraitFrontBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the view's name for the error below.
        int id;
        String missingId;
        // The block label and the String variable share the name missingId; Java keeps labels in
        // their own namespace, so both compile side by side.
        missingId: {
            // Lookups run top to bottom in this order; the first null ends the block, so later
            // views are not searched.
            id = R.id.animation_hand_guide;
            // findViewById's generic return is cast to the declared type on assignment, so a wrong
            // widget class under an id throws ClassCastException rather than breaking out.
            SafetyLottieAnimationView handGuideAnimation = rootView.findViewById(id);
            if (handGuideAnimation == null) {
                missingId = "animationHandGuide";
                break missingId;
            }

            id = R.id.big_title;
            StokeScaleHtmlView bigTitle = rootView.findViewById(id);
            if (bigTitle == null) {
                missingId = "bigTitle";
                break missingId;
            }

            id = R.id.iv_focus;
            ImageView focusImage = rootView.findViewById(id);
            if (focusImage == null) {
                missingId = "ivFocus";
                break missingId;
            }

            id = R.id.iv_header_logo;
            CircleImageView headerLogo = rootView.findViewById(id);
            if (headerLogo == null) {
                missingId = "ivHeaderLogo";
                break missingId;
            }

            id = R.id.iv_like_amount;
            CheckedTextView likeAmountIcon = rootView.findViewById(id);
            if (likeAmountIcon == null) {
                missingId = "ivLikeAmount";
                break missingId;
            }

            id = R.id.iv_right_publisher;
            CircleImageView publisherAvatar = rootView.findViewById(id);
            if (publisherAvatar == null) {
                missingId = "ivRightPublisher";
                break missingId;
            }

            id = R.id.layout_big_title;
            RelativeLayout bigTitleLayout = rootView.findViewById(id);
            if (bigTitleLayout == null) {
                missingId = "layoutBigTitle";
                break missingId;
            }

            id = R.id.layout_control;
            LinearLayout controlLayout = rootView.findViewById(id);
            if (controlLayout == null) {
                missingId = "layoutControl";
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                missingId = "layoutHeader";
                break missingId;
            }

            // The id is line but the field is dividerLine; the error string uses the id's form,
            // line.
            id = R.id.line;
            View dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                missingId = "line";
                break missingId;
            }

            id = R.id.line_collection_height;
            View collectionDivider = rootView.findViewById(id);
            if (collectionDivider == null) {
                missingId = "lineCollectionHeight";
                break missingId;
            }

            id = R.id.ll_ori_title;
            LinearLayout originalTitleLayout = rootView.findViewById(id);
            if (originalTitleLayout == null) {
                missingId = "llOriTitle";
                break missingId;
            }

            id = R.id.ly_like_amount;
            LinearLayout likeAmountLayout = rootView.findViewById(id);
            if (likeAmountLayout == null) {
                missingId = "lyLikeAmount";
                break missingId;
            }

            id = R.id.ly_share;
            LinearLayout shareLayout = rootView.findViewById(id);
            if (shareLayout == null) {
                missingId = "lyShare";
                break missingId;
            }

            id = R.id.rl_replay;
            RelativeLayout replayLayout = rootView.findViewById(id);
            if (replayLayout == null) {
                missingId = "rlReplay";
                break missingId;
            }

            id = R.id.title;
            ScaleHtmlView titleView = rootView.findViewById(id);
            if (titleView == null) {
                missingId = "title";
                break missingId;
            }

            id = R.id.tv_discuss_amount;
            TextView discussAmountText = rootView.findViewById(id);
            if (discussAmountText == null) {
                missingId = "tvDiscussAmount";
                break missingId;
            }

            id = R.id.tv_like_amount;
            TextView likeAmountText = rootView.findViewById(id);
            if (likeAmountText == null) {
                missingId = "tvLikeAmount";
                break missingId;
            }

            id = R.id.tv_next_title;
            ScaleHtmlViewWithoutMovementMethod nextTitleView = rootView.findViewById(id);
            if (nextTitleView == null) {
                missingId = "tvNextTitle";
                break missingId;
            }

            id = R.id.tv_replay;
            TextView replayText = rootView.findViewById(id);
            if (replayText == null) {
                missingId = "tvReplay";
                break missingId;
            }

            id = R.id.tv_see_old_title;
            TextView seeOldTitleText = rootView.findViewById(id);
            if (seeOldTitleText == null) {
                missingId = "tvSeeOldTitle";
                break missingId;
            }

            id = R.id.tv_share;
            TextView shareText = rootView.findViewById(id);
            if (shareText == null) {
                missingId = "tvShare";
                break missingId;
            }

            id = R.id.tv_share_circle;
            TextView shareCircleText = rootView.findViewById(id);
            if (shareCircleText == null) {
                missingId = "tvShareCircle";
                break missingId;
            }

            id = R.id.tv_share_qq;
            TextView shareQqText = rootView.findViewById(id);
            if (shareQqText == null) {
                missingId = "tvShareQq";
                break missingId;
            }

            id = R.id.tv_share_wechat;
            TextView shareWechatText = rootView.findViewById(id);
            if (shareWechatText == null) {
                missingId = "tvShareWechat";
                break missingId;
            }

            id = R.id.tv_share_weibo;
            TextView shareWeiboText = rootView.findViewById(id);
            if (shareWeiboText == null) {
                missingId = "tvShareWeibo";
                break missingId;
            }

            id = R.id.tv_share_zone;
            TextView shareZoneText = rootView.findViewById(id);
            if (shareZoneText == null) {
                missingId = "tvShareZone";
                break missingId;
            }

            id = R.id.tv_username;
            TextView usernameText = rootView.findViewById(id);
            if (usernameText == null) {
                missingId = "tvUsername";
                break missingId;
            }

            id = R.id.view_animator;
            ViewAnimator viewAnimator = rootView.findViewById(id);
            if (viewAnimator == null) {
                missingId = "viewAnimator";
                break missingId;
            }

            // All twenty-nine children are non-null here; the cast of rootView to LinearLayout
            // throws ClassCastException if the root is another type.
            return new FooterShortGuessVideoPortraitFrontBinding((LinearLayout) rootView,
                    handGuideAnimation, bigTitle, focusImage, headerLogo, likeAmountIcon,
                    publisherAvatar, bigTitleLayout, controlLayout, headerLayout, dividerLine,
                    collectionDivider, originalTitleLayout, likeAmountLayout, shareLayout,
                    replayLayout, titleView, discussAmountText, likeAmountText, nextTitleView,
                    replayText, seeOldTitleText, shareText, shareCircleText, shareQqText,
                    shareWechatText, shareWeiboText, shareZoneText, usernameText, viewAnimator);
        }
        // Example: a root that has every view but R.id.tv_share_qq gets the message ending in
        // tvShareQq, and the views after it in the order are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
