/*
 * Picks the page fragment for each tab of an F1 driver screen, using the tab list and headers from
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
import com.valrilio.az.ui.contollers.data.fragment.F1DriverDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.F1DriverInfoFragment;

import java.util.List;

public class F1DriverPagerAdapter extends BaseTabPagerAdapter {
    public F1DriverPagerAdapter(FragmentManager fragmentManager,List<TabBean.ListBean> list) {
        super(fragmentManager,list);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        TabBean.ListBean item=tabs.get(position);
        // Despite its name, this variable holds the tab's key; the tab's mode is read separately
        // below.
        String mode=item.getKey();
        String url=item.getApi_url();
        // The mode is checked first, so a web-mode tab never reaches the switch, even if its key
        // is "info" or "data".
        if (TextUtils.equals("web",item.getMode())){
            return CommonDataWebFragment.getInstance(new WebParameter(url),"",false,false,true);
        } else {
            // A switch on a String throws NullPointerException when the key is null.
            switch (mode) {
                //资料
                case "info":
                    return F1DriverInfoFragment.newInstance(url);
                    //数据
                case "data":
                    return F1DriverDataFragment.newInstance(url);
                    //新闻
                case "news":
                    // Both flags here are false. F1TeamPagerAdapter passes true as the first flag,
                    // both here and for its web fragment.
                    DataNewsFragment fragment = DataNewsFragment.newInstance(url,"球员资料页",false,false);
                    fragment.setType2("F1");
                    fragment.setPageName("F1车手资料页");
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
