/*
 * Hosts the blacklist screen: a tab indicator over a pager whose page is a BlackUserFragment, a
 * back button, and page-view analytics on entry and exit. When the screen closes, finish asks each
 * fragment that implements ChangeTracker whether anything changed. If any did, the screen returns
 * RESULT_CODE_BLACK_LIST_HAS_SAVE. The EXTRA_NAME_ITEM_SELECT intent extra selects the starting
 * page.
 */
package com.valrilio.az.ui.contollers.menu.setting.blacklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;

import java.util.Iterator;
import java.util.List;

public class BlacklistActivity extends BaseLightThemeSwipeBackActivity {


    /**
     * Set only when some fragment reports changes; otherwise finish sets no result.
     */
    public static final int RESULT_CODE_BLACK_LIST_HAS_SAVE = 101;
    public static final String EXTRA_NAME_ITEM_SELECT = "EXTRA_NAME_ITEM_SELECT";

    /**
     * Page indexes callers may pass in EXTRA_NAME_ITEM_SELECT.
     */
    public static final int EXTRA_INT_ITEM_DEFAULT_SELECT_BLACK_CONTENT = 0;
    public static final int EXTRA_INT_ITEM_DEFAULT_SELECT_BLACK_USER = 1;

    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private ImageButton backButton;
    /**
     * Stamped in onCreate and read in finish, so the reported duration spans creation to closing.
     */
    private long openTime;
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
            }
        }
    };

    /**
     * Scans the fragments attached to the support FragmentManager, which holds the pages
     * TabPagerAdapter creates, and returns true at the first ChangeTracker reporting changes. A
     * null manager or list counts as no change.
     */
    private boolean hasChangedBlacklist() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                Iterator<Fragment> iterator = fragments.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();
                    if (fragment instanceof ChangeTracker) {
                        if (((ChangeTracker) fragment).hasChanges()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // setResult has to come before super.finish, because Android does not deliver a result
        // that is set after finishing.
        if (hasChangedBlacklist()) {
            setResult(RESULT_CODE_BLACK_LIST_HAS_SAVE);
        }
        super.finish();

        String durationStr = Analytics.durationBetween(openTime, System.currentTimeMillis());
        Analytics.reportPageView("黑名单", "退出页面", new StatisticsParams(null, null, durationStr));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        backButton = (ImageButton) findViewById(R.id.ibt_back);
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.fiv_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        int selectedItemIndex = 0;
        if(getIntent() != null){
            // Without the extra, the first page is shown.
            selectedItemIndex = getIntent().getIntExtra(EXTRA_NAME_ITEM_SELECT, 0);
        }
        indicatorViewPager.setCurrentItem(selectedItemIndex, false);
        backButton.setOnClickListener(backClickListener);

        openTime = System.currentTimeMillis();
        Analytics.reportPageView("黑名单", "进入页面", null);

    }

    public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * One title, so getCount returns 1 and the pager has a single page.
         */
        private String[] tabTitles = {"用户"};

        private LayoutInflater inflater = getLayoutInflater();//布局加载器

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_data_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each position gets a fresh BlackUserFragment, added through the FragmentManager
            // passed in, which is what lets hasChangedBlacklist find it.
            return new BlackUserFragment();
        }

    }
}
