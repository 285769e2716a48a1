/*
 * Builds the fragment for each basketball coach tab from the tab list kept by BaseTabPagerAdapter.
 * A web-mode tab opens a generic web fragment. Otherwise the key chooses among the group, news and
 * data pages, and any other key opens a plain WebFragment. Each page gets the tab's api_url, and
 * PatchProxy may answer the call first, in which case its result is returned.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.az.ui.contollers.data.fragment.NBACoachDataNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.NBACoachGroupFragment;
import com.valrilio.az.ui.contollers.data.fragment.NBACoachIntroductionFragment;

import java.util.List;

public class NBACoachPagerAdapter extends BaseTabPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NBACoachPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> list) {
        super(fragmentManager, list);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        char c;
        LazyFragment fragment;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7809, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        TabBean.ListBean listBean = this.tabs.get(position);
        String key = listBean.getKey();
        if (key == null) {
            // A null key becomes empty so that the hashCode switch below can run. An empty key
            // then matches nothing and leads to the WebFragment.
            key = "";
        }
        String api_url = listBean.getApi_url();
        if (TextUtils.equals("web", listBean.getMode())) {
            return CommonDataWebFragment.getInstance(new WebParameter(api_url), "\u7bee\u7403\u6559\u7ec3\u4e3b\u9875", false, false);
        }
        // Hash and then equals map group to 0, news to 1 and data to 2. Everything else, including
        // a matching hash whose string is not equal, gives 65535.
        switch (key.hashCode()) {
            case 3076010:
                if (key.equals("data")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 3377875:
                if (key.equals("news")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 98629247:
                if (key.equals("group")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        if (c == 0) {
            fragment = NBACoachGroupFragment.newInstance(api_url);
        } else if (c == 1) {
            // The news page is given a page name and the basketball type before it is returned.
            NBACoachDataNewsFragment newsFragment = NBACoachDataNewsFragment.newInstanceWithUrl(api_url);
            fragment = newsFragment;
            newsFragment.setPageName("\u6559\u7ec3\u8d44\u6599\u9875");
            newsFragment.setType2("basketball");
        } else if (c != 2) {
            fragment = WebFragment.getInstance(new WebParameter(api_url));
        } else {
            fragment = NBACoachIntroductionFragment.newInstance(api_url);
        }
        return fragment;
    }
}
