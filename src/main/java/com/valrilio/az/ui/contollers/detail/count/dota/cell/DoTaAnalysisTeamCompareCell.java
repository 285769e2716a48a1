/*
 * Renders a team-versus-team summary for a DotA analysis result: logos, names, scores and KDA for
 * both sides, a colored per-stat compare list and a histogram grid. init2 inflates the layout and
 * caches the views. setUp stores the result and then fills the header, the compare list and the
 * histogram, in that order, inside one try block. The compare list and the histogram both take
 * their colors from the result's define data, and team icon clicks use the stored result to open
 * that team's web page.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaAnalysisResultBean;
import com.valrilio.az.entries.detail.count.dota.DoTaCompareBean;
import com.valrilio.az.entries.detail.count.dota.DoTaDefineBean;
import com.valrilio.az.entries.detail.count.dota.DoTaTeamBean;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.detail.count.dota.adapter.DoTaHeaderMatchCompareAdapter;
import com.valrilio.az.ui.contollers.detail.count.dota.adapter.HistogramGridAdapter;
import com.valrilio.az.ui.views.GridViewLayout;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

/**
 * dota对战
 *
 * @filename: DoTaAnalysisTeamCompareCell
 */

public class DoTaAnalysisTeamCompareCell extends FrameLayout implements CellContract<DoTaAnalysisResultBean>, View.OnClickListener {

    private ImageView leftTeamIcon;
    private ImageView rightTeamIcon;

    private TextView leftTeamName;
    private TextView rightTeamName;

    private TextView descText;
    private TextView subDescText;

    private TextView leftScoreText;
    private TextView rightScoreText;

    private TextView leftKdaText;
    private TextView rightKdaText;

    private RecyclerView compareList;
    /**
     * Theme colors resolved once in init2 and handed out as the first or second color in
     * setCompareList.
     */
    private int leftColor, rightColor;
    private GridViewLayout histogramGrid;

    /**
     * Kept for onClick, which builds team links from its redirect and team data; it is set only
     * when the result has team data.
     */
    private DoTaAnalysisResultBean resultData;

    public DoTaAnalysisTeamCompareCell(@NonNull Context context) {
        this(context, null);
    }

    public DoTaAnalysisTeamCompareCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoTaAnalysisTeamCompareCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.cell_dota_analysis_team_compare, this);

        leftTeamIcon = findViewById(R.id.iv_left_team_icon);
        rightTeamIcon = findViewById(R.id.iv_right_team_icon);

        leftTeamName = findViewById(R.id.tv_left_team_name);
        rightTeamName = findViewById(R.id.tv_right_team_name);

        descText = findViewById(R.id.tv_desc);
        subDescText = findViewById(R.id.tv_sub_desc);

        leftScoreText = findViewById(R.id.tv_left_team_score);
        rightScoreText = findViewById(R.id.tv_right_team_score);

        leftKdaText = findViewById(R.id.tv_left_team_kda);
        rightKdaText = findViewById(R.id.tv_right_team_kda);

        compareList = findViewById(R.id.rv_data_compare);

        leftColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        rightColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);

        histogramGrid = findViewById(R.id.gv_histogram);

        leftTeamIcon.setOnClickListener(this);
        rightTeamIcon.setOnClickListener(this);
    }

    @Override
    public void setUp(DoTaAnalysisResultBean data) {
        // Without team data the cell is left untouched.
        if (data == null || data.getTeam() == null) {
            return;
        }
        try {

            resultData = data;
            setTeamBaseInfo(data.getTeam());
            // The steps run in order inside one try, so an exception in a later step leaves the
            // earlier sections filled and is only printed.
            setCompareList(data.getDefine(), data.getTeam());
            setHistogramData(data.getDefine(), data.getTeam().getHistogram());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHistogramData(DoTaDefineBean define, List<DoTaCompareBean> histograms) {
        // define must be non-null here; its left_color goes to the adapter, and a null define
        // throws an exception that setUp catches.
        GridViewLayout.GridItemAdapter leftHeroAdapter = new HistogramGridAdapter(getContext(), define.getLeft_color());
        histogramGrid.setAdapter(leftHeroAdapter);
        // The histogram list is passed to the adapter without an emptiness check.
        leftHeroAdapter.setData(histograms);
    }

    private void setTeamBaseInfo(DoTaTeamBean playerBean) {
        DoTaTeamBean.DoTaTeamDetailBean left = playerBean.getLeft();
        DoTaTeamBean.DoTaTeamDetailBean right = playerBean.getRight();

        // The description texts are always set, while each side's logo, name, score and KDA are
        // updated only when that side is present.
        descText.setText(playerBean.getDesc());
        subDescText.setText(playerBean.getSub_desc());

        if (left != null) {
            ImageLoader.loadImage(leftTeamIcon, left.getLogo());
            leftTeamName.setText(left.getName());
            leftScoreText.setText(left.getScore());
            leftKdaText.setText(left.getKda());
        }

        if (right != null) {
            ImageLoader.loadImage(rightTeamIcon, right.getLogo());
            rightTeamName.setText(right.getName());

            rightScoreText.setText(right.getScore());
            rightKdaText.setText(right.getKda());
        }
    }

    private void setCompareList(DoTaDefineBean define, DoTaTeamBean playerBean) {
        // Empty compare data returns before define is read, so this is the only path on which a
        // null define is not dereferenced.
        if (playerBean == null || CollectionUtils.isEmpty(playerBean.getCompare())) {
            return;
        }

        compareList.setLayoutManager(new LinearLayoutManager(getContext()));

        int firstColor, secondColor;
        // The exact value "green" gives firstColor leftColor and secondColor rightColor; any other
        // value, or null, swaps them, so "red" makes firstColor rightColor.
        if (define.getLeft_color() != null && isLeftGreen(define.getLeft_color())) {
            firstColor = leftColor;
            secondColor = rightColor;
        } else {
            firstColor = rightColor;
            secondColor = leftColor;
        }
        DoTaHeaderMatchCompareAdapter compareAdapter = new DoTaHeaderMatchCompareAdapter(playerBean.getCompare(), firstColor, secondColor);
        compareList.setAdapter(compareAdapter);
    }

    private boolean isLeftGreen(String color) {
        // This is a case-sensitive exact match, and TextUtils.equals returns false for a null
        // color.
        return TextUtils.equals(color, "green");
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until setUp has stored a result that carries redirect data.
        if (resultData == null || resultData.getRedirect() == null) {
            return;
        }

        // Each side is checked for null before its id is read, so a missing team makes the click
        // do nothing instead of throwing.
        if (v == leftTeamIcon && resultData.getTeam().getLeft() != null) {
            WebActivity.open(getContext(), resultData.getRedirect().getTeam() + resultData.getTeam().getLeft().getId());
        } else if (v == rightTeamIcon && resultData.getTeam().getRight() != null) {
            WebActivity.open(getContext(), resultData.getRedirect().getTeam() + resultData.getTeam().getRight().getId());
        }
    }
}
