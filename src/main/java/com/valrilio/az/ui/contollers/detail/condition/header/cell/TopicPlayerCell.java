/*
 * Shows one highlighted player: title, avatar, name, data text, score, rater count, up to two HTML
 * comments and a flow of rating tags, all bound from a ConditionTopicPlayerEntity. Both
 * constructors call init2, which inflates the layout, finds the views and precomputes pixel sizes,
 * theme colours and the input icon; setUp must come after it and reuses those values on each bind.
 * Taps on the cell or either comment select a tab through the detail page's tab controller, while
 * the question icon opens a tips dialog built from the entity's tip. After binding, the second
 * comment is placed beside or below the first according to their measured widths.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.ShadowLayout;
import com.nordemex.image.ZBCornerImageView;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTipsBean;
import com.valrilio.az.entries.detail.PlayerRatingDetail;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;
import com.valrilio.az.entries.detail.condition.ConditionTopicPlayerEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.detail.PlayerRatingTagAdapter;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.HtmlElementCollector;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.htmlview.spans.DefaultHtmlTagHandler;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.ArrayList;
import java.util.List;

public class TopicPlayerCell extends ConditionBaseCell<ConditionTopicPlayerEntity> implements View.OnClickListener {

    private TextView titleText;

    private ImageView questionIcon;

    private ImageView avatarImage;

    private TextView nameText;

    private TextView dataText;

    private ScaleHtmlView firstComment;

    private ScaleHtmlView secondComment;

    private SpecialTextView scoreText;

    private TextView scoreCountText;

    private ZBCornerImageView hotBg;

    /**
     * 10dp in pixels: gap between the two comments, applied as left margin side by side or as top
     * margin when stacked.
     */
    private int commentMargin;

    /**
     * 40dp in pixels of extra room that must remain beside both comment widths before they may
     * share a row.
     */
    private int commentSpacing;

    /**
     * 4dp in pixels between the input icon and the comment text, used only when has_comment is not
     * 1.
     */
    private int iconPadding;

    private int smallPadding;

    /**
     * Themed icon drawn left of each comment when the user has no comment; setCompoundDrawables
     * needs its bounds already set, which init2 does once.
     */
    private Drawable inputDrawable;

    private int primaryTextColor;

    private int secondaryTextColor;

    private ImageSetting avatarSetting;

    /**
     * Read once in init2; it caps both comment widths and is the row limit in
     * adjustSecondCommentLayout.
     */
    private int screenWidth;

    /**
     * Last bound entity, kept so a question-icon click can read its tip.
     */
    private ConditionTopicPlayerEntity entity;

    private AdapterFlowLayout tagLayout;
    /**
     * Value sent with the click analytics events, set through setType; TYPE_FOOTBALL and
     * TYPE_BASKETBALL are the named values.
     */
    private String type;

    public static final String TYPE_FOOTBALL = "football";
    public static final String TYPE_BASKETBALL = "basketball";

    public static ChangeQuickRedirect changeQuickRedirect;

    public TopicPlayerCell(Context context) {
        super(context);
        init2();
    }

    public TopicPlayerCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void init2() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12669, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        inflate(getContext(), R.layout.cell_toppic_player, this);

        titleText = (TextView) findViewById(R.id.tv_title);

        questionIcon = findViewById(R.id.ic_question);

        // This cell is the listener for itself and its clickable children; onClick tells them
        // apart by identity.
        questionIcon.setOnClickListener(this);

        avatarImage = (ImageView) findViewById(R.id.iv_avatar);

        nameText = (TextView) findViewById(R.id.tv_name);

        dataText = (TextView) findViewById(R.id.tv_data);

        firstComment = (ScaleHtmlView) findViewById(R.id.hv_first_comment);
        firstComment.setOnClickListener(this);
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        // Each comment's maximum width is the screen width minus 54dp.
        firstComment.setMaxWidth(screenWidth - DisplayUtils.dipToPix(getContext(), 54));
        firstComment.setConfig(HtmlElementCollector.create().addElement(new DefaultHtmlTagHandler()));
        secondComment = (ScaleHtmlView) findViewById(R.id.hv_second_comment);
        secondComment.setOnClickListener(this);
        secondComment.setMaxWidth(screenWidth - DisplayUtils.dipToPix(getContext(), 54));
        secondComment.setConfig(HtmlElementCollector.create().addElement(new DefaultHtmlTagHandler()));

        scoreText = (SpecialTextView) findViewById(R.id.tv_score);

        scoreCountText = (TextView) findViewById(R.id.tv_score_person_count);

        tagLayout = findViewById(R.id.adapter_fl);

        ShadowLayout shadowLayout = findViewById(R.id.shadow_player_info);

        // Made non-clickable so it does not consume taps on the player info area.
        shadowLayout.setClickable(false);

        hotBg = findViewById(R.id.bg_hot);

        hotBg.setCorner(6);

        // In saved night mode the hot background drops to 10% opacity; this is checked only once,
        // at construction.
        if (AppThemeModeManager.getInstance().isNightModeSaved()) {
            hotBg.setAlpha(0.1f);
        }

        setOnClickListener(this);

        iconPadding = DisplayUtils.dipToPix(getContext(), 4);

        smallPadding = DisplayUtils.dipToPix(getContext(), 8);

        commentMargin = DisplayUtils.dipToPix(getContext(), 10);

        commentSpacing = DisplayUtils.dipToPix(getContext(), 40);

        primaryTextColor = ThemeResolver.resolveColor(getContext(), R.attr.text_color_333333_d9ffffff);

        secondaryTextColor = ThemeResolver.resolveColor(getContext(), R.attr.text_color_999fac_73ffffff);

        inputDrawable = ThemeResolver.resolveDrawable(getContext(), R.attr.equip_ic_input);

        if (inputDrawable != null) {
            inputDrawable.setBounds(0, 0, inputDrawable.getIntrinsicWidth(), inputDrawable.getIntrinsicHeight());
        }

        // Avatar loads show the user icon as placeholder and are center-cropped.
        avatarSetting = new ImageSetting.ImageSettingBuilder()
                .placeholder(R.drawable.icon_user)
                .scaleType(ImageSetting.ScaleType.CROP_CENTER)
                .build();

    }

    // puts the second comment beside the first one, or below it when both don't fit in one row
    private void adjustSecondCommentLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When either comment is hidden the constraints stay as the previous bind left them.
        if (firstComment.getVisibility() == VISIBLE && secondComment.getVisibility() == VISIBLE) {
            // Posting waits until the pending layout pass has run, so getWidth reflects the text
            // just set instead of a zero or stale width.
            firstComment.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12674, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        int firstCommentWidth = firstComment.getWidth();
                        int secondCommentWidth = secondComment.getWidth();
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) secondComment.getLayoutParams();
                        // Example: with a 1080px screen and 40dp at density 3 being 120px, widths
                        // 500 and 480 total 1100, which exceeds 1080, so the second comment is
                        // stacked; widths 400 and 480 total 1000 and it sits to the right.
                        if (firstCommentWidth + secondCommentWidth + commentSpacing > screenWidth) {
                            // -1 is ConstraintLayout's UNSET value, clearing the side-by-side
                            // constraints so they cannot conflict with the stacked ones.
                            params.leftToRight = -1;
                            params.topToTop = -1;
                            params.leftToLeft = R.id.hv_first_comment;
                            params.topToBottom = R.id.hv_first_comment;
                            params.topMargin = commentMargin;
                            params.leftMargin = 0;
                        } else {
                            params.leftToRight = R.id.hv_first_comment;
                            params.topToTop = R.id.hv_first_comment;
                            params.leftToLeft = -1;
                            params.topToBottom = -1;
                            params.topMargin = 0;
                            params.leftMargin = commentMargin;
                        }
                        // Reassigning the params makes the view request a new layout with the
                        // changed constraints.
                        secondComment.setLayoutParams(params);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    private void setTagAdapter(PlayerRatingTabBean.PlayerRating data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12673, new Class[]{PlayerRatingTabBean.PlayerRating.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null data or an empty tag list hides the flow; otherwise a fresh adapter is built on
        // each bind.
        if (data == null || CollectionUtils.isEmpty(data.getTags())) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        BaseListAdapter2<PlayerRatingDetail.Tag> tagAdapter = new PlayerRatingTagAdapter();
        tagAdapter.setItems(data.getTags());
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12672, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on the body or either comment ask the tab controller found from the context to
        // select the tab with the fixed label; when no controller is found, only the analytics
        // event is sent.
        if (v == this || v == firstComment || v == secondComment) {
            DetailTabController controller = ManagerLocator.findTabController(getContext());
            if (controller != null) {
                controller.selectTab("评分", false);
            }
            Analytics.StatisticsReporter.reportEvent("综合内页", "点击话题球员", new StatisticsParams().setType(type));
        } else if (v == questionIcon) {
            Analytics.StatisticsReporter.reportEvent("综合内页", "点击评分说明", new StatisticsParams().setType(type).setUrl(getDetailUrl()).setMatchId(getMatchId()));
            // setUp makes the question icon visible only when the tip is non-null, so the tip is
            // read here without a check; entity is the one stored by the latest setUp.
            PlayerRatingDetail.Tip tip = entity.getTip();
            // An empty tip title or an empty text list falls back to a built-in title or
            // explanation line.
            String dialogTitle = TextUtils.isEmpty(tip.getTitle()) ? "话题球员说明" : tip.getTitle();
            List<String> content = CollectionUtils.isEmpty(tip.getText()) ? new ArrayList<>() : tip.getText();
            if (CollectionUtils.isEmpty(tip.getText())) {
                content.add("本场比赛的话题球员是根据用户在球员评分区对各个球员的打分数量及评论质量综合选出");
            }
            CommonTipsBean tipsBean = new CommonTipsBean();
            tipsBean.setTitle(dialogTitle);
            tipsBean.setContent(new ArrayList<>(content));
            new DataTipsInfoDialog(ActivityUtils.getActivity(getContext()), tipsBean).show();
        }
    }

    @Override
    public void setUp(ConditionTopicPlayerEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 12670, new Class[]{ConditionTopicPlayerEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception while binding, such as a null entity or null getData, is printed and
        // leaves the remaining views as the previous bind left them.
        try {
            this.entity = entity;
            PlayerRatingTabBean.PlayerRating data = entity.getData();
            String name = entity.getName();
            // An empty name falls back to a fixed title string.
            if (TextUtils.isEmpty(name)) {
                name = "话题球员";
            }
            titleText.setText(name);

            ImageLoader.loadImage(getContext(), avatarImage, data.getAvatar(), avatarSetting, null, null);

            nameText.setText(data.getName());

            dataText.setText(data.getData());

            scoreText.setText(data.getScore());

            // The rater count is joined to a fixed suffix, so a count of 128 shows 128 followed by
            // that suffix.
            scoreCountText.setText(data.getScore_num() + "用户评分");
            int firstCommentPadding, secondCommentPadding;
            Drawable firstCommentDrawable, secondCommentDrawable;
            int firstCommentTextColor, secondCommentTextColor;
            // has_comment equal to 1 shows both comments plainly in the primary colour; any other
            // value adds the input icon with 4dp padding and switches to the secondary colour.
            if (data.getHas_comment() == 1) {
                firstCommentDrawable = null;
                secondCommentDrawable = null;
                firstCommentPadding = 0;
                secondCommentPadding = 0;
                firstCommentTextColor = primaryTextColor;
                secondCommentTextColor = primaryTextColor;
            } else {
                firstCommentPadding = iconPadding;
                secondCommentPadding = iconPadding;
                firstCommentDrawable = secondCommentDrawable = inputDrawable;
                firstCommentTextColor = ThemeResolver.resolveColor(getContext(), R.attr.text_color_999fac_73ffffff);
                secondCommentTextColor = ThemeResolver.resolveColor(getContext(), R.attr.text_color_999fac_73ffffff);
                firstCommentTextColor = secondaryTextColor;
                secondCommentTextColor = secondaryTextColor;
            }
            firstComment.setCompoundDrawablePadding(firstCommentPadding);
            firstComment.setCompoundDrawables(firstCommentDrawable, null, null, null);
            firstComment.setTextColor(firstCommentTextColor);
            secondComment.setCompoundDrawablePadding(secondCommentPadding);
            secondComment.setCompoundDrawables(secondCommentDrawable, null, null, null);
            secondComment.setTextColor(secondCommentTextColor);

            String comment1 = data.getComment1();
            // Each comment is hidden when its text is empty, which decides whether
            // adjustSecondCommentLayout repositions anything.
            if (TextUtils.isEmpty(comment1)) {
                firstComment.setVisibility(GONE);
            } else {
                firstComment.setVisibility(VISIBLE);
                firstComment.setHtml(comment1);
            }
            String comment2 = data.getComment2();
            if (TextUtils.isEmpty(comment2)) {
                secondComment.setVisibility(GONE);
            } else {
                secondComment.setVisibility(VISIBLE);
                secondComment.setHtml(comment2);
            }
            if (this.entity.getTip() == null) {
                questionIcon.setVisibility(GONE);
            } else {
                questionIcon.setVisibility(VISIBLE);
            }
            // Must run after both visibilities are set, since it only repositions when both
            // comments show.
            adjustSecondCommentLayout();

            setTagAdapter(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
