/*
 * Binds a list of player ratings into cards, one RecyclerView holder per rating. The constructor
 * resolves theme colors, the comment icon, the avatar image setting and a score-to-color picker
 * once, and each ViewHolder reads them from the enclosing adapter while binding. init looks up
 * child views and sets fixed options a single time. bindData then sets the views from one
 * PlayerRating, including the visibility of the comment, publish-guide, hot and tag sections. Star
 * changes on a row are reported through the optional OnRatingClickListener.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.image.ZBCornerImageView;
import com.nordemex.selector.drawable.DrawableCreator;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.PlayerRatingDetail;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;
import com.valrilio.az.ui.adapters.detail.PlayerRatingTagAdapter;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;
import com.valrilio.az.ui.views.RatingView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.HtmlElementCollector;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.htmlview.spans.DefaultHtmlTagHandler;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

public class RatingListAdapter extends BaseRecyclerViewAdapter<PlayerRatingTabBean.PlayerRating, RatingListAdapter.ViewHolder> {
    /**
     * Theme colors for a written comment and for the prompt shown when there is none, resolved
     * once from the constructor's context.
     */
    private int textColor;
    private int hintTextColor;
    private Drawable commentIcon;
    private ImageSetting avatarSetting;
    private Drawable backgroundDrawable;
    private Drawable strokeBackgroundDrawable;
    /**
     * Gap in pixels between the comment icon and its text; at density 2.0 the 4dp becomes 8px.
     */
    private int drawablePadding;
    /**
     * Maps a score string to its text color; built once per adapter.
     */
    private final ScoreColorPicker scoreColorMapper;
    /**
     * Optional; while null, star changes on a row are dropped. It is read when a change happens,
     * so it can be set after rows are bound.
     */
    private OnRatingClickListener clickListener;

    public void setClickListener(OnRatingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the row's rating followed by the star value and rate that the rating bar reported,
     * in that order.
     */
    public interface OnRatingClickListener {
        void onRatingClick(PlayerRatingTabBean.PlayerRating playerRating, String score, String tag);
    }

    /**
     * All colors and drawables are resolved here and cached, so they keep the theme that was in
     * force when the adapter was built.
     */
    public RatingListAdapter(Context context) {
        Context activity = context;
        this.drawablePadding = DisplayUtils.dipToPix(activity, 4);
        this.textColor = ThemeResolver.getColor(activity, R.attr.text_color_333333_d9ffffff);
        this.hintTextColor = ThemeResolver.getColor(activity, R.attr.text_color_999fac_73ffffff);
        this.commentIcon = ThemeResolver.getDrawable(activity, com.valrilio.az.R.attr.equip_ic_input);
        // The theme lookup can return null, hence the check; bounds are set because
        // setCompoundDrawables draws a drawable at its own bounds, and without them the icon would
        // not appear.
        if (this.commentIcon != null) {
            this.commentIcon.setBounds(0, 0, this.commentIcon.getIntrinsicWidth(), this.commentIcon.getIntrinsicHeight());
        }
        // Avatars with no image fall back to the default user icon, cropped to fill the view.
        this.avatarSetting = new ImageSetting.ImageSettingBuilder().setDefaultImage(R.drawable.icon_user).setScaleType(ImageSetting.ScaleType.CROP_CENTER).build();
        int corner = DisplayUtils.dipToPix(activity, 5);
        this.backgroundDrawable = new DrawableCreator.Builder().setShape(DrawableCreator.Shape.Rectangle).setCornersRadius((float) corner).setSolidColor(ThemeResolver.getColor(activity, R.attr.bg_color_ffffff_252525)).build();
        int strokWidth = DisplayUtils.dipToPix(activity, 1);
        this.strokeBackgroundDrawable = new DrawableCreator.Builder().setShape(DrawableCreator.Shape.Rectangle).setStrokeColor(ThemeResolver.getColor(activity, R.attr.attr_color_ffffdfdd_ff252525)).setStrokeWidth(strokWidth).setCornersRadius((float) corner).setSolidColor(ThemeResolver.getColor(activity, R.attr.bg_color_ffffff_252525)).build();
        // The picker is given the Activity found from the context rather than the context itself.
        this.scoreColorMapper = new ScoreColorPicker(ActivityUtils.getActivity(activity));

    }

    /**
     * The view type is ignored: every row uses the same item layout.
     */
    public RatingListAdapter.ViewHolder doCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RatingListAdapter.ViewHolder(viewGroup);
    }

    /**
     * Inner class so binding can read the adapter's cached colors, icon, picker and listener.
     */
    public class ViewHolder extends BaseViewHolder<PlayerRatingTabBean.PlayerRating> {
        private View normalItemBackground;
        private View hotItemBackground;
        private RatingView ratingBar;
        private ScaleHtmlView firstComment;
        private SpecialTextView scoreView;
        private TextView scorePersonCountView;
        private ZBCornerImageView hotBackground;
        private ImageView avatar;
        private TextView nameView;
        private TextView dataView;
        private Group commentGroup;
        private TextView publishComment;
        private TextView publishCommentGuide;
        private AdapterFlowLayout tagsLayout;
        private ImageView hotIcon;

        public ViewHolder(@NonNull ViewGroup parent) {
            super(R.layout.item_rating, parent);
        }

        /**
         * Runs once per holder: it looks up child views and sets options that do not change from
         * row to row.
         */
        @Override
        public void init() {
            super.init();
            this.avatar = (ImageView) getView(R.id.iv_avatar);
            this.nameView = (TextView) getView(R.id.tv_name);
            this.dataView = (TextView) getView(R.id.tv_data);
            this.ratingBar = (RatingView) getView(R.id.rv_rating_bar);
            addOnClickListener(R.id.rv_rating_bar);
            this.commentGroup = (Group) getView(R.id.group_comment);
            this.firstComment = (ScaleHtmlView) getView(R.id.hv_first_comment);
            // Caps the comment width at screen width minus 40dp; a 1080px screen at density 3.0
            // gives 1080 - 120 = 960px.
            int commentMaxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPix(getContext(), 40);
            this.firstComment.setMaxWidth(commentMaxWidth);
            // The default tag handler is registered so the comment's HTML markup is rendered with
            // it.
            this.firstComment.setConfig(HtmlElementCollector.create().addElement(new DefaultHtmlTagHandler()));
            addOnClickListener(R.id.hv_first_comment);
            this.scoreView = (SpecialTextView) getView(R.id.tv_score);
            this.scorePersonCountView = (TextView) getView(R.id.tv_score_person_count);
            this.publishComment = (TextView) getView(R.id.tv_publish_comment);
            addOnClickListener(R.id.tv_publish_comment);
            this.publishCommentGuide = (TextView) getView(R.id.tv_publish_comment_guide);
            this.normalItemBackground = getView(R.id.bg_item);
            this.hotItemBackground = getView(R.id.bg_item_hot);
            this.hotBackground = (ZBCornerImageView) getView(R.id.bg_item_hot_1);
            this.hotBackground.setCorner(5);
            this.tagsLayout = (AdapterFlowLayout) getView(R.id.adapter_fl);
            // Night mode is checked only here, so a holder created before a mode change keeps its
            // old alpha.
            if (AppThemeModeManager.getInstance().isNightModeSaved()) {
                this.hotBackground.setAlpha(0.1f);
            }
            this.hotIcon = (ImageView) getView(R.id.ic_hot);
        }

        /**
         * Sets each view from the given rating so that state from a recycled row is overwritten.
         */
        @Override
        public void bindData(PlayerRatingTabBean.PlayerRating playerRating, int position) {
            ImageLoader.loadImage(this.getContext(), this.avatar, playerRating.getAvatar(), avatarSetting, null, null);
            this.nameView.setText(playerRating.getName());
            this.dataView.setText(playerRating.getData());
            this.ratingBar.setRatingScore(playerRating.getStar());
            this.scoreView.setText(playerRating.getScore());
            // The color is chosen from the same score string that is shown.
            this.scoreView.setTextColor(scoreColorMapper.getColorForScore(playerRating.getScore()));
            // A score_num of 12 shows "12用户评分".
            this.scorePersonCountView.setText(playerRating.getScore_num() + "用户评分");
            int hasComment = playerRating.getHas_comment();
            String comment = playerRating.getComment1();
            // has_comment 1 shows the text as written with no icon and the normal color. Any other
            // value shows the icon and the hint color, plus a fixed prompt if the text is empty.
            // Padding and drawables are set in both branches because the holder may be reused.
            if (hasComment == 1) {
                this.firstComment.setCompoundDrawablePadding(0);
                this.firstComment.setCompoundDrawables(null, null, null, null);
                this.firstComment.setTextColor(RatingListAdapter.this.textColor);
            } else {
                this.firstComment.setCompoundDrawablePadding(drawablePadding);
                this.firstComment.setCompoundDrawables(RatingListAdapter.this.commentIcon, null, null, null);
                this.firstComment.setTextColor(ThemeResolver.getColor(getContext(), R.attr.text_color_999fac_73ffffff));
                this.firstComment.setTextColor(RatingListAdapter.this.hintTextColor);
                if (TextUtils.isEmpty(comment)) {
                    comment = "本场表现如何，快来给他评评理";
                }
            }
            // Set after the branch so that the fixed prompt replaces an empty comment.
            this.firstComment.setHtml(comment);
            // A fresh listener on each bind captures this row's rating; keeping an old one would
            // report the rating last bound to the holder.
            this.ratingBar.setOnRatingChangeListener(new RatingView.RatingChangeListener() {
                @Override
                public void onRatingChanged(String star, String starRate) {
                    if (clickListener != null) {
                        clickListener.onRatingClick(playerRating, star, starRate);
                    }
                }
            });
            // hide_comment 1 hides the whole comment group, and any other value shows it.
            if (playerRating.getHide_comment() == 1) {
                commentGroup.setVisibility(View.GONE);
            } else {
                commentGroup.setVisibility(View.VISIBLE);
            }
            String commentGuideText = playerRating.getCommentGuideText();
            // Null or empty guide text hides both the publish button and the guide; otherwise both
            // are shown with the text.
            if (TextUtils.isEmpty(commentGuideText)) {
                this.publishComment.setVisibility(View.GONE);
                this.publishCommentGuide.setVisibility(View.GONE);
            } else {
                this.publishComment.setVisibility(View.VISIBLE);
                this.publishCommentGuide.setVisibility(View.VISIBLE);
                this.publishCommentGuide.setText(commentGuideText);
            }
            //热评背景
            if (playerRating.getIs_hot() == 1) {
                // is_hot 1 swaps in the hot backgrounds and icon. Each branch sets all four views
                // so a recycled row never mixes the two styles.
                normalItemBackground.setVisibility(View.GONE);
                hotItemBackground.setVisibility(View.VISIBLE);
                hotBackground.setVisibility(View.VISIBLE);
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                normalItemBackground.setVisibility(View.VISIBLE);
                hotItemBackground.setVisibility(View.GONE);
                hotBackground.setVisibility(View.GONE);
                hotIcon.setVisibility(View.GONE);
            }

            bindTags(playerRating);
        }

        /**
         * Builds a new tag adapter on each bind from the rating's tags; null or empty tags hide
         * the layout.
         */
        private void bindTags(PlayerRatingTabBean.PlayerRating p) {
            if (p == null || CollectionUtils.isEmpty(p.getTags())) {
                tagsLayout.setVisibility(View.GONE);
            } else {
                BaseListAdapter2<PlayerRatingDetail.Tag> tagBaseListAdapter2 = new PlayerRatingTagAdapter();
                tagBaseListAdapter2.setItems(p.getTags());
                tagsLayout.setAdapter(tagBaseListAdapter2);
                tagsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
