/*
 * Renders the recent-performance block of a pre-match analysis entity. init2 inflates the bound
 * layout once, and setUp then fills the title, the two team headers, a KDA comparison, a vertical
 * contrast list and a histogram. Each section helper hides only its own view when its data is null
 * or empty, so sections appear independently of one another. Team logos and names open a link
 * built from the redirect team URL plus the team id, trying an in-app page first and otherwise a
 * web page.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutKogPrePerformanceBinding;
import com.valrilio.az.entries.game.KogPreAnalysisEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.kog.adapter.KOGRecnetCompreViewHolder;
import com.valrilio.az.ui.contollers.detail.count.kog.adapter.KOGTeamHistogramAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;

import java.util.List;

/**
 * 王者荣耀赛前分析下的最近表现item
 */
public class KOGRecentPerformanceCell extends BaseViewCell<KogPreAnalysisEntity> {
    /**
     * Assigned by init2; setUp and every helper dereference it, so setUp must not run before
     * init2.
     */
    private LayoutKogPrePerformanceBinding binding;

    public KOGRecentPerformanceCell(@NonNull Context context) {
        super(context);
    }

    public KOGRecentPerformanceCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGRecentPerformanceCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        // Passing true attaches the inflated root directly as a child of this cell.
        binding = LayoutKogPrePerformanceBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void setUp(KogPreAnalysisEntity entity) {
        // A missing entity or recent block hides the whole cell and returns early, leaving earlier
        // bound content in the views untouched.
        if (entity == null || entity.getRecent() == null) {
            setVisibility(GONE);
            return;
        }
        // Visibility is reset explicitly because an earlier setUp call on the same cell may have
        // set it to GONE.
        setVisibility(VISIBLE);
        KogPreAnalysisEntity.RecentBean recent = entity.getRecent();
        binding.title.setText(recent.getNav());
        binding.subTitle.setText(recent.getNav_tips());

        // Without a redirect, teamUrl is null and the click listeners below ignore taps.
        String teamUrl = entity.getRedirect() != null ? entity.getRedirect().getTeam() : null;
        // When teams is null, the team views are not cleared and keep any values from a previous
        // bind.
        if (entity.getTeams() != null) bindTeams(entity.getTeams(), teamUrl);
        // Kda 数据
        setKdaData(recent.getKda());
        setContrastData(recent.getContrast());
        setColumnData(recent.getColumn());
    }

    /**
     * Passed as the source page label to both the in-app and the web page openers.
     */
    private String getPageName() {
        return "综合内页_数据_赛前分析";
    }

    /**
     * 绑定两边的队伍。
     */
    private void bindTeams(KogPreAnalysisEntity.TeamBean teams, String teamUrl) {
        KogPreAnalysisEntity.TeamItemBean left = teams.getLeft();
        KogPreAnalysisEntity.TeamItemBean right = teams.getRight();
        if (left != null) {
            // The listener captures teamUrl and this side's team; the link is the URL prefix with
            // the team id appended, so prefix "x?id=" and id 12 give "x?id=12".
            View.OnClickListener listener = v -> {
                if (!TextUtils.isEmpty(teamUrl)) openLink(teamUrl + left.getId());
            };
            ImageLoader.loadImage(binding.leftIcon, left.getLogo());
            binding.leftName.setText(left.getName());
            binding.leftName.setOnClickListener(listener);
            binding.leftIcon.setOnClickListener(listener);
        }
        if (right != null) {
            View.OnClickListener listener = v -> {
                if (!TextUtils.isEmpty(teamUrl)) openLink(teamUrl + right.getId());
            };
            ImageLoader.loadImage(binding.rightIcon, right.getLogo());
            binding.rightName.setText(right.getName());
            binding.rightName.setOnClickListener(listener);
            binding.rightIcon.setOnClickListener(listener);
        }
    }

    /**
     * 根据参数打开相应的链接
     */
    private void openLink(String url) {
        // openLocalPage reports whether it handled the URL; only a false result falls through to
        // WebActivity.
        if (!TextUtils.isEmpty(url)) {
            if (!WebToAppPage.openLocalPage(getContext(), url, getPageName())) {
                WebActivity.open(getContext(), url, getPageName());
            }
        }
    }

    /**
     * 设置两队的KDA
     */
    private void setKdaData(KogPreAnalysisEntity.KdaBean kda) {
        if (kda == null) {
            binding.kdaGroup.setVisibility(GONE);
        } else {
            binding.kdaGroup.setVisibility(VISIBLE);
            binding.leftScore.setText(kda.getLeft());
            binding.leftEachScore.setText(kda.getLeft_tips());
            binding.rightScore.setText(kda.getRight());
            binding.rightEachScore.setText(kda.getRight_tips());
            binding.centerName.setText(kda.getLabel());

            int grayColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff);
            int blackColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
            // Missing or non-numeric scores parse as 0, so "3.5" against "abc" compares 3.5 > 0,
            // and the left side is drawn dark and the right side grey.
            float left = ParseUtils.parseFloatOrDefault(kda.getLeft(), 0.0F);
            float right = ParseUtils.parseFloatOrDefault(kda.getRight(), 0.0F);
            if (left > right) {
                binding.leftScore.setTextColor(blackColor);
                binding.leftEachScore.setTextColor(blackColor);
                binding.rightScore.setTextColor(grayColor);
                binding.rightEachScore.setTextColor(grayColor);
            } else if (left < right) {
                binding.leftScore.setTextColor(grayColor);
                binding.leftEachScore.setTextColor(grayColor);
                binding.rightScore.setTextColor(blackColor);
                binding.rightEachScore.setTextColor(blackColor);
            } else {
                binding.leftScore.setTextColor(blackColor);
                binding.leftEachScore.setTextColor(blackColor);
                binding.rightScore.setTextColor(blackColor);
                binding.rightEachScore.setTextColor(blackColor);
            }
        }
    }

    /**
     * 设置底部的数据对比
     *
     * @param contrast 底部数据对比
     */
    private void setContrastData(List<KogPreAnalysisEntity.CompareBean> contrast) {
        if (CollectionUtils.isEmpty(contrast)) {
            binding.compareProgressData.setVisibility(GONE);
        } else {
            binding.compareProgressData.setVisibility(VISIBLE);
            // A new adapter is created on every setUp, replacing any earlier one, and each list
            // item gets its own view holder.
            BaseRecyclerViewAdapter<KogPreAnalysisEntity.CompareBean, KOGRecnetCompreViewHolder> adapter = new BaseRecyclerViewAdapter<KogPreAnalysisEntity.CompareBean, KOGRecnetCompreViewHolder>() {
                @Override
                public KOGRecnetCompreViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                    return new KOGRecnetCompreViewHolder(parent);
                }
            };
            // The layout manager is also replaced on each bind, so the list always stacks
            // vertically.
            binding.compareProgressData.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setDataList(contrast);
            binding.compareProgressData.setAdapter(adapter);
        }
    }

    /**
     * 设置柱状图
     */
    private void setColumnData(List<KogPreAnalysisEntity.CompareBean> column) {
        if (CollectionUtils.isEmpty(column)) {
            binding.histogram.setVisibility(GONE);
        } else {
            binding.histogram.setVisibility(VISIBLE);
            // The histogram likewise gets a fresh adapter per bind, with the whole column list as
            // its data.
            KOGTeamHistogramAdapter adapter = new KOGTeamHistogramAdapter(getContext());
            adapter.setData(column);
            binding.histogram.setAdapter(adapter);
        }
    }

}
