/*
 * Shows hero rankings for one ranking type, with one indicator tab per hero group and a grid of
 * that group's heroes. setUp builds the tabs from the content list and finds the starting tab by
 * matching the default label against group names. It then fills the grid, and selecting another
 * tab refills the grid from the stored data. resolveTypeCode maps the type's name to a code that
 * sets both the grid's column count and the adapter's type.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.hero.LOLHeroBPInfo;
import com.valrilio.az.entries.hero.LOLHeroStrategyInfo;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.HeroTabListAdapter;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.LOLHeroStrategyTableAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class LOLHeroStrategyCell extends BaseViewCell<LOLHeroStrategyInfo.HeroRankTypeInfo> implements Indicator.OnItemSelectedListener {

    /**
     * These codes come from resolveTypeCode and are handed to the table adapter. TYPE_LEVEL gives
     * the grid 6 columns, and every other code gives 5.
     */
    public final static int TYPE_LEVEL = 1;
    public final static int TYPE_WIN = 2;
    public final static int TYPE_SHOW = 3;
    public final static int TYPE_BAN = 4;

    private RecyclerView recyclerView;
    private ScrollIndicatorView indicatorView;

    /**
     * Data from the last setUp; tab selections index into its content list.
     */
    private LOLHeroStrategyInfo.HeroRankTypeInfo rankTypeInfo;
    private LOLHeroStrategyTableAdapter tableAdapter;
    private HeroInfoIndicatorAdapter indicatorAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Kept so initViews can pass it on if setIconViewModel ran before the adapter existed.
     */
    private String modelName;

    public LOLHeroStrategyCell(@NonNull Context context) {
        super(context);
    }

    public LOLHeroStrategyCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LOLHeroStrategyCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.cell_lol_hero_strategy, this);
        recyclerView = findViewById(R.id.recycleview);
        indicatorView = findViewById(R.id.indicator_view);
        initViews();
    }

    private void initViews() {
        layoutManager = new GridLayoutManager(getContext(), 6);
        indicatorAdapter = new HeroInfoIndicatorAdapter();
        recyclerView.setLayoutManager(layoutManager);
        // Type-1 cells span 2 columns and the rest span 1. With 6 columns a row holds one such
        // cell plus four others; with 5 columns it holds one plus three. tableAdapter is read only
        // at layout time, after it is assigned below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (tableAdapter.getCellType(position) == 1) {
                    return 2;
                }
                return 1;
            }
        });
        tableAdapter = createTableAdapter(layoutManager);
        tableAdapter.setIconViewModel(modelName);
        recyclerView.setAdapter(tableAdapter);

        indicatorView.setOnItemSelectListener(this);
        indicatorView.setAdapter(indicatorAdapter);
    }

    /**
     * Public and overridable, so a subclass can supply a different adapter on the same layout
     * manager.
     */
    public LOLHeroStrategyTableAdapter createTableAdapter(GridLayoutManager layoutManager) {
        return new LOLHeroStrategyTableAdapter(layoutManager, getContext());
    }

    private void setIndicatorInfo(LOLHeroStrategyInfo.Content content) {
        if (content != null) {
            List<LOLHeroStrategyInfo.HeroInfo> list = content.getList();
            indicatorAdapter.setData(list);
        } else {
            // A null content gives the indicator an empty list, so the previous tabs do not
            // remain.
            indicatorAdapter.setData(new ArrayList<>());
        }
    }

    @Override
    public void setUp(LOLHeroStrategyInfo.HeroRankTypeInfo rankTypeInfo) {
        this.rankTypeInfo = rankTypeInfo;
        if (rankTypeInfo == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            setIndicatorInfo(rankTypeInfo.getContent());
            // infoList stays null when there are no groups, and setHeroInfo then hides the grid.
            List<LOLHeroBPInfo.HeroBPInfo> infoList = null;
            int defPosition = 0;
            if (rankTypeInfo.getContent() != null && !CollectionUtils.isEmpty(rankTypeInfo.getContent().getList())) {
                // The first group whose name equals default_label becomes the starting tab. For
                // names A, B, C and label B that is position 1; with no match it is position 0.
                String select = rankTypeInfo.getContent().getDefault_label();
                for (int i = 0; i < rankTypeInfo.getContent().getList().size(); i++) {
                    String name = rankTypeInfo.getContent().getList().get(i).getName();
                    if (TextUtils.equals(name, select)) {
                        defPosition = i;
                        break;
                    }
                }
                infoList = rankTypeInfo.getContent().getList().get(defPosition).getList();
            }
            setHeroInfo(rankTypeInfo.getHeader(), infoList, rankTypeInfo.getName());
            // The grid is already filled for defPosition before the indicator moves there.
            indicatorView.setCurrentItem(defPosition);
        }
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        if (rankTypeInfo != null && rankTypeInfo.getContent() != null && select != preSelect) {
            // select indexes the same content list that setIndicatorInfo built the tabs from.
            setHeroInfo(rankTypeInfo.getHeader(), rankTypeInfo.getContent().getList().get(select).getList(), rankTypeInfo.getName());
        }
    }

    /**
     * 设置英雄统计信息
     */
    public void setHeroInfo(List<String> header, List<LOLHeroBPInfo.HeroBPInfo> dataList, String typeName) {
        // The win-rate label, for example, gives TYPE_WIN and 5 columns. An empty or null dataList
        // hides the grid, but the adapter still receives the type, header and data.
        int type = resolveTypeCode(typeName);
        layoutManager.setSpanCount(type == TYPE_LEVEL ? 6 : 5);
        tableAdapter.setType(type);
        tableAdapter.setHeader(header);
        tableAdapter.setData(dataList);
        recyclerView.setVisibility(CollectionUtils.isEmpty(dataList) ? GONE : VISIBLE);
    }


    public void setIconViewModel(String modelName) {
        this.modelName = modelName;
        // Before initViews creates the adapter, the name is only stored.
        if (tableAdapter != null) {
            tableAdapter.setIconViewModel(modelName);
        }
    }

    public static class HeroInfoIndicatorAdapter extends HeroTabListAdapter<LOLHeroStrategyInfo.HeroInfo> {

        /**
         * Private, so only this cell creates it. Each tab is titled by its group's name and is 65
         * dp wide.
         */
        private HeroInfoIndicatorAdapter() {
        }

        @Override
        public String getTitle(int position) {
            return getData().get(position).getName();
        }

        @Override
        public int getItemWidth() {
            return ScreenUtils2.dpToPx(App.getContext(), 65);
        }

        @Override
        public int getTextSize() {
            return 13;
        }
    }

    /**
     * Names are compared exactly, and the win-rate name comes from LabelDecoder. A null or
     * unrecognized name falls back to TYPE_LEVEL.
     */
    public static int resolveTypeCode(String typeName) {
        if (TextUtils.equals("层级", typeName)) {
            return TYPE_LEVEL;
        } else if (TextUtils.equals(LabelDecoder.getWinRateLabel(), typeName)) {
            return TYPE_WIN;
        } else if (TextUtils.equals("登场率", typeName)) {
            return TYPE_SHOW;
        } else if (TextUtils.equals("禁用率", typeName)) {
            return TYPE_BAN;
        }
        return TYPE_LEVEL;
    }
}
