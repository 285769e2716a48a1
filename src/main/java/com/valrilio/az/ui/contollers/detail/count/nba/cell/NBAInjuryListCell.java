/*
 * Displays an injury list split into home and away halves. setUp sets the title, then passes the
 * first list item and the shared headers to the home binder, and the second item to the away
 * binder. Each binder sets the name and logo, attaches a four-column grid adapter to its own list,
 * and updates that side's empty view from the team's list. The three constructors only forward to
 * the parent, so the cell can be built in code or inflated from a layout.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.ui.contollers.detail.count.cell.InjuryListCell;
import com.valrilio.az.ui.contollers.detail.count.nba.NBAInjuryAdapter;

import java.util.List;

/**
 * NBA 的伤停列表
 *
 */

public class NBAInjuryListCell extends InjuryListCell<MatchDataInfoEntry<InJuryInfoBean>> {
    public NBAInjuryListCell(Context context) {
        super(context);
    }

    public NBAInjuryListCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBAInjuryListCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setUp(MatchDataInfoEntry<InJuryInfoBean> data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getNav());

        // 分成2半，左侧为主队信息，右侧为客队信息
        try {
            InJuryInfoBean leftBean = data.getList().get(0);
            bindHomeTeam(leftBean, data.getHeader());

            InJuryInfoBean rightBean = data.getList().get(1);
            bindAwayTeam(rightBean, data.getHeader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置左侧主队信息
     *
     * @param leftBean
     */
    private void bindHomeTeam(InJuryInfoBean leftBean, List<String> headers) {
        homeName.setText(leftBean.getName());
        ImageLoader.loadImage(getContext(), homeLogo, leftBean.getLogo(), (ImageSetting) null);


        // Each side creates its own layout manager, because a RecyclerView can't share one with
        // another list. The adapter is given the same instance that gets installed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        NBAInjuryAdapter leftInjuryListAdapter = new NBAInjuryAdapter(layoutManager, getContext(), leftBean.getList(), headers);
        homeContent.setLayoutManager(layoutManager);
        homeContent.setAdapter(leftInjuryListAdapter);

        // The empty view is updated after the adapter is set, from the same list the adapter
        // displays.
        updateEmptyView(leftBean.getList(), homeEmpty);
    }

    /**
     * 设置右侧客队信息
     *
     * @param rightBean
     */
    private void bindAwayTeam(InJuryInfoBean rightBean, List<String> headers) {
        awayName.setText(rightBean.getName());
        ImageLoader.loadImage(getContext(), awayLogo, rightBean.getLogo(), (ImageSetting) null);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        NBAInjuryAdapter rightInjuryListAdapter = new NBAInjuryAdapter(layoutManager, getContext(), rightBean.getList(), headers);
        awayContent.setLayoutManager(layoutManager);
        awayContent.setAdapter(rightInjuryListAdapter);

        updateEmptyView(rightBean.getList(), awayEmpty);
    }
}
