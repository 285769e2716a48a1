/*
 * Adapts the odds-analysis section of a guess-model detail bean to the exponent chart's data
 * interface. It returns the Y labels, X labels and data points by delegating each call to the bean
 * given at construction. Nothing is cached here, so each call reflects what the bean returns at
 * that time.
 */
package com.valrilio.az.ui.adapters.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.guess.ExponentEntity;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.views.guess.exponent.ExponentDataProvider;

import java.util.List;

public class ExponentChartDataProvider implements ExponentDataProvider<ExponentEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null: every getter dereferences it whenever no redirect handles the call.
     */
    private GuessModelDetailEntity.OddsAnalBean oddsAnal;

    public ExponentChartDataProvider(GuessModelDetailEntity.OddsAnalBean oddsAnal2) {
        this.oddsAnal = oddsAnal2;
    }

    @Override
    public List<String> getYLabels() {
        // When the PatchProxy redirect reports the call as supported, its result is returned
        // instead of the bean's list and the bean is not read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5148, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return this.oddsAnal.getY();
    }

    @Override
    public List<String> getXLabels() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5150, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return this.oddsAnal.getX();
    }

    @Override
    public List<ExponentEntity> getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5149, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return this.oddsAnal.getList();
    }
}
