/*
 * Binds an injury entry's two team beans into the inherited team views. setUp sets the title, then
 * passes list entry 0 to bindAwayInjuries, which fills the home name, logo, list and empty view,
 * and entry 1 to bindHomeInjuries, which fills the away ones. Each side gets a new four-column
 * grid and a FootBallInjuryAdapter built from the bean's list and the entry's shared header list.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.ui.contollers.detail.count.cell.InjuryListCell;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallInjuryAdapter;

import java.util.List;

/**
 * 伤病
 */
public class FootBallInjuryListCell extends InjuryListCell<MatchDataInfoEntry<InJuryInfoBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootBallInjuryListCell(Context context) {
        super(context);
    }

    public FootBallInjuryListCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FootBallInjuryListCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes only to the home views: name, logo, a fresh four-span grid and adapter over
     * bean.getList() plus the header list, and the home empty view.
     */
    private void bindAwayInjuries(InJuryInfoBean bean, List<String> list) {
        if (PatchProxy.proxy(new Object[]{bean, list}, this, changeQuickRedirect, false, 13659, new Class[]{InJuryInfoBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        homeName.setText(bean.getName());
        ImageLoader.loadImage(getContext(), homeLogo, bean.getLogo(), (ImageSetting) null);

        final GridLayoutManager lm = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);

        FootBallInjuryAdapter adapter = new FootBallInjuryAdapter(lm, getContext(), bean.getList(), list);

        homeContent.setLayoutManager(lm);
        homeContent.setAdapter(adapter);

        updateEmptyView(bean.getList(), homeEmpty);
    }

    /**
     * Same steps as bindAwayInjuries, aimed at the away name, logo, list and empty view.
     */
    private void bindHomeInjuries(InJuryInfoBean bean, List<String> list) {
        if (PatchProxy.proxy(new Object[]{bean, list}, this, changeQuickRedirect, false, 13660, new Class[]{InJuryInfoBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        awayName.setText(bean.getName());
        ImageLoader.loadImage(getContext(), awayLogo, bean.getLogo(), (ImageSetting) null);
        final GridLayoutManager lm = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);

        FootBallInjuryAdapter adapter = new FootBallInjuryAdapter(lm, getContext(), bean.getList(), list);

        awayContent.setLayoutManager(lm);
        awayContent.setAdapter(adapter);

        updateEmptyView(bean.getList(), awayEmpty);
    }

    @Override
    public void setUp(MatchDataInfoEntry<InJuryInfoBean> matchDataInfo) {
        if (PatchProxy.proxy(new Object[]{matchDataInfo}, this, changeQuickRedirect, false, 13658, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry changes nothing, not even the title.
        if (matchDataInfo == null) return;
        titleView.setText(matchDataInfo.getNav());

        // One try covers both sides. With fewer than two entries, the first side is bound and the
        // get(1) exception is logged, leaving the away views as they were; a null list binds
        // neither side.
        try {
            bindAwayInjuries(matchDataInfo.getList().get(0), matchDataInfo.getHeader());
            bindHomeInjuries(matchDataInfo.getList().get(1), matchDataInfo.getHeader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
