/*
 * Serves a fixed set of three fragments to a ViewPager through FragmentStatePagerAdapter. The
 * constructor builds them at once from the configured navigation labels, and getCount and getItem
 * then only read that list, so the pager gets the same instance for a position each time it asks.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.live.all.HandingListFragment;
import com.valrilio.az.ui.contollers.live.all.ImmediateListFragment;
import com.valrilio.az.ui.contollers.live.all.RemindMatchListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllHomePagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled once in the constructor; its order fixes the page order.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public AllHomePagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
        initFragments();
    }

    private void initFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21276, new Class[0], void.class).isSupported) {
            return;
        }
        // Labels come from the config's match nav map under keys "0", "1" and "4"; a missing key
        // yields null, which is passed on unchanged.
        Map<String, String> navs = ConfigManager.getConfig().matchs.nav;

        fragments.add(ImmediateListFragment.cancelMatchRemind(navs.get("0")));
        fragments.add(HandingListFragment.cancelMatchRemind(navs.get("1")));
        fragments.add(RemindMatchListFragment.newInstance("", navs.get("4"), 2));
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21278, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect,
                false, 21277, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // position must lie in 0..2; anything else makes List.get throw.
        return fragments.get(position);
    }
}
