/*
 * Binds one row that compares two sides of a pick/ban entry: each side's logo, name and value,
 * plus a pair of bars whose LinearLayout weights come from the sides' bar strings. The side with
 * the larger weight gets a colored bar and strong text, and the other gets a neutral bar and muted
 * text. A grey flag on the entry overrides this with neutral styling for both sides. A tap on a
 * side opens urlPrefix plus that side's id, first as an in-app page and otherwise in a web view.
 * Theme colors are resolved once per holder and reused on every bind.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.game.KogPreAnalysisEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class KOGHeroBpCompareViewHolder extends BaseViewHolder<KogPreAnalysisEntity.BpListBean> {
    /**
     * Field initializers run after the super constructor returns, so getContext is usable here and
     * each color is looked up once per holder rather than once per bind.
     */
    private final int neutralBarColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_eaeaea_484848);
    private final int primaryBarColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
    private final int accentBarColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);
    private final int mutedTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff);
    private final int strongTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
    /**
     * A null or empty prefix makes taps on both sides do nothing.
     */
    private String urlPrefix;
    public KOGHeroBpCompareViewHolder(ViewGroup parent, String urlPrefix) {
        super(R.layout.adapter_kog_hero_bp_data, parent);
        this.urlPrefix = urlPrefix;
    }

    @Override
    public void bindData(KogPreAnalysisEntity.BpListBean bean, int position) {
        ImageView leftIcon = (ImageView) getView(R.id.iv_left_icon);
        ImageView rightIcon = (ImageView) getView(R.id.iv_right_icon);
        TextView leftName = (TextView) getView(R.id.tv_left_name);
        TextView rightName = (TextView) getView(R.id.tv_right_name);
        TextView leftScore = (TextView) getView(R.id.tv_left_score);
        TextView rightScore = (TextView) getView(R.id.tv_right_score);
        KogPreAnalysisEntity.BpListItemBean left = bean.getLeft();
        KogPreAnalysisEntity.BpListItemBean right = bean.getRight();
        View leftProgress = getView(R.id.v_left_progress);
        View rightProgress = getView(R.id.v_right_progress);
        // Both weights start at 0, so a missing side gets no bar width. With both sides missing
        // the weights tie and the equal-branch colors apply.
        float leftWeight = 0f;
        float rightWeight = 0f;

        View.OnClickListener leftClick = null;
        if (left != null) {
            ImageLoader.loadImage(leftIcon, left.getLogo());
            leftName.setText(left.getName());
            leftScore.setText(left.getVal());
            // Bar text that is absent or not numeric yields 0 instead of an exception.
            leftWeight = ParseUtils.parseFloatOrDefault(left.getBar(), 0f);
            // The lambda captures this bind's bean, so a tap uses the id of whichever row was
            // bound to this holder last.
            leftClick = v -> {
                if (TextUtils.isEmpty(urlPrefix)) return;
                openLink(urlPrefix + left.getId());
            };
        } else {
            // A recycled holder must be cleared here, or the previous row's logo, name and value
            // stay visible for a missing side.
            ImageLoader.loadImage(leftIcon, null);
            leftName.setText(null);
            leftScore.setText(null);
        }
        View.OnClickListener rightClick = null;
        if (right != null) {
            ImageLoader.loadImage(rightIcon, right.getLogo());
            rightName.setText(right.getName());
            rightScore.setText(right.getVal());
            rightWeight = ParseUtils.parseFloatOrDefault(right.getBar(), 0f);
            rightClick = v -> {
                if (TextUtils.isEmpty(urlPrefix)) return;
                openLink(urlPrefix + right.getId());
            };
        } else {
            ImageLoader.loadImage(rightIcon, null);
            rightName.setText(null);
            rightScore.setText(null);
        }

        // The casts require both bars to sit directly in a LinearLayout. The weights then split
        // the free space in proportion, e.g. bars of 60 and 40 divide it 60:40.
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftProgress.getLayoutParams();
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightProgress.getLayoutParams();
        leftParams.weight = leftWeight;
        rightParams.weight = rightWeight;
        // Changing the params object in place does not trigger a relayout, so a layout pass is
        // requested explicitly.
        leftProgress.requestLayout();
        rightProgress.requestLayout();

        // A null listener clears any handler left from an earlier bind, so a missing side cannot
        // be tapped.
        leftName.setOnClickListener(leftClick);
        leftScore.setOnClickListener(leftClick);
        leftIcon.setOnClickListener(leftClick);
        rightName.setOnClickListener(rightClick);
        rightScore.setOnClickListener(rightClick);
        rightIcon.setOnClickListener(rightClick);

        // This runs after the weights and listeners are set, so grey rows keep their proportions
        // and taps but lose all emphasis. The return skips the comparison below.
        if (bean.getIs_grey() == 1) {
            leftProgress.setBackground(createBarBackground(getContext(), neutralBarColor, true));
            rightProgress.setBackground(createBarBackground(getContext(), neutralBarColor, false));
            leftName.setTextColor(mutedTextColor);
            leftScore.setTextColor(mutedTextColor);
            rightScore.setTextColor(mutedTextColor);
            rightName.setTextColor(mutedTextColor);
            return;
        }

        // Example: left 0.7 and right 0.3 take this branch, so the left bar gets the accent color
        // and strong text while the right side is muted.
        if (leftWeight > rightWeight) {
            leftProgress.setBackground(createBarBackground(getContext(), accentBarColor, true));
            rightProgress.setBackground(createBarBackground(getContext(), neutralBarColor, false));
            leftName.setTextColor(strongTextColor);
            leftScore.setTextColor(strongTextColor);
            rightScore.setTextColor(mutedTextColor);
            rightName.setTextColor(mutedTextColor);
        } else if (leftWeight < rightWeight) {
            leftProgress.setBackground(createBarBackground(getContext(), neutralBarColor, true));
            rightProgress.setBackground(createBarBackground(getContext(), primaryBarColor, false));
            leftName.setTextColor(mutedTextColor);
            leftScore.setTextColor(mutedTextColor);
            rightScore.setTextColor(strongTextColor);
            rightName.setTextColor(strongTextColor);
        } else {
            leftProgress.setBackground(createBarBackground(getContext(), accentBarColor, true));
            rightProgress.setBackground(createBarBackground(getContext(), primaryBarColor, false));
            leftName.setTextColor(strongTextColor);
            leftScore.setTextColor(strongTextColor);
            rightScore.setTextColor(strongTextColor);
            rightName.setTextColor(strongTextColor);
        }
    }

    /**
     * Builds a solid bar with 3dp corners. The left variant rounds the first and third corner
     * arguments and the right variant the second and fourth, so the two bars mirror each other.
     */
    private Drawable createBarBackground(Context context, int color, boolean isLeft) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        int radiusPx = ScreenUtils2.dpToPx(context, 3);
        builder.setSolidColor(color);
        if (isLeft) {
            builder.setCornersRadius(radiusPx, 0, radiusPx, 0);
        } else {
            builder.setCornersRadius(0, radiusPx, 0, radiusPx);
        }
        return builder.build();
    }

    /**
     * An empty target is ignored. The local page handler is tried first, and the web activity
     * opens only when that handler returns false.
     */
    private void openLink(String schema) {
        if (!TextUtils.isEmpty(schema)) {
            if (!WebToAppPage.openLocalPage(getContext(), schema, getPageName())) {
                WebActivity.open(getContext(), schema, getPageName());
            }
        }
    }

    /**
     * The same page name goes to both openers.
     */
    private String getPageName() {
        return "综合内页_数据_赛前分析";
    }
}
