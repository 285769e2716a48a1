/*
 * Chooses the fragment for each tab of a shoe data pager, using the tabs list held by the base
 * pager adapter. A tab whose mode is "web" becomes a common web page. Other tabs are routed by key
 * to the info, appraisal, player, news or web pages. Any key it does not know gets an empty
 * Fragment.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.ShoesEvaluationFragment;
import com.valrilio.az.ui.contollers.data.fragment.ShoesInfoFragment;
import com.valrilio.az.ui.contollers.data.fragment.ShoesPlayerFragment;

import java.util.List;

public class ShoesTabPagerAdapter extends BaseTabPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShoesTabPagerAdapter(FragmentManager fm, List<TabBean.ListBean> tabs) {
        super(fm, tabs);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // If a replacement for this method is registered through changeQuickRedirect, its fragment
        // is returned and the routing below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8085, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8085, new Class[]{Integer.TYPE}, Fragment.class);
        }
        Fragment fragment;
        int type = -1;
        TabBean.ListBean tab = this.tabs.get(position);
        String key = tab.getKey();
        String url = tab.getApi_url();
        // The mode check comes first, so key "web" only applies to tabs whose mode is something
        // else; those go to a plain WebFragment in case 4.
        if (TextUtils.equals("web", tab.getMode())) {
            return CommonDataWebFragment.getInstance(new WebParameter(url), "", true, false, true);
        }
        // The key must not be null, since switching on a null String throws NullPointerException;
        // a key with no case keeps type at -1.
        switch (key) {
            case "info":
                type = 0;
                break;
            case "appraisal":
                type = 1;
                break;
            case "player":
                type = 2;
                break;
            case "news":
                type = 3;
                break;
            case "web":
                type = 4;
                break;
        }
        switch (type) {
            case 0:
                fragment = ShoesInfoFragment.newInstance(url);
                break;
            case 1:
                fragment = ShoesEvaluationFragment.newInstance(url);
                break;
            case 2:
                fragment = ShoesPlayerFragment.newInstance(url);
                break;
            case 3:
                // The news page is created with both boolean options off, then given a type and a
                // page name before it is returned; the page name is the same string passed to
                // newInstance.
                DataNewsFragment dataNewsFragment = DataNewsFragment.newInstance(url, "球鞋资料页", false, false);
                dataNewsFragment.setType2("球鞋");
                dataNewsFragment.setPageName("球鞋资料页");
                fragment = dataNewsFragment;
                break;

            case 4:
                fragment = WebFragment.getInstance(new WebParameter(tab.getApi_url()));
                break;

            default:
                // An unknown key, such as "video", yields a blank Fragment, so the pager still has
                // a page at that position.
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
