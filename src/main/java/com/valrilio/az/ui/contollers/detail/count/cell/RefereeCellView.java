/*
 * Shows a title and one text line of referee names taken from a MatchDataInfoEntry, and reports
 * one impression event for the cell. setUp stores the entry's nav text in lastNav and joins the
 * referee names. onStatistics reads lastNav, so nothing is reported until setUp has accepted an
 * entry with a non-empty nav. The exposed flag is set once a report goes out and is never cleared,
 * so each instance reports at most once.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.RefereeBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.StatisticsListener;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

public class RefereeCellView extends LinearLayout implements CellContract<MatchDataInfoEntry<RefereeBean>>, StatisticsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView, valueView;
    private View lineView;
    private boolean exposed;
    private String lastNav;

    public RefereeCellView(@NonNull Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_pre_match_title, this);
        inflate(getContext(), R.layout.layout_referee_view, this);

        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_value);
        lineView = findViewById(R.id.referee_line);
    }

    public void setLineVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13030, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        lineView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setUp(MatchDataInfoEntry<RefereeBean> o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13031, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // For a null entry, or one whose list count is not above zero, nothing changes: lastNav,
        // the title and the value keep whatever an earlier call set.
        if (o != null && ListUtils.count(o.getList()) > 0) {
            lastNav = o.getNav();
            titleView.setText(o.getNav());
            // An empty nav hides the title and also stores an empty lastNav, which blocks
            // reporting in onStatistics.
            titleView.setVisibility(TextUtils.isEmpty(o.getNav()) ? GONE : VISIBLE);


            List<RefereeBean> list = o.getList();
            // Names are joined with '、' placed before every name but the first. Names A, B, C give
            // "A、B、C", a single name gives just that name, and a null name is appended as the text
            // null.
            String value = "";
            for (int i = 0; i < list.size(); i++) {
                RefereeBean refereeBean = list.get(i);
                if (i != 0) {
                    value += "、";
                }

                value += refereeBean.name;
            }

            valueView.setText(value);
        }
    }

    @Override
    public void onStatistics(StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13032, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three checks must hold: nothing has been reported yet, CbaLabelChecker.check accepts
        // this view, and setUp has stored a non-empty nav.
        if (!exposed && CbaLabelChecker.check(this) && !TextUtils.isEmpty(lastNav)) {
            exposed = true;
            params.setList(lastNav);
            StatisticsReporter.reportImpressView("曝光", "综合内页", params);
        }
    }
}
