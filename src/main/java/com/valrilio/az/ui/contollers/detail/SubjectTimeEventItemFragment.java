/*
 * Shows a timeline of subject items in a list whose rows are supplied from outside instead of
 * fetched: setSubjectItems stores the list and passes it to the data source, and loadData repeats
 * that after the base class's load step. Each row shows a title, thumbnail, formatted event time
 * and, when present, a text loaded asynchronously through requestQueue, which loadData wires to a
 * CommentFetcher and onDestroyViewLazy clears. Titles are scaled by a factor read from the saved
 * font-size setting in onInitialize. Tapping a row opens its url as an in-app page when possible
 * and as a web page otherwise.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.subject.SubjectListDataSource;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.az.ui.contollers.common.base.QuickBaseRefreshFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题-时间事件样式子Tab
 */
public class SubjectTimeEventItemFragment extends QuickBaseRefreshFragment<SubjectObject.SubjectItem, List<SubjectObject.SubjectItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in createDataSource; loadData uses it without a null check, while
     * setSubjectItems checks for null.
     */
    private SubjectListDataSource dataSource;
    /**
     * Must keep the same order as the adapter's rows, because the click listener indexes it with
     * the adapter position; setSubjectItems stores the caller's list reference.
     */
    private List<SubjectObject.SubjectItem> subjectItems = new ArrayList<>();
    private CachedDataLoader<String, String> requestQueue;
    /**
     * Read only in onInitialize, so a font-size change reaches this list only after it is
     * initialized again.
     */
    private float textScale = 1f;

    public static SubjectTimeEventItemFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12049, new Class[0], SubjectTimeEventItemFragment.class);
        if (result.isSupported) {
            return (SubjectTimeEventItemFragment) result.result;
        }
        SubjectTimeEventItemFragment instance = new SubjectTimeEventItemFragment();
        return instance;
    }

    @Override
    public void onInitialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestQueue = new CachedDataLoader<String, String>();

        // Font size from settings, 18 when unset, converted to a text scale factor by
        // FontSizeUtils.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        textScale = FontSizeUtils.toScale(fontSize);

        // The footer style is changed only when the load-more view comes from the default factory.
        if (mvcHelper.getLoadMoreView() instanceof MvcHelperFactory.DefaultLoadViewFactory) {
            MvcHelperFactory.DefaultLoadViewFactory footerViewFactory = (MvcHelperFactory.DefaultLoadViewFactory) mvcHelper.getLoadMoreView();
            footerViewFactory.setLoadMoreStyle(4);
        }
    }

    @Override
    public void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int position) {
                if (PatchProxy.proxy(new Object[]{hfAdapter, viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 12057, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                SubjectObject.SubjectItem item = subjectItems.get(position);
                // A url that maps to an in-app page opens there; otherwise it falls back to a web
                // page, both titled with the fixed topic title.
                boolean opened = WebToAppPage.openLocalPage(getContext(), item.url, getTopicTitle());
                if (!opened) {
                    WebActivity.open(getContext(), item.url, getTopicTitle());
                }
            }
        });
    }

    private String getTopicTitle() {
        return "时间线专题";
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Base loading runs first; then pull-to-refresh is turned off and the current subjectItems
        // are handed to the data source.
        super.loadData();

        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        // Attaches the fetcher that requestQueue.load in bindData uses for each row's text.
        requestQueue.setFetcher(new CommentFetcher());
        dataSource.setItems(subjectItems);
    }

    @Override
    public ISuperDataSource<List<SubjectObject.SubjectItem>> createDataSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12053, new Class[0], ISuperDataSource.class);
        if (result.isSupported) {
            return (ISuperDataSource) result.result;
        }
        dataSource = new SubjectListDataSource();
        return dataSource;
    }

    @Override
    public List<SubjectObject.SubjectItem> processData(List<SubjectObject.SubjectItem> ret) {
        // Items pass through unchanged.
        return ret;
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12056, new Class[0], Void.TYPE).isSupported) return;
        super.onDestroyViewLazy();

        // Clears requestQueue after the base teardown; the null check covers a view destroyed
        // before onInitialize ran.
        if (requestQueue != null) {
            requestQueue.clearAll();
        }
    }

    public void setSubjectItems(List<SubjectObject.SubjectItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12055, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Before the data source exists the list is only stored, and loadData hands it over later.
        subjectItems = data;
        if (dataSource != null) {
            dataSource.setItems(data);
        }
    }

    @Override
    public BaseViewHolder<SubjectObject.SubjectItem> createViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12054, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new BaseViewHolder<SubjectObject.SubjectItem>(R.layout.adapter_subject_item, parent) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindData(SubjectObject.SubjectItem data, int position) {
                if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 12058, new Class[]{SubjectObject.SubjectItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                ScaleTextView tvTitle = (ScaleTextView) getView(R.id.tv_title);
                ImageView ivIcon = (ImageView) getView(R.id.iv_icon);
                TextView tvComment = (TextView) getView(R.id.tv_comment);
                TextView tvTime = (TextView) getView(R.id.tv_time);

                TextView tvNewest = (TextView) getView(R.id.tv_newest);
                View ivEndDot = getView(R.id.iv_end_dot);
                TextView tvEndTitle = (TextView) getView(R.id.tv_end_title);

                ImageView ivVideo = (ImageView) getView(R.id.iv_play);

                // Recycled holders keep old visibility, so each flag below is set in both
                // branches; the newest label goes only on the first row.
                if (position == 0) {
                    tvNewest.setVisibility(View.VISIBLE);
                } else {
                    tvNewest.setVisibility(View.GONE);
                }

                // event_title is used when non-empty, otherwise the row falls back to title.
                String title = TextUtils.isEmpty(data.event_title) ? data.title : data.event_title;
                tvTitle.setText(title);
                ImageLoader.loadImage(ivIcon, data.thumbnail);

                tvTitle.setScaleTextSize(SubjectTimeEventItemFragment.this.textScale);

                tvTime.setText(DateTimeUtils.formatSmartTime(data.event_timestamp));

                // The text row appears only when pinglun is non-empty; pinglun is passed to
                // requestQueue as the key and TextViewCallback writes the loaded text into
                // tvComment.
                if (!TextUtils.isEmpty(data.pinglun)) {
                    tvComment.setVisibility(View.VISIBLE);
                    requestQueue.load(data.pinglun, new CachedDataLoader.TextViewCallback(tvComment));
                } else {
                    tvComment.setVisibility(View.GONE);
                }

                // The play icon marks rows whose model is video or match.
                if ("video".equals(data.model) || "match".equals(data.model)) {
                    ivVideo.setVisibility(View.VISIBLE);
                } else {
                    ivVideo.setVisibility(View.GONE);
                }

                // The end dot and end title mark the last row: with 5 rows lastIndex is 4, so only
                // position 4 shows them.
                int lastIndex = SubjectTimeEventItemFragment.this.adapter.getData().size() - 1;
                if (position == lastIndex) {
                    ivEndDot.setVisibility(View.VISIBLE);
                    tvEndTitle.setVisibility(View.VISIBLE);
                } else {
                    ivEndDot.setVisibility(View.GONE);
                    tvEndTitle.setVisibility(View.GONE);
                }
            }
        };
    }
}
