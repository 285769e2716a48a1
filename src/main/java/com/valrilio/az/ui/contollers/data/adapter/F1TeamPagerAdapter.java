/*
 * Picks the page fragment for each tab of an F1 team screen, using the tab list and headers from
 * BaseTabPagerAdapter. A tab whose mode is "web" becomes a CommonDataWebFragment on its api_url.
 * Otherwise its key chooses an info, data or news fragment built from that url, a WebFragment, or
 * an empty Fragment for unknown keys. Each call builds a new fragment.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.F1TeamDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.F1TeamInfoFragment;

import java.util.List;

public class F1TeamPagerAdapter extends BaseTabPagerAdapter {
    public F1TeamPagerAdapter(FragmentManager fragmentManager,List<TabBean.ListBean> list) {
        super(fragmentManager,list);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        TabBean.ListBean item=tabs.get(position);
        // Despite its name, this variable holds the tab's key; the tab's mode is read separately
        // below.
        String mode=item.getKey();
        String url=item.getApi_url();
        // The mode is checked first, so a web-mode tab never reaches the switch, whatever its key.
        // The first flag is true here, where the driver adapter passes false.
        if (TextUtils.equals("web",item.getMode())){
            return CommonDataWebFragment.getInstance(new WebParameter(url),"",true,false,true);
        }else {
            // A switch on a String throws NullPointerException when the key is null, and any key
            // not listed falls through to an empty Fragment.
            switch (mode) {
                //资料
                case "info":
                    return F1TeamInfoFragment.newInstance(url);
                    //数据
                case "data":
                    return F1TeamDataFragment.newInstance(url);
                    //新闻
                case "news":
                    // The first flag is true here, where the driver adapter passes false for its
                    // news page.
                    DataNewsFragment fragment = DataNewsFragment.newInstance(url,"球队资料页",true,false);
                    fragment.setType2("F1");
                    fragment.setPageName("F1车队资料页");
                    return fragment;
                    //H5
                case "web":
                    return WebFragment.getInstance(new WebParameter(item.getApi_url()));
                default:
                    return new Fragment();
            }
        }
    }
}
