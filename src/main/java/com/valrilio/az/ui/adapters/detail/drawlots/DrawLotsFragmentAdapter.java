/*
 * Supplies pages for a draw-lots pager. The constructor turns each entry into a fragment once, and
 * getCount and getItem then serve those prebuilt instances by position. Entries of type "text"
 * become web fragments that load the entry's url. Every other type becomes a detail fragment given
 * its type and nav.
 */
package com.valrilio.az.ui.adapters.detail.drawlots;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.drawlots.DrawLotsDetailFragment;
import com.valrilio.az.ui.contollers.detail.drawlots.DrawLotsWebFragment;

import java.util.ArrayList;
import java.util.List;

public class DrawLotsFragmentAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only from the constructor and never changed afterwards, so the page count stays fixed
     * for the adapter's life.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public DrawLotsFragmentAdapter(@NonNull FragmentManager fm, List<DrawLotsEntry.Item> items) {
        super(fm);
        createFragments(items);
    }

    private void createFragments(List<DrawLotsEntry.Item> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 4295, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // A null list yields an adapter with zero pages.
        if (items == null) return;
        // Counts every entry, web or detail, so the index passed to each fragment equals its page
        // position. For example, entries of type text, group and text get indexes 0, 1 and 2.
        int index = 0;
        for (DrawLotsEntry.Item item : items) {
            if (TextUtils.equals(item.type, "text")) {
                //使用webView
                WebParameter webParameter = new WebParameter(item.url);
                fragments.add(DrawLotsWebFragment.getInstance(webParameter, index));
            } else {
                fragments.add(DrawLotsDetailFragment.newInstance(item.type, item.nav, index));
            }
            index++;
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4297, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 4296, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Returns the stored instance, so repeated calls for one position give the same fragment.
        return fragments.get(position);
    }
}
