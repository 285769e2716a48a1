/*
 * Adapts the org section of a guess-model detail bean to the agency chart's data interface. It
 * hands the chart its Y labels, X labels and data points by delegating to the bean passed in at
 * construction. No copy or cache is kept here, so each call reads whatever the bean returns at
 * that moment.
 */
package com.valrilio.az.ui.adapters.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.guess.AgencyAdjustmentEntity;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.views.guess.agency.AgencyDataProvider;

import java.util.List;

public class AgencyChartDataProvider implements AgencyDataProvider<AgencyAdjustmentEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null: every getter dereferences it whenever no redirect handles the call.
     */
    private GuessModelDetailEntity.OrgBean org;

    public AgencyChartDataProvider(GuessModelDetailEntity.OrgBean org2) {
        this.org = org2;
    }

    @Override
    public List<String> getYLabels() {
        // When the PatchProxy redirect reports the call as supported, its result is returned in
        // place of the bean's list and the bean is not touched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5145, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return this.org.getY();
    }

    @Override
    public List<String> getXLabels() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5147, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return this.org.getX();
    }

    @Override
    public List<AgencyAdjustmentEntity> getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5146, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return this.org.getList();
    }
}
