/*
 * Provides a fixed two-tab pager. The tab titles are added in the constructor, getViewForTab
 * renders each title into a reusable TextView, and getFragmentForPage picks the page by position.
 * Page 0 is a GuessRecordFragment for the stored account user code, and page 1 is a
 * GuessCommendListFragment with an empty TabModel.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessCommendListFragment;
import com.valrilio.az.ui.contollers.guess2.GuessRecordFragment;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class GuessTabPagerAdapter2 extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only in the constructor, so getCount reports 2.
     */
    private List<String> tabTitles = new ArrayList<>();

    public GuessTabPagerAdapter2(FragmentManager fragmentManager) {
        super(fragmentManager);
        tabTitles.add("方案记录");
        tabTitles.add("已购方案");
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4570, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.tabTitles != null ? this.tabTitles.size() : 0;
    }

    @Override
    public View getViewForTab(int i, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), convertView, container}, this, changeQuickRedirect, false, 4571, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A recycled view is reused when one is given, and inflation happens only when none is.
        // The root of tab_data_top must be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top, container, false);
        }
        TextView textTv = (TextView) convertView;
        // Each tab is at least 50 dp wide. dp6 holds 12 dp, which is applied as left and right
        // padding whatever the title length.
        textTv.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
        int dp6 = ScreenUtils2.dpToPx(container.getContext(), 12);
        textTv.setPadding(dp6, 0, dp6, 0);
        textTv.setText(this.tabTitles.get(i));
        return textTv;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4572, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (position == 0) {
            // The user code is read from settings under account_String_userCode and defaults to
            // "0" when absent.
            return GuessRecordFragment.newInstance("jingcai", LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"), true, "");
        } else if (position == 1) {
            return GuessCommendListFragment.newInstance("expert", "", "", new GuessCommendListFragment.TabModel(), "");
        }
        // Any position other than 0 or 1 falls back to the same record page as position 0.
        return GuessRecordFragment.newInstance("jingcai", LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"), true, "");
    }
}
