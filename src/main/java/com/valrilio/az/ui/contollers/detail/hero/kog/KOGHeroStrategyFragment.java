/*
 * Shows one hero strategy tab by reusing the parent strategy fragment's rendering with its own
 * cell layout. The bean is stored at creation or through setBean; loadData renders it once the
 * fragment loads, while setBeanAndRefresh swaps it and redraws at once.
 */
package com.valrilio.az.ui.contollers.detail.hero.kog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.hero.LOLHeroStrategyObjBean;
import com.valrilio.az.ui.contollers.detail.hero.lol.LOLHeroStrategyFragment;

public class KOGHeroStrategyFragment extends LOLHeroStrategyFragment {

    /**
     * Shared by all instances; each method hands it to PatchProxy.proxy along with its own numeric
     * id, and a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static KOGHeroStrategyFragment newInstance(LOLHeroStrategyObjBean bean) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 14563, new Class[]{LOLHeroStrategyObjBean.class},  KOGHeroStrategyFragment.class);
        if (patchProxyResult.isSupported) {
            return (KOGHeroStrategyFragment) patchProxyResult.result;
        }


        KOGHeroStrategyFragment fragment = new KOGHeroStrategyFragment();
        // Stored before the fragment is attached, so loadData can render it later.
        fragment.setBean(bean);
        return fragment;
    }

    @Override
    public void loadData() {
        if(PatchProxy.proxy(new Object[]{}, this,changeQuickRedirect,false,14564,new Class[]{},Void.TYPE).isSupported) {
            return;
        }

        // With no bean nothing is drawn and no empty state is shown.
        if(bean != null) {
            showStrategy(bean);
        }
    }

    public void setBeanAndRefresh(LOLHeroStrategyObjBean bean) {
        if(PatchProxy.proxy(new Object[]{bean}, this,changeQuickRedirect,false,14565,new Class[]{LOLHeroStrategyObjBean.class},Void.TYPE).isSupported) {
            return;
        }
        // Stored first so that a later loadData shows this same bean.
        setBean(bean);
        showStrategy(bean);
    }

    public void setBean(LOLHeroStrategyObjBean bean) {
        this.bean = bean;
    }


    @Override
    public int getLayoutId() {
        // Only this layout differs from the parent's rendering.
        return R.layout.layout_kog_hero_strategy_cell;
    }

}
