/*
 * Shows a two-pane picker for one continent: a vertical country list on the left and a
 * three-column grid on the right. Tapping a country smooth-scrolls the grid to it and recentres
 * the left selection. Dragging the grid moves the left selection to the country found at the first
 * visible grid position, and the selection is recentred once scrolling settles. initData relies on
 * the adapters built in initEvent, and captureScrollAnchor with restoreScrollPosition lets the
 * selected country and its on-screen top be saved and reapplied.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentDataSelectChannelBinding;
import com.valrilio.az.entries.data.DataAllLeague;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.ui.contollers.data.DataChannelHolder;
import com.valrilio.az.ui.contollers.data.DataFragmentUtils;
import com.valrilio.az.ui.contollers.data.adapter.DataPopupLeftIndicatorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.DataPopupRightAdapter;
import com.valrilio.az.ui.views.recycler.LinearTopSmoothScroller;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class DataSelectChannelFragment extends BaseExtLazyFragment<FragmentDataSelectChannelBinding> implements DataPopupLeftIndicatorAdapter.OnCountrySelectedListener {
    private LinearLayoutManager leftLayoutManager;
    RecyclerView leftRecycler;
    private DataPopupLeftIndicatorAdapter leftAdapter;
    private RecyclerView rightRecycler;
    private DataPopupRightAdapter rightAdapter;
    private GridLayoutManager rightLayoutManager;
    private ScrollAnchor anchor;
    private DataAllLeague.ContinentItem continent;
    private LinearTopSmoothScroller smoothScroller;
    private DataChannelHolder tabInfo;
    /**
     * Set only when the user drags, so smooth scrolls started from a left tap do not feed back
     * into the left selection; cleared at idle after recentring.
     */
    private boolean isScrolling;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Runs for both drags and programmatic scrolls, so the left selection is recentred
                // whenever the grid comes to rest.
                centerSelectedItem();
                isScrolling = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 滚动更新左侧角标
            if (isScrolling) {
                syncLeftIndicator();
            }
        }
    };

    // 滚动右列表更新左侧指示器的选中项
    private void syncLeftIndicator() {
        // 获取右侧当前第一项的位置
        int pos = rightLayoutManager.findFirstVisibleItemPosition();
        // The country for the first visible grid position becomes the left selection;
        // selectCountry returns its index, which is jumped to without animation.
        DataAllLeague.CountryItem item = rightAdapter.getCountryAt(pos);
        int index = leftAdapter.selectCountry(item);
        leftRecycler.scrollToPosition(index);
    }

    /**
     * Searches the attached left rows for the one tagged with the selected index, then scrolls so
     * that row is centred in the visible area. For example, with a visible height of 600, a row
     * height of 60 and a row top of 400, the offset is 270 and the list scrolls by 130, which
     * brings the row top to 270. If the selected row is not laid out, nothing scrolls.
     */
    private void centerSelectedItem() {
        int adapterPos = leftAdapter.getSelectedIndex();
        // 找到当前被选中 item 的 View
        View selectedView = null;
        // Only laid-out children are visited and child indexes do not equal adapter positions, so
        // the R.id.tag_pos tag is used to match the row.
        int childCount = leftLayoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = leftLayoutManager.getChildAt(i);
            if (child == null) continue;
            // 通过 tag 找到对应 view
            if (child.getTag(R.id.tag_pos) instanceof Integer
                    && (int) child.getTag(R.id.tag_pos) == adapterPos) {
                selectedView = child;
                break;
            }
        }
        if (selectedView != null) {
            int top = selectedView.getTop();
            int childHeight = selectedView.getMeasuredHeight();
            Rect rect = new Rect();
            // The visible rect height is used, so a partly clipped list centres within the part
            // that is shown.
            leftRecycler.getLocalVisibleRect(rect);
            int containerHeight = rect.height();
            int offset = (containerHeight - childHeight) / 2;
            leftRecycler.smoothScrollBy(0, top - offset);
        }
    }

    /**
     * Matches the anchor to a country by name and uses the first match. It selects that country on
     * the left, puts the country at the top of the grid, places the left row at the saved pixel
     * offset, and then centres it. It returns early for a missing anchor, an empty name or a
     * missing continent list, and leaves state unchanged when no name matches.
     */
    private void restoreScrollPosition() {
        if (anchor == null || TextUtils.isEmpty(anchor.getName()) || continent == null || continent.list == null) {
            return;
        }
        for (int i = 0; i < continent.list.size(); i++) {
            if (continent.list.get(i).name.equals(anchor.getName())) {
                leftAdapter.setSelectedIndex(i);
                DataAllLeague.CountryItem item = leftAdapter.getSelectedCountry();
                int rightIndex = rightAdapter.indexOfItem(item);
                rightLayoutManager.scrollToPositionWithOffset(rightIndex, 0);
                leftLayoutManager.scrollToPositionWithOffset(i, anchor.getOffset());
                centerSelectedItem();
                break;
            }
        }
    }

    @Override
    public void initData() {
        leftAdapter.setContinentItem(continent);
        rightAdapter.setContinentItem(continent);
        // Reused by every onCountrySelected call as the grid's smooth-scroll target.
        smoothScroller = new LinearTopSmoothScroller(getContext());
        // 恢复滚动
        restoreScrollPosition();
    }

    @Override
    public void initListener() {
        rightAdapter.setOnActionListener(new DataPopupRightAdapter.OnActionListener() {
            @Override
            public void onAction() {
                // The tab is the continent name and the subtab is the currently selected country
                // name.
                StatisticsReporter.reportClick(getPageName(), "点击分类赛事", buildStatisticsParams().setTab(continent.name).setSubtab(leftAdapter.getSelectedName()));
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        leftRecycler = binding.indicatorLeft;
        leftRecycler.setLayoutManager(leftLayoutManager = new LinearLayoutManager(leftRecycler.getContext(), RecyclerView.VERTICAL, false));
        leftRecycler.setAdapter(leftAdapter = new DataPopupLeftIndicatorAdapter());
        leftAdapter.setOnCountrySelectedListener(this);
        rightRecycler = binding.recycle;
        // The grid has three columns; the span lookup below decides which items fill a whole row.
        rightLayoutManager = new GridLayoutManager(rightRecycler.getContext(), 3, RecyclerView.VERTICAL, false);
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightRecycler.setAdapter(rightAdapter = new DataPopupRightAdapter(tabInfo));
        rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A CountryItem takes all 3 spans and so sits on its own row; any other item takes
                // 1 span, so three of them share a row.
                return rightAdapter.getItem(position) instanceof DataAllLeague.CountryItem ? rightLayoutManager.getSpanCount() : 1;
            }
        });
        rightRecycler.addOnScrollListener(scrollListener);
    }

    /**
     * Top tab is derived from the tabInfo key and type is the key itself, so tabInfo must be set
     * before any report.
     */
    public StatisticsParams buildStatisticsParams() {
        StatisticsParams params = new StatisticsParams();
        params.setToptab(DataFragmentUtils.getTopTab(tabInfo.getKey())).setType(
                tabInfo.getKey()
        );
        return params;
    }

    /**
     * Returns null before initEvent has built the adapter, or when the selected left row is not
     * laid out. Otherwise it returns the selected name and the row's top in pixels, which
     * restoreScrollPosition later passes back as the left list offset.
     */
    public DataSelectChannelFragment.ScrollAnchor captureScrollAnchor() {
        if (leftAdapter == null) {
            return null;
        }
        String name = leftAdapter.getSelectedName();
        View selectV = leftLayoutManager.findViewByPosition(leftAdapter.getSelectedIndex());
        return selectV != null ? new ScrollAnchor(name, selectV.getTop()) : null;
    }

    @Override
    public FragmentDataSelectChannelBinding createBinding() {
        return FragmentDataSelectChannelBinding.inflate(getLayoutInflater());
    }

    /**
     * Read by restoreScrollPosition during initData, so it must be set before then for the
     * position to be restored.
     */
    public void setAnchor(ScrollAnchor anchor) {
        this.anchor = anchor;
    }

    public void setContinent(DataAllLeague.ContinentItem continent) {
        this.continent = continent;
    }

    /**
     * Passed to the right adapter's constructor in initEvent and read by every statistics call.
     */
    public void setTabInfo(DataChannelHolder tabInfo) {
        this.tabInfo = tabInfo;
    }

    @Override
    public void onCountrySelected(DataAllLeague.CountryItem item, int selectIndex) {
        // A smooth scroll is not a drag, so isScrolling stays false and the scroll listener does
        // not overwrite this selection; it still recentres the list at idle.
        int rightIndex = rightAdapter.indexOfItem(item);
        smoothScroller.setTargetPosition(rightIndex);
        rightLayoutManager.startSmoothScroll(smoothScroller);
        StatisticsReporter.reportClick(getPageName(), "点击侧边栏", buildStatisticsParams().setName(item.name));
        centerSelectedItem();
    }

    private String getPageName() {
        return "数据频道";
    }

    /**
     * Pairs the selected country name with the pixel top of its left row, as produced by
     * captureScrollAnchor and consumed by restoreScrollPosition.
     */
    public static class ScrollAnchor {
        private String name;
        private int offset;
        private String label;

        public ScrollAnchor() {
        }

        public String getName() {
            return name;
        }

        public int getOffset() {
            return offset;
        }

        public String getLabel() {
            return label;
        }

        public ScrollAnchor(String name, int offset) {
            this.name = name;
            this.offset = offset;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
