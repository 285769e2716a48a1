/*
 * Renders a team-comparison panel in which each status item becomes a row: a label plus two
 * horizontal histograms, one per side, coloured with the left and right colours from the base
 * class. setUpContentData sends the status list to a row adapter. That adapter's setData measures
 * every label first so that all rows share one label width, then stores the data; bindItem then
 * applies that width. setUpContentData and setUpGuideData use fields assigned in onContentInflated
 * and onGuideInflated, so those inflation callbacks must run first. shouldShowGuide decides from
 * the guide text or the p list whether the guide is wanted.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.entries.guess.GuessModelDetailEntity.TeamStateItem;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class GuessTeamStateStyleView extends BaseGuessTeamStateView {
    public GuessTeamStateStyleView(@NonNull Context context) {
        super(context);
    }

    public GuessTeamStateStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessTeamStateStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created in onContentInflated and used by setUpContentData, so it stays null until the
     * content layout has been inflated.
     */
    private LinearAdapter2<TeamStateItem> teamStateAdapter;
    private ImageView unlockGuideImage;
    private TextView unblockGuideText;

    protected TextView resultView;

    @Override
    public void onContentInflated(@NonNull ViewGroup parent) {
        resultView = findViewById(R.id.tv_result);
        ((LinearVerticalLayout) findViewById(R.id.ll_content)).setAdapter(teamStateAdapter = new LinearAdapter2<TeamStateItem>(getContext()) {
            // Used only to measure label text, never to draw.
            private final TextPaint textPaint = new TextPaint();
            // 16dp of extra room added to the widest measured label.
            private final int padding = ScreenUtils2.dpToPx(getContext(), 16);
            // Shared width applied to every row label; it stays 0 until setData receives a
            // non-empty list.
            private int labelWidth;
            private boolean textSizeApplied;

            @Override
            public void bindItem(int position, TeamStateItem item, View itemView) {
                TextView tvDes = itemView.findViewById(R.id.tv_des);
                // A fixed width keeps both histograms starting at the same x position in every
                // row, whatever each label's length.
                tvDes.setWidth(labelWidth);
                tvDes.setText(item.t);
                ((GuessHorHistogramView) itemView.findViewById(R.id.tv_left_percent)).setProgress(item.l_v, item.l_s, GuessTeamStateStyleView.this.getLeftColor());
                ((GuessHorHistogramView) itemView.findViewById(R.id.tv_right_percent)).setProgress(item.r_v, item.r_s, GuessTeamStateStyleView.this.getRightColor());
            }

            @Override
            public void setData(List<TeamStateItem> data) {
                // The 12dp text size is applied on the first setData call only; later calls reuse
                // the configured paint.
                if (!textSizeApplied) {
                    textPaint.setTextSize(ScreenUtils2.dpToPx(getContext(), 12));
                    textSizeApplied = true;
                }
                // With null or empty data, labelWidth keeps its previous value. For example,
                // labels measuring 40px and 55px on a screen where 16dp is 48px give 55 + 48 =
                // 103px.
                if (!CollectionUtils.isEmpty(data)) {
                    // all labels share the width of the widest one
                    Rect bounds = new Rect();
                    int width = 0;
                    for (TeamStateItem item : data) {
                        // Empty labels are skipped, so they never lower or raise the measured
                        // maximum.
                        if (!TextUtils.isEmpty(item.t)) {
                            textPaint.getTextBounds(item.t, 0, item.t.length(), bounds);
                            width = Math.max(width, bounds.width());
                        }
                    }
                    labelWidth = (width + padding);
                }

                // The width is computed before the data is stored, so the following bindItem calls
                // already see the new width.
                super.setData(data);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_team_state_item;
            }
        });
    }

    @Override
    public void onGuideInflated(@NonNull ViewGroup parent) {
        unlockGuideImage = parent.findViewById(R.id.iv_unlock_guide);
        unblockGuideText = parent.findViewById(R.id.tv_unblock_guide);
    }

    @Override
    public void setUpContentData(GuessModelDetailEntity item) {
        // A missing item or a missing status hides the whole view, clears the rows and hides the
        // result line.
        if (item == null || item.status == null) {
            setVisibility(GONE);
            // Passing null clears the row list, and the notify call then redraws it empty.
            teamStateAdapter.setData(null);
            teamStateAdapter.notifyDataSetChanged();
            resultView.setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            teamStateAdapter.setData(item.status.list);
            teamStateAdapter.notifyDataSetChanged();
            resultView.setText(item.status.desc);
            // The result line shows only when desc has text, even though setText always runs.
            resultView.setVisibility(TextUtils.isEmpty(item.status.desc) ? GONE : VISIBLE);
        }
    }

    @Override
    public void setUpGuideData(GuessModelDetailEntity item) {
        // Reads item.status without a null check, so the item passed in needs a non-null status,
        // as shouldShowGuide requires.
        unblockGuideText.setText(item.status.text);
        // The image URL depends on the darkMode flag. When an image exists, the placeholder
        // background is removed so it does not show behind the loaded image; otherwise the
        // placeholder drawable fills the view.
        if (!TextUtils.isEmpty(item.status.getGuideImg(darkMode))) {
            unlockGuideImage.setBackground(null);
            ImageLoader.loadImage(unlockGuideImage, item.status.getGuideImg(darkMode));
        } else {
            unlockGuideImage.setBackground(ImageLoader.getPlaceholderDrawable());
        }
    }

    @Override
    public int getGuideLayoutId() {
        return R.layout.layout_single_forecast_guide;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_single_forecast_content;
    }

    @Override
    public boolean shouldShowGuide(@NonNull GuessModelDetailEntity item) {
        // The guide is wanted only if status exists and has non-empty text or a non-empty p list.
        return item.status != null && (!TextUtils.isEmpty(item.status.text) || !CollectionUtils.isEmpty(item.status.p));
    }
}
