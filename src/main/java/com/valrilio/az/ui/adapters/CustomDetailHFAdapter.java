/*
 * Detail-page adapter that keeps one DetailData whose discussion list and hot-discussion list are
 * created empty by getDiscussCount in every constructor and then filled in place by
 * notifyDataChanged. A refresh clears the discussion list and resets paging state before the new
 * page is added; otherwise new discussions are appended, and hot discussions are replaced whenever
 * a new list arrives. DetailAdvSectionAdapter wraps this adapter for advert sections and links the
 * two in its constructor. setupStatistics adds an exposure helper that is refreshed after each
 * merge and released in cancelRequests.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.ui.adapters.adv.RecycleAdvSectionAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomDetailHFAdapter extends BaseDetailHFAdapter<DetailData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced only by getDiscussCount, which every constructor calls, so it is non-null by the
     * time notifyDataChanged dereferences it; merges copy into its lists rather than replacing it.
     */
    private DetailData detailData;
    /**
     * Set true by the first notifyDataChanged call, even when the same object is passed in again;
     * isLoaded reports it.
     */
    private boolean dataLoaded;
    /**
     * Assigned through setAdvAdapter, which DetailAdvSectionAdapter calls from its constructor.
     */
    RecycleAdvSectionAdapter advAdapter;
    private RecyclerViewStaticsHelper statisticsHelper;

    public static class DetailAdvSectionAdapter extends RecycleAdvSectionAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        protected CustomDetailHFAdapter detailAdapter;

        /**
         * Links only when both context and adapter are non-null: the detail adapter gets this as
         * its advert adapter, and this gets the detail adapter as its wrapped adapter. If either
         * is null, detailAdapter stays null and the two getters return their fallbacks.
         */
        public DetailAdvSectionAdapter(Context context, CustomDetailHFAdapter adapter) {
            super(context);
            if (!(context == null || adapter == null)) {
                this.detailAdapter = adapter;
                this.detailAdapter.setAdvAdapter(this);
                setAdapter(this.detailAdapter);
            }
        }

        /**
         * Returns the wrapped adapter's indexOfSection for the position, or -1 when no adapter was
         * linked.
         */
        public int getDetailItemType(int realPosition) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(realPosition)}, this, changeQuickRedirect, false, 3240, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            BaseDetailHFAdapter baseDetailHFAdapter = this.detailAdapter;
            if (baseDetailHFAdapter != null) {
                return baseDetailHFAdapter.indexOfSection(realPosition);
            }
            return -1;
        }

        /**
         * Returns the wrapped adapter's section type, or 0 when no adapter was linked.
         */
        public int getDetailSectionType(int realPosition) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(realPosition)}, this, changeQuickRedirect, false, 3239, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            BaseDetailHFAdapter baseDetailHFAdapter = this.detailAdapter;
            if (baseDetailHFAdapter != null) {
                return baseDetailHFAdapter.getSectionType(realPosition);
            }
            return 0;
        }
    }

    public CustomDetailHFAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        getDiscussCount();
    }

    public CustomDetailHFAdapter(Activity activity, int shareId, RecyclerView recyclerView) {
        super(activity, shareId, recyclerView);
        getDiscussCount();
    }

    public CustomDetailHFAdapter(Activity activity, boolean shareMode, RecyclerView recyclerView) {
        super(activity, shareMode, recyclerView);
        getDiscussCount();
    }

    public void setAdvAdapter(RecycleAdvSectionAdapter adapter) {
        this.advAdapter = adapter;
    }

    @Override
    public void notifyDataChanged(DetailData newDetailData, boolean bFresh) {
        if (PatchProxy.proxy(new Object[]{newDetailData, new Byte(bFresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3235, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        List<DiscussBean> newDiscussList = null;
        this.dataLoaded = true;
        // Passing the same DetailData object again only marks the data loaded; merging it into
        // itself would clear the discussion list on a refresh and then add from that emptied list.
        if (this.detailData != newDetailData) {
            // The current list objects are captured and edited in place, so detailData keeps the
            // same list instances across merges.
            List<DiscussBean> hotBeans = this.detailData.getHotDiscussBeans();
            List dataList = this.detailData.getDiscuss().getList();
            Discuss discuss = newDetailData.getDiscuss();
            List<DiscussBean> newHots = newDetailData.getHotDiscussBeans();
            // Both incoming lists go through applySupportState before being merged, the hot list
            // even when no discussion block came with it.
            applySupportState(newHots);
            Discuss.Info pageInfo = null;
            if (discuss != null) {
                newDiscussList = discuss.getList();
                pageInfo = discuss.getInfo();
                applySupportState(newDiscussList);
            }
            // A refresh is requested by either the caller's bFresh or the new data itself. It
            // resets localCount, clears old discussions and takes the new info and cacheKey,
            // replacing the detail object only when a new one is present.
            if (bFresh || newDetailData.isDiscussBeanFresh()) {
                this.localCount = 0;
                if (newDetailData.getDetailObject() != null) {
                    this.detailData.setDetailObject(newDetailData.getDetailObject());
                }
                dataList.clear();
                this.discussInfo = newDetailData.info;
                this.cacheKey = newDetailData.discussKey;
            }
            // A non-null hot list replaces the old contents even when it is empty, which clears
            // the hot section; a null list leaves it untouched.
            if (newHots != null) {
                hotBeans.clear();
                hotBeans.addAll(newHots);
                // In share mode the first hot discussion's children become the detail's child
                // data, but only when there is at least one hot item.
                if (this.shareMode && !CollectionUtils.isEmpty(newHots)) {
                    this.detailData.setDetailChild(newHots.get(0).children);
                }
            }
            // Discussions are appended after whatever survived the refresh step: 20 kept plus 10
            // new gives 30, while a refresh with 10 new gives 10. The page info is replaced to
            // match.
            if (newDiscussList != null) {
                dataList.addAll(newDiscussList);
                this.detailData.getDiscuss().setInfo(pageInfo);
            }
            notifyDataSetChangedHF();
            // The helper exists only after setupStatistics has run.
            if (this.statisticsHelper != null) {
                this.statisticsHelper.refresh();
            }
        }
    }

    @Override
    public void cancelRequests() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3236, new Class[0], Void.TYPE).isSupported) {
            super.cancelRequests();
            if (this.statisticsHelper != null) {
                this.statisticsHelper.release();
            }
        }
    }

    @Override
    @LayoutRes
    public int getHeaderLayoutId() {
        return R.layout.item_head_recyclerview2;
    }

    @Override
    public List<EquipmentItem> getEquipmentList() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3233, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        // Returns a new empty list on every call.
        return new ArrayList();
    }

    @Override
    public DetailData getData() {
        return this.detailData;
    }

    @Override
    public DetailData getDetailData() {
        return this.detailData;
    }

    @Override
    public boolean isLoaded() {
        return this.dataLoaded;
    }

    /**
     * Resets detailData to an empty DetailData with a fresh empty discussion list and hot list; it
     * is called from every constructor.
     */
    public void getDiscussCount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3234, new Class[0], Void.TYPE).isSupported) {
            Discuss discuss = new Discuss();
            discuss.setList(new ArrayList());
            this.detailData = new DetailData(null, new ArrayList(), discuss);
        }
    }

    public void setupStatistics(RecyclerView mRecyclerView, String adv_key, String pageStat, String pageSource, String pageSourceInfo) {
        if (!PatchProxy.proxy(new Object[]{mRecyclerView, adv_key, pageStat, pageSource, pageSourceInfo}, this, changeQuickRedirect, false, 3237, new Class[]{RecyclerView.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // The cast requires a LinearLayoutManager, and the layout manager is captured once, so
            // the provider keeps using this instance.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            this.statisticsHelper = new RecyclerViewStaticsHelper(mRecyclerView, "", adv_key, "评论曝光");
            this.statisticsHelper.setPageStat(pageStat);
            this.statisticsHelper.setPageSource(pageSource);
            this.statisticsHelper.setPageSourceInfo(pageSourceInfo);
            this.statisticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3238, new Class[0], List.class);
                    if (patchProxyResult.isSupported) {
                        return (List) patchProxyResult.result;
                    }
                    List<RecyclerViewStaticsHelper.ExposureItem> items = new ArrayList<>();
                    // Returns an empty list when the layout manager or helper is null; otherwise
                    // it collects the items between the first and last visible positions.
                    if (!(layoutManager == null || CustomDetailHFAdapter.this.statisticsHelper == null)) {
                        items = CustomDetailHFAdapter.this.statisticsHelper.collectExposureItems(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), CustomDetailHFAdapter.this);
                    }
                    return items;
                }
            });
        }
    }
}
