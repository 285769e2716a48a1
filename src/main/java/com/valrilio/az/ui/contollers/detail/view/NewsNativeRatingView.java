/*
 * Renders one player-rating card: avatar, name, a data line, score, rater count, an HTML comment
 * line, an optional guide prompt and a flow layout of tags. Each constructor calls init2, which
 * inflates the layout, finds the child views and prepares the comment icon and avatar settings.
 * setUp then fills the views from a PlayerRating. The comment line switches between a plain style
 * and an input-prompt style with a leading icon, and taps on it are forwarded as clicks on the
 * shadow view.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.PlayerRatingDetail;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;
import com.valrilio.az.ui.adapters.detail.PlayerRatingTagAdapter;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.HtmlElementCollector;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.htmlview.spans.DefaultHtmlTagHandler;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 评分
 */

public class NewsNativeRatingView extends FrameLayout implements com.valrilio.ui.callback.CellContract<PlayerRatingTabBean.PlayerRating> {
    /**
     * Receives the comment line's taps through performClick.
     */
    private View shadowView;

    private ImageView avatarView;
    private TextView nameView;
    private TextView dataView;
    private TextView scoreCountView;
    private ScaleHtmlViewEclipse commentView;

    private TextView scoreView;
    private TextView guideView;
    private TextView toScoreView;
    private AdapterFlowLayout tagLayout;
    private ImageSetting imageSetting;

    /**
     * Theme drawable shown left of the comment in prompt style. It can be null, which the bounds
     * step checks.
     */
    private Drawable commentIcon;

    public NewsNativeRatingView(@NonNull Context context) {
        super(context);
        init2();
    }

    public NewsNativeRatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public NewsNativeRatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.news_native_rating, this);
        shadowView = findViewById(R.id.shadow_player_info);

        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        dataView = findViewById(R.id.tv_data);
        scoreCountView = findViewById(R.id.tv_score_person_count);
        commentView = findViewById(R.id.tv_comment);
        commentView.setConfig(HtmlElementCollector.create()
                .addElement(new DefaultHtmlTagHandler()));

        scoreView = findViewById(R.id.tv_score);
        guideView = findViewById(R.id.tv_guide);
        toScoreView = findViewById(R.id.tv_to_score);
        tagLayout = findViewById(R.id.adapter_fl);

        commentIcon = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.equip_ic_input);
        if (null != commentIcon) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set once here
            // to the drawable's intrinsic size.
            commentIcon.setBounds(0, 0, commentIcon.getIntrinsicWidth(), commentIcon.getIntrinsicHeight());
        }

        commentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the shadow view's own click handling, so the comment area acts
                // as part of the same tap target.
                shadowView.performClick();
            }
        });

        imageSetting = new ImageSetting.ImageSettingBuilder()
                .placeholder(R.drawable.icon_user)
                .scaleType(ImageSetting.ScaleType.CROP_CENTER)
                .build();

    }

    @Override
    public void setUp(PlayerRatingTabBean.PlayerRating data) {
        if (data == null) {
            return;
        }

        ImageLoader.loadImage(getContext(), avatarView, data.getAvatar(), imageSetting, null, null);
        nameView.setText(data.getName());
        dataView.setText(data.getData());
        scoreView.setText(data.getScore());
        // The count is joined as text, so a score_num of 12 gives "12" followed by the fixed
        // suffix.
        scoreCountView.setText(data.getScore_num() + "用户评分");

        int hasComment = data.getHas_comment();
        String comment = data.getComment1();

        // With has_comment equal to 1, the comment shows as is, in the primary colour and without
        // an icon. Any other value shows the icon and the muted colour. If comment1 is also empty,
        // a fixed prompt sentence replaces it.
        if (hasComment == 1) {
            commentView.setCompoundDrawablePadding(0);
            commentView.setCompoundDrawables(null, null, null, null);
            commentView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        } else {
            // The padding changes together with the icon, and the other branch resets both. This
            // way a later setUp does not keep the previous style's icon or gap.
            commentView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(getContext(), 4));
            commentView.setCompoundDrawables(commentIcon, null, null, null);
            commentView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
            if (TextUtils.isEmpty(comment)) {
                comment = "本场表现如何，快来给他评评理";
            }
        }

        String guide = data.getGuide();
        // Every "{name}" is replaced with the player name, so "Rate {name}" for name "A" becomes
        // "Rate A". The guide and the to-score label are shown or hidden together.
        if (!TextUtils.isEmpty(guide)) {
            guide = guide.replace("{name}", data.getName());
            toScoreView.setVisibility(VISIBLE);
            guideView.setVisibility(VISIBLE);
            guideView.setText(guide);
        } else {
            toScoreView.setVisibility(GONE);
            guideView.setVisibility(GONE);
        }

        // Runs after both branches, so the fallback prompt picked above is what gets rendered.
        commentView.setHtml(comment);
        setTagAdapter(data);
    }

    private void setTagAdapter(PlayerRatingTabBean.PlayerRating data) {
        // A missing or empty tag list hides the flow layout, so tags set earlier are not left on
        // screen.
        if (null == data || CollectionUtils.isEmpty(data.getTags())) {
            tagLayout.setVisibility(GONE);
            return;
        }

        // Each call builds a new adapter instead of updating the previous one.
        BaseListAdapter2<PlayerRatingDetail.Tag> adapter = new PlayerRatingTagAdapter();
        adapter.setItems(data.getTags());
        tagLayout.setAdapter(adapter);

        tagLayout.setVisibility(VISIBLE);
    }

}
