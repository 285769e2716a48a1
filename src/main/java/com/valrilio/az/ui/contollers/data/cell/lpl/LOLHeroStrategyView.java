/*
 * setUp stores the HeroListBean, rebuilds one tab view per entry in data.tab and shows one tab.
 * selectTab, called by setUp and by every tab's click, marks that tab and rebuilds the content
 * from the stored bean. It therefore relies on setUp having stored a bean with tabs. Each group's
 * heroes are laid out in rows of COLUMNS equal-width cells, and a short last row is padded with
 * empty fillers so its cells keep the same width. The type set by setStatisticsParamsType is read
 * at tap time and passed along with the hero's url.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.data.lpl.LOLStrategyEntity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * The hero list of the LOL strategy page: a title, one tab per position (the tab matching the
 * list's position chosen first), and the chosen tab's groups, each a title over rows of hero
 * avatars. A tap on a hero opens its page from its url (a LOL or a KOG hero).
 */
public class LOLHeroStrategyView extends LinearLayout {
    /**
     * Heroes per row; the grouping and the filler count both follow this value.
     */
    private static final int COLUMNS = 5;

    private final TextView titleView;
    private final LinearLayout tabLayout;
    private final LinearLayout contentLayout;
    /**
     * Kept so that tab clicks, which happen after setUp returns, can rebuild the content.
     */
    private LOLStrategyEntity.HeroListBean data;
    /**
     * Passed with the hero url when a hero is tapped.
     */
    private String statisticsParamsType;

    public LOLHeroStrategyView(Context context) {
        this(context, null);
    }

    public LOLHeroStrategyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16f);
        addView(titleView);
        tabLayout = new LinearLayout(context);
        addView(tabLayout);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        addView(contentLayout);
    }

    public void setStatisticsParamsType(String type) {
        this.statisticsParamsType = type;
    }

    /** Adds space above the title when another block (the collected heroes) is shown above. */
    public void setTitleMarginTop(boolean hasBlockAbove) {
        // The cast works because titleView was added to this LinearLayout. The margin is 15dp with
        // a block above and 0 without one.
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.topMargin = hasBlockAbove ? (int) (15 * getResources().getDisplayMetrics().density) : 0;
        titleView.setLayoutParams(params);
    }

    public void setUp(LOLStrategyEntity.HeroListBean data) {
        this.data = data;
        tabLayout.removeAllViews();
        contentLayout.removeAllViews();
        // With no bean or no tabs, the strip and content stay empty and the title keeps its
        // previous text.
        if (data == null || data.tab == null || data.tab.isEmpty()) {
            return;
        }
        titleView.setText(data.title);
        // Defaults to the first tab. When several tab keys match position, the last match wins,
        // because every match overwrites selected.
        int selected = 0;
        for (int i = 0; i < data.tab.size(); i++) {
            // A final copy of i, so each click lambda keeps its own index.
            final int index = i;
            LOLStrategyEntity.TabBean tab = data.tab.get(i);
            if (TextUtils.equals(tab.key, data.position)) {
                selected = i;
            }
            TextView tabView = new TextView(getContext());
            tabView.setText(tab.name);
            // 30 raw pixels of right padding, not converted from dp.
            tabView.setPadding(0, 0, 30, 0);
            tabView.setOnClickListener(v -> selectTab(index));
            tabLayout.addView(tabView);
        }
        selectTab(selected);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Marks only the chosen tab as selected, so the tab views can style it.
            tabLayout.getChildAt(i).setSelected(i == index);
        }
        contentLayout.removeAllViews();
        LOLStrategyEntity.TabBean tab = data.tab.get(index);
        if (tab.list == null) {
            return;
        }
        for (LOLStrategyEntity.TabListBean group : tab.list) {
            TextView groupTitle = new TextView(getContext());
            // "title  sub_title" when sub_title has text, otherwise the title alone.
            groupTitle.setText(TextUtils.isEmpty(group.sub_title) ? group.title : group.title + "  " + group.sub_title);
            contentLayout.addView(groupTitle);
            if (group.list == null) {
                continue;
            }
            LinearLayout row = null;
            for (int i = 0; i < group.list.size(); i++) {
                // A new row starts at every multiple of COLUMNS. With 7 heroes, rows start at 0
                // and 5, and the second row holds 2 heroes.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    contentLayout.addView(row);
                }
                row.addView(heroCell(group.list.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // Pads the last row: 7 % 5 = 2, so i runs 2, 3, 4 and adds three fillers. When the
            // count is a multiple of 5, or zero, i starts at 0 and no filler is added, so the null
            // row is never touched.
            for (int i = group.list.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
                row.addView(new LinearLayout(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private LinearLayout heroCell(final LOLStrategyEntity.ListBean hero) {
        // A 44dp square avatar: 132px at a density of 3.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView avatar = new ImageView(getContext());
        ImageLoader.loadImage(avatar, hero.avatar);
        cell.addView(avatar, new LayoutParams(size, size));
        TextView name = new TextView(getContext());
        name.setText(hero.name);
        cell.addView(name);
        // The url and statisticsParamsType are both read when the tap happens.
        cell.setOnClickListener(v -> WebToAppPage.openLocalPage(v.getContext(), hero.url, statisticsParamsType));
        return cell;
    }
}
