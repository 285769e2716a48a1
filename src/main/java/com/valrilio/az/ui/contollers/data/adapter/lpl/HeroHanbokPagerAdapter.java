/*
 * Supplies the indicator pager with one tab per TabItem, copied at construction, and picks each
 * page's fragment by the item's mode and key. Tab views are centred TextViews showing the item's
 * name, reused when the indicator hands back a TextView. Every fragment gets the item's api url,
 * its name and the parent tab; the two native ones also get the item's position.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.entries.data.lpl.GameHeroStrategyEntity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroEquipTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroRestraintTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Second-level tabs of a hero's build page: equipment tabs and counter (restraint) tabs open
 * their native pages with the tab's position; "web" tabs and unknown keys open the tab's url.
 */
public class HeroHanbokPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final List<GameHeroStrategyEntity.TabItem> items = new ArrayList<>();
    private final String parentTab;

    public HeroHanbokPagerAdapter(FragmentManager fragmentManager, List<GameHeroStrategyEntity.TabItem> items, String parentTab) {
        super(fragmentManager);
        // A null list gives a pager with no tabs.
        if (items != null) {
            this.items.addAll(items);
        }
        this.parentTab = parentTab;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        // 12dp of side padding converted to px, e.g. 36 px at density 3.
        int padding = (int) (12 * container.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(items.get(position).getName());
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        GameHeroStrategyEntity.TabItem item = items.get(position);
        // A null key becomes "", so the contains checks below need no null test and such an item
        // falls through to the web page.
        String key = item.getKey() == null ? "" : item.getKey();
        String url = item.getApi_url();
        // Mode "web" skips both key checks. The restraint/counter check runs before the equip/item
        // check, so a key such as "counter_item" opens the restraint page.
        if (!TextUtils.equals("web", item.getMode())) {
            if (key.contains("restraint") || key.contains("counter")) {
                return LOLHeroRestraintTabFragment.newInstance(url, item.getName(), item.position, parentTab);
            }
            if (key.contains("equip") || key.contains("item")) {
                return LOLHeroEquipTabFragment.newInstance(url, item.getName(), item.position, parentTab);
            }
        }
        // Web mode and any key matching neither pair end here, with the url wrapped in a
        // WebParameter.
        return LOLHeroWebFragment.getInstance(new WebParameter(url), item.getName(), parentTab);
    }
}
