/*
 * Renders a head-to-head player comparison for a DotA analysis result: a team header, a horizontal
 * tab of player pairs, and, for the chosen pair, their names, KDA, hero win-rate grids, two
 * percentage rings and a per-stat compare list. init2 inflates the layout and caches each view
 * once. setUp stores the result, fills the header, builds the tab and shows the first pair. Both a
 * tab tap and the default first pair go through setPlayerDetailInfo, which records selectedPlayer
 * and redraws every pair-specific view. Icon clicks read resultData and selectedPlayer to open a
 * web page, so they act only after setUp has run.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaAnalysisResultBean;
import com.valrilio.az.entries.detail.count.dota.DoTaCompareBean;
import com.valrilio.az.entries.detail.count.dota.DoTaDefineBean;
import com.valrilio.az.entries.detail.count.dota.DoTaPlayerBean;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.detail.count.dota.adapter.DoTaPerCompareAdapter;
import com.valrilio.az.ui.contollers.detail.count.dota.adapter.DoTaPlayerPositionAdapter;
import com.valrilio.az.ui.contollers.detail.count.dota.adapter.HeroGridAdapter;
import com.valrilio.az.ui.views.GridViewLayout;
import com.valrilio.az.ui.views.progress.RingProgressBar;
import com.valrilio.az.ui.views.recycler.DividerItemDecoration;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * dota对战
 *
 * @filename: DoTaAnalysisPlayerCompareCell
 */

public class DoTaAnalysisPlayerCompareCell extends FrameLayout implements CellContract<DoTaAnalysisResultBean>, View.OnClickListener {

    private ImageView leftTeamIcon;
    private ImageView rightTeamIcon;

    private TextView leftTeamName;
    private TextView rightTeamName;

    private TextView descText;
    private TextView subDescText;

    private RecyclerView playerTab;

    private ImageView leftPlayerIcon;
    private ImageView rightPlayerIcon;

    private TextView leftPlayerName;
    private TextView rightPlayerName;

    private TextView leftPlayerKda;
    private TextView rightPlayerKda;

    private TextView heroDescText;
    private TextView heroSubDescText;

    private GridViewLayout leftHeroGrid;
    private GridViewLayout rightHeroGrid;

    private TextView pieLabel;
    private RingProgressBar leftProgress;
    private RingProgressBar rightProgress;

    private RecyclerView compareList;

    /**
     * The last result passed to setUp, kept because setPieRate, setPerCompareData and onClick read
     * its define and redirect data after binding.
     */
    private DoTaAnalysisResultBean resultData;

    /**
     * These two theme colors are resolved once in init2; which ring or side gets which color
     * depends on the result's left_color value.
     */
    private int leftColor, rightColor;
    /**
     * The pair currently shown, whose player ids build the player links in onClick; it is assigned
     * even when null.
     */
    private DoTaPlayerBean.PlayerDetailBean selectedPlayer;

    public DoTaAnalysisPlayerCompareCell(@NonNull Context context) {
        this(context, null);
    }

    public DoTaAnalysisPlayerCompareCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoTaAnalysisPlayerCompareCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setUp looks up no views itself, so every constructor path reaches this call and inflates
        // and caches the views before any binding.
        init2();
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.cell_dota_analysis_player_compare, this);

        leftTeamIcon = findViewById(R.id.iv_left_team_icon);
        rightTeamIcon = findViewById(R.id.iv_right_team_icon);

        leftTeamName = findViewById(R.id.tv_left_team_name);
        rightTeamName = findViewById(R.id.tv_right_team_name);

        descText = findViewById(R.id.tv_desc);
        subDescText = findViewById(R.id.tv_sub_desc);

        playerTab = findViewById(R.id.rv_player_tab);

        leftPlayerIcon = findViewById(R.id.iv_left_player_icon);
        rightPlayerIcon = findViewById(R.id.iv_right_player_icon);

        leftPlayerName = findViewById(R.id.tv_left_player_name);
        rightPlayerName = findViewById(R.id.tv_right_player_name);

        leftPlayerKda = findViewById(R.id.tv_left_player_kda);
        rightPlayerKda = findViewById(R.id.tv_right_player_kda);

        heroDescText = findViewById(R.id.tv_hero_desc);
        heroSubDescText = findViewById(R.id.tv_hero_sub_desc);

        leftHeroGrid = findViewById(R.id.gv_left_hero);
        rightHeroGrid = findViewById(R.id.gv_right_hero);

        pieLabel = findViewById(R.id.tv_pie_label);
        leftProgress = findViewById(R.id.progress_left);
        rightProgress = findViewById(R.id.progress_right);

        compareList = findViewById(R.id.rv_data_compare);

        // Draws dividers between the horizontally laid out position tabs, tinted by a theme color.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), LinearLayout.HORIZONTAL);
        dividerDecoration.setColor(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_333333));
        playerTab.addItemDecoration(dividerDecoration);

        leftColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        rightColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);

        leftTeamIcon.setOnClickListener(this);
        rightTeamIcon.setOnClickListener(this);

        leftPlayerIcon.setOnClickListener(this);
        rightPlayerIcon.setOnClickListener(this);

        leftProgress.setTextFill(true);
        rightProgress.setTextFill(true);
    }

    @Override
    public void setUp(DoTaAnalysisResultBean data) {
        // Without player data nothing changes, and resultData keeps any earlier value.
        if (data == null || data.getPlayer() == null) {
            return;
        }
        // Any runtime exception while binding is printed and swallowed, so the cell can be left
        // partly filled instead of crashing.
        try {
            resultData = data;
            setTeamBaseInfo(data.getPlayer());
            setPlayerPositionTab(data.getPlayer());
            // The first player pair is shown by default when the list is not empty.
            if (data.getPlayer() != null && !CollectionUtils.isEmpty(data.getPlayer().getList())) {
                setPlayerDetailInfo(data.getPlayer().getList().get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTeamBaseInfo(DoTaPlayerBean playerBean) {
        DoTaPlayerBean.PlayerLogoBean left = playerBean.getLeft();
        DoTaPlayerBean.PlayerLogoBean right = playerBean.getRight();

        // The description texts are set unconditionally, while each side's logo and name are
        // updated only when that side exists, so a missing side keeps what the view showed before.
        descText.setText(playerBean.getDesc());
        subDescText.setText(playerBean.getSub_desc());

        if (left != null) {
            ImageLoader.loadImage(leftTeamIcon, left.getLogo());
            leftTeamName.setText(left.getName());
        }

        if (right != null) {
            ImageLoader.loadImage(rightTeamIcon, right.getLogo());
            rightTeamName.setText(right.getName());
        }
    }

    private void setPlayerPositionTab(DoTaPlayerBean playerBean) {
        // With no players, the tab keeps its previous adapter and no new click listener is
        // attached.
        if (playerBean == null || CollectionUtils.isEmpty(playerBean.getList())) {
            return;
        }

        // A new adapter is created on every setUp, and the listener below captures this
        // playerBean, so a tapped position indexes the same list the tab displays.
        DoTaPlayerPositionAdapter positionAdapter = new DoTaPlayerPositionAdapter(playerBean.getList());
        playerTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        playerTab.setAdapter(positionAdapter);

        positionAdapter.setOnItemClickListener(new HFAdapter
                .OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // The detail views are redrawn first, and then the tab highlight moves to the
                // tapped position.
                setPlayerDetailInfo(playerBean.getList().get(position));
                positionAdapter.setSelectedPosition(position);
            }
        });
    }

    private void setPlayerDetailInfo(DoTaPlayerBean.PlayerDetailBean playerDetail) {
        // This is stored before the null check so that onClick always refers to the pair last
        // requested.
        selectedPlayer = playerDetail;
        if (playerDetail == null) {
            return;
        }

        // Each section guards its own missing data, so one absent section does not stop the others
        // from drawing.
        setPlayerInfo(playerDetail);
        setHeroWinRate(playerDetail.getHero());
        setPieRate(playerDetail.getPie());
        setPerCompareData(playerDetail.getCompare());
    }

    private void setPlayerInfo(DoTaPlayerBean.PlayerDetailBean playerDetail) {
        DoTaPlayerBean.PlayerDescBean left = playerDetail.getLeft();
        DoTaPlayerBean.PlayerDescBean right = playerDetail.getRight();
        if (left != null) {
            ImageLoader.loadImage(leftPlayerIcon, left.getPlayer_logo());
            leftPlayerName.setText(left.getPlayer());
            leftPlayerKda.setText(left.getKda());
        }

        if (right != null) {
            ImageLoader.loadImage(rightPlayerIcon, right.getPlayer_logo());
            rightPlayerName.setText(right.getPlayer());
            rightPlayerKda.setText(right.getKda());
        }
    }

    private void setHeroWinRate(DoTaPlayerBean.HeroBean heroBean) {
        if (heroBean == null) {
            return;
        }

        heroDescText.setText(heroBean.getDesc());
        heroSubDescText.setText(heroBean.getSub_desc());

        // The adapter is built with the raw list, while setData receives the padded list; a side
        // with an empty list keeps its previous grid.
        if (!CollectionUtils.isEmpty(heroBean.getLeft())) {
            GridViewLayout.GridItemAdapter leftHeroAdapter = new HeroGridAdapter(getContext(), heroBean.getLeft());
            leftHeroGrid.setAdapter(leftHeroAdapter);
            // For example, two left heroes A and B become [A, B, null].
            leftHeroAdapter.setData(buildHeroRates(heroBean.getLeft(), false));
        }

        if (!CollectionUtils.isEmpty(heroBean.getRight())) {
            GridViewLayout.GridItemAdapter rightHeroAdapter = new HeroGridAdapter(getContext(), heroBean.getRight());
            rightHeroGrid.setAdapter(rightHeroAdapter);
            // For example, two right heroes A and B become [A, B, null], which is then reversed to
            // [null, B, A].
            rightHeroAdapter.setData(buildHeroRates(heroBean.getRight(), true));
        }
    }

    // Pads a non-empty list with nulls up to three slots; the right side is shown mirrored.
    private List<DoTaPlayerBean.HeroRateBean> buildHeroRates(List<DoTaPlayerBean.HeroRateBean> rates, boolean right) {
        List<DoTaPlayerBean.HeroRateBean> finalRates = new ArrayList<>();
        // An empty input returns an empty list with no padding, and a list of more than three
        // entries is kept whole, because the loop only adds while the size is below 3.
        if (!rates.isEmpty()) {
            finalRates.addAll(rates);
            for (int i = finalRates.size(); i < 3; i++) {
                finalRates.add(null);
            }
        }

        if (right) {
            Collections.reverse(finalRates);
        }

        return finalRates;
    }

    private void setPieRate(DoTaPlayerBean.PieBean pieBean) {
        if (pieBean == null) {
            return;
        }

        pieLabel.setText(pieBean.getLabel());

        // Each side's string is parsed to a float with 0 as the default and drawn on its own ring.
        leftProgress.setProgress(ParseUtils.parseFloatOrDefault(pieBean.getLeft(), 0), false);
        rightProgress.setProgress(ParseUtils.parseFloatOrDefault(pieBean.getRight(), 0), false);

        // The float is concatenated directly, so "55" shows as "55.0%" and "12.5" as "12.5%".
        leftProgress.setShowText(ParseUtils.parseFloatOrDefault(pieBean.getLeft(), 0) + "%");
        rightProgress.setShowText(ParseUtils.parseFloatOrDefault(pieBean.getRight(), 0) + "%");

        DoTaDefineBean defineBean = resultData.getDefine();

        // Only the exact string "green" keeps the theme order, with the left ring getting
        // leftColor; any other value, or a missing define, swaps the colors, so "red" gives the
        // left ring rightColor.
        if (defineBean != null && TextUtils.equals(defineBean.getLeft_color(), "green")) {
            leftProgress.setRingColor(leftColor);
            rightProgress.setRingColor(rightColor);
        } else {
            leftProgress.setRingColor(rightColor);
            rightProgress.setRingColor(leftColor);
        }
    }

    private void setPerCompareData(List<DoTaCompareBean> compareBeans) {
        // Clearing the adapter keeps an earlier pair's rows from staying on screen when the new
        // pair has no compare data.
        if (CollectionUtils.isEmpty(compareBeans)) {
            compareList.setAdapter(null);
            return;
        }
        compareList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The raw left_color string, or null when there is no define, goes to the adapter, which
        // makes its own color choice.
        DoTaPerCompareAdapter perCompareAdapter = new DoTaPerCompareAdapter(compareBeans, resultData.getDefine() != null ? resultData.getDefine().getLeft_color() : null);
        compareList.setAdapter(perCompareAdapter);
    }

    @Override
    public void onClick(View v) {
        // Without redirect prefixes no link can be built, so clicks before setUp, or on a result
        // without redirect data, do nothing.
        if (resultData == null || resultData.getRedirect() == null) {
            return;
        }

        // Each link is a redirect prefix joined with an id. Team links read resultData's team data
        // and player links read selectedPlayer, and an exception from missing data is printed and
        // the click ignored.
        try {
            if (v == leftTeamIcon) {
                WebActivity.open(getContext(), resultData.getRedirect().getTeam() + resultData.getTeam().getLeft().getId());
            } else if (v == rightTeamIcon) {
                WebActivity.open(getContext(), resultData.getRedirect().getTeam() + resultData.getTeam().getRight().getId());
            } else if (v == leftPlayerIcon) {
                WebActivity.open(getContext(), resultData.getRedirect().getPlayer() + selectedPlayer.getLeft().getPlayer_id());
            } else if (v == rightPlayerIcon) {
                WebActivity.open(getContext(), resultData.getRedirect().getPlayer() + selectedPlayer.getRight().getPlayer_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
