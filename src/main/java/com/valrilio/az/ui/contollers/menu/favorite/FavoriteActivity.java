/*
 * Hosts two favorite-list tabs, each a FavoriteFragment, and runs a shared edit mode for choosing
 * and deleting entries. The edit toggle drives everything: its listener sets editMode, locks
 * paging and tab clicks, shows the operation bar and tells the visible fragment to enter or leave
 * edit mode. The select-all and confirm buttons act only on the fragment found at the current
 * page. Analytics enter and exit events are sent on resume, pause and tab changes, with enterTime
 * shared so each exit reports how long that tab was shown.
 */
package com.valrilio.az.ui.contollers.menu.favorite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IClickIntercept;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.space.MessageTabBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.space.MessagePagerAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.MyNoScrollViewPager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener, IClickIntercept {
    private MyNoScrollViewPager viewPager;
    private IndicatorViewPager indicatorPager;
    private MessagePagerAdapter pagerAdapter;
    private View opContainer;

    private ToggleButton editToggle;

    private TextView selectAllButton;
    private boolean editMode;
    private boolean allSelected;
    private String fromSource;
    private long enterTime;

    /**
     * Runs only when the toggle's checked state actually changes, so setChecked with the same
     * value does nothing here; edit state and the operation bar's visibility always move together.
     */
    private CompoundButton.OnCheckedChangeListener editCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            setLiftSwipeEnabled(isChecked);
            opContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Activity-less contexts such as an application context need FLAG_ACTIVITY_NEW_TASK, or
     * startActivity fails.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // May be null; it is passed as-is into every analytics message.
        fromSource = (getIntent() != null) ? getIntent().getStringExtra("from") : null;

        opContainer = findViewById(R.id.ll_op_container);
        // Hidden until the edit toggle is first checked.
        opContainer.setVisibility(View.GONE);
        selectAllButton = (TextView) findViewById(R.id.btn_cancel);
        selectAllButton.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        editToggle = (ToggleButton) findViewById(R.id.tb_edit);
        editToggle.setOnCheckedChangeListener(editCheckListener);

        FixedIndicatorView tabList = (FixedIndicatorView) findViewById(R.id.indicator_tab_list);
        // With this activity as the intercept, tab clicks are blocked while editMode is true (see
        // intercepted).
        tabList.setClickIntercept(this);
        TabIndicatorStyles.applyPrimaryScrollBar(this, tabList);

        viewPager = (MyNoScrollViewPager) findViewById(R.id.viewpager);
        // A limit of 2 covers both tabs, so neither fragment is destroyed and findCurrentFragment
        // can find either one.
        viewPager.setOffscreenPageLimit(2);
        indicatorPager = new IndicatorViewPager(tabList, viewPager);
        List<MessageTabBean> tabs = new ArrayList<>();
        // The second argument is the tab type handed to each FavoriteFragment, here "all" and
        // "support".
        tabs.add(new MessageTabBean("我的收藏", "all"));
        tabs.add(new MessageTabBean("我的点赞", "support"));
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), tabs, new MessagePagerAdapter.FragmentFactory() {
            @Override
            public Fragment createFragment(int position, String tabName, String tabType) {
                return FavoriteFragment.newInstance(tabName, tabType);
            }
        });
        indicatorPager.setAdapter(pagerAdapter, 0);
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Exit is reported before enter so the leaving tab's duration is measured before
                // enterTime is reset.
                reportExitPage(preItem);
                reportEnterPage(currentItem);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        reportExitPage(indicatorPager.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();
        // reportEnterPage sets enterTime again, so this assignment only matters if that call is
        // removed.
        enterTime = System.currentTimeMillis();
        reportEnterPage(indicatorPager.getCurrentItem());
    }

    private void reportEnterPage(int curPage) {
        enterTime = System.currentTimeMillis();
        Analytics.report(getPageName(), "进入页面", new StatisticsParams().setMessage(fromSource, null).setTab(getTabName(curPage)));
    }

    private void reportExitPage(int curPage) {
        // Measures from the last enter event; for example, an enterTime of 1000 and a current time
        // of 6000 give a 5000 ms span to format.
        String duration = Analytics.formatDuration(enterTime, System.currentTimeMillis());
        Analytics.report(getPageName(), "退出页面", new StatisticsParams().setMessage(fromSource, duration).setTab(getTabName(curPage)));
    }

    private String getTabName(int curPage) {
        return pagerAdapter.getTabName(curPage);
    }

    @Override
    public Statistics onStatistics() {
        return new Statistics("菜单", getPageName());
    }

    private String getPageName() {
        return "收藏";
    }

    /**
     * Returns null if the pager has no fragment for the current item yet, or if it is not a
     * FavoriteFragment.
     */
    private FavoriteFragment findCurrentFragment() {
        Fragment fragment = pagerAdapter.findExitFragment(indicatorPager.getViewPager(), indicatorPager.getCurrentItem());
        if (fragment instanceof FavoriteFragment) {
            return (FavoriteFragment) fragment;
        }
        return null;
    }

    /**
     * Called only through the toggle listener in this code; besides blocking swipes, it also
     * switches the fragment's edit UI. Entering keeps allSelected as it was, while leaving resets
     * it to false.
     */
    public void setLiftSwipeEnabled(boolean enabled) {
        editMode = enabled;
        viewPager.setNoScroll(enabled);
        if (enabled) {
            selectAll();
        } else {
            cancelSelectAll();
        }
    }

    public void toggleEditButton() {
        // Checks isFinishing first; flipping the toggle fires editCheckListener, which would touch
        // the fragment and views.
        if (!isFinishing()) {
            editToggle.setChecked(!editToggle.isChecked());
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean intercepted(int currentItem) {
        return editMode;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void selectAll() {
        // Only refreshes the label from allSelected; it does not change the flag or check any
        // items.
        selectAllButton.setText(allSelected ? "取消全选" : "全选");
        FavoriteFragment currentFragment = findCurrentFragment();
        if (currentFragment != null) {
            currentFragment.enterEditMode();
        }
    }

    public void cancelSelectAll() {
        allSelected = false;
        FavoriteFragment currentFragment = findCurrentFragment();
        if (currentFragment != null) {
            currentFragment.exitEditMode();
        }
    }

    public void checkEditToggle() {
        // Enters edit mode through the listener; if the toggle is already checked, nothing
        // happens.
        editToggle.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sure) {
            FavoriteFragment currentFragment = findCurrentFragment();
            // Passes null when no fragment is found, which confirmDelete treats like an empty
            // selection.
            confirmDelete(currentFragment, currentFragment != null ? currentFragment.getCheckedItems(editMode) : null);
        } else if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.btn_cancel) {
            FavoriteFragment currentFragment = findCurrentFragment();
            // The flag and label flip on every click, but items are checked only when editMode is
            // true.
            allSelected = !allSelected;
            selectAllButton.setText(allSelected ? "取消全选" : "全选");
            if (currentFragment != null) {
                if (editMode) {
                    currentFragment.setAllChecked(allSelected);
                }
            }
        }
    }

    private void confirmDelete(final FavoriteFragment currentFragment, final List<FavoriteEntity> entries) {
        // Returns early on null or empty input, so currentFragment is non-null whenever the dialog
        // is shown.
        if (entries == null || entries.isEmpty()) {
            ToastUtils.show(this, "请选择您要删除的收藏记录~");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(R.string.favorite_delete_tip)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        currentFragment.deleteFavorites(entries);
                    }
                })
                .setNegativeButton(R.string.cancle, null)
                .show();
    }
}
