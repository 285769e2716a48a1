/*
 * Backs a sectioned, pinned-header list for a single comment's detail page. Section 0 holds the
 * main comment, section 1 a header row for replies, and section 2 one row per reply, all read from
 * the shared DetailData returned by getData(). The main comment and the replies reuse the parent's
 * discuss-row view and differ only in bottom padding. Incoming data, vote results and locally
 * posted replies are written into that same DetailData, then notifyDataSetChanged redraws the
 * list. Most methods first hand the call to PatchProxy with changeQuickRedirect and return the
 * proxied result whenever isSupported is set.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.view.DiscussBeanView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderNestedScrollListView;

/**
 * Implements the pinned-header section contract on top of DetailAdapter, relying on its getData(),
 * inflater, context and listener.
 */
public class DetailDiscussAdapter extends DetailAdapter implements PinnedHeaderNestedScrollListView.PinnedSectionedHeaderAdapter {
    /**
     * Section indices used by every per-section method; getSectionCount reports 3, so indices 0 to
     * 2 are the valid ones.
     */
    public static final int SECTION_DETAIL_DISCUSS = 0;
    public static final int SECTION_DETAIL_DISCUSS_CHILD_HEADER = 1;
    public static final int SECTION_DETAIL_DISCUSS_CHILD = 2;
    /**
     * Passed to each PatchProxy.proxy call in this class; the proxy's isSupported flag decides
     * whether the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailDiscussAdapter(Activity context, MVCHelper<DetailData> helper, DownloadHelper downloadHelper, DetailParam param, int dataType, DisableStepCallback callback) {
        super(context, helper, downloadHelper, param, dataType, callback);
    }

    @Override public String getPage() {
        return "评论详情";
    }

    @Override
    public int getSectionCount() {
        // Always three sections; an empty section is hidden by getCountForSection returning 0, not
        // by changing this count.
        return 3;
    }

    @Override
    public int getSectionHeaderViewType(int sectionIndex) {
        // Every index, listed or not, yields header view type 0, so all section headers share one
        // type.
        switch (sectionIndex) {
            case SECTION_DETAIL_DISCUSS:
                return 0;
            case SECTION_DETAIL_DISCUSS_CHILD:
                return 0;
        }
        return 0;
    }

    @Override
    public int getCountForSection(int section) {
        // When the proxy reports isSupported, its result replaces the logic below; the same guard
        // opens the other proxied methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 3406, new Class[]{int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // The main comment and the reply header each show exactly one row when a main comment
        // exists and none otherwise, so the header row exists even with zero replies and
        // createChildHeaderView then hides its text.
        if (section == SECTION_DETAIL_DISCUSS) {
            return getData().getDetailBean() == null ? 0 : 1;
        }
        if (section == SECTION_DETAIL_DISCUSS_CHILD) {
            // Replies count as the size of the detail child list, or 0 when that list is null; for
            // example, 5 loaded replies give 5 rows.
            return getData().getDetailChild() != null ? getData().getDetailChild().size() : 0;
        }
        if (section == SECTION_DETAIL_DISCUSS_CHILD_HEADER) {
            return getData().getDetailBean() == null ? 0 : 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int section, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 3405, new Class[]{int.class, int.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // Only the main comment and reply rows have backing items; the header section and any
        // other index return null.
        if (section == SECTION_DETAIL_DISCUSS) {
            return getData().getDetailBean();
        }
        if (section == SECTION_DETAIL_DISCUSS_CHILD) {
            // position is the row within this section, so it indexes the reply list directly.
            return getData().getDetailChild().get(position);
        }
        return null;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3407, new Class[]{int.class, int.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Main comment and reply rows share getDiscussBeansItemView; only the padding flag
        // differs, with true giving 0 and false giving 28 bottom padding via applyRootPadding.
        if (section == SECTION_DETAIL_DISCUSS) {
            View result = getDiscussBeansItemView(section, position, convertView, parent);
            applyRootPadding(result, true);
            return result;
        }
        if (section == SECTION_DETAIL_DISCUSS_CHILD) {
            View result = getDiscussBeansItemView(section, position, convertView, parent);
            applyRootPadding(result, false);
            return result;
        }
        if (section == SECTION_DETAIL_DISCUSS_CHILD_HEADER) {
            View result = createChildHeaderView(section, position, convertView, parent);
            return result;
        }
        // Fallback for an unknown section, so the list never receives a null view.
        return new View(context);
    }

    private View createChildHeaderView(int section, int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3408, new Class[]{int.class, int.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflated fresh on every call; convertView is not reused for the header.
        View result = inflater.inflate(R.layout.item_discuss_child_header, parent, false);
        // With no replies the header text is hidden, leaving only an empty header row.
        result.findViewById(R.id.tv_header).setVisibility(getCountForSection(SECTION_DETAIL_DISCUSS_CHILD) <= 0 ? View.GONE : View.VISIBLE);
        return result;
    }

    @Override
    public int addLocalDiscuss(DiscussBean bean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 3412, new Class[]{DiscussBean.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Appends a locally posted reply to the end of the reply list, creating the list if
        // absent, and returns the last adapter position. Any exception is printed and reported as
        // position 0.
        try {
            if (getData() != null) {
                if (getData().getDetailBean() != null) {
                    // Whenever a main comment is present, its own children list is replaced with
                    // an empty list before the reply is added to the separate detail child list.
                    getData().getDetailBean().children = new ArrayList<>();
                }
                List<DiscussBean> children;
                if (getData().getDetailChild() == null) {
                    children = new ArrayList<>();
                } else {
                    children = getData().getDetailChild();
                }
                children.add(bean);
                // Stored back so that a newly created list becomes the detail child list.
                getData().setDetailChild(children);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // getCount() - 1 is the last adapter position, which is where the appended reply in the
        // final section ends up.
        return getCount() - 1;
    }

    @Override
    public void onReceiveSupport(String id, String up, String down, boolean hasUp, boolean hasDown) {
        if (PatchProxy.proxy(new Object[]{id, up, down, new Byte(hasUp ? (byte) 1 : (byte) 0), new Byte(hasDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3411, new Class[]{String.class, String.class, String.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // Vote results are matched by comment id; with no data or an empty id there is nothing to
        // update.
        if (getData() == null || TextUtils.isEmpty(id)) {
            return;
        }
        // The main comment is updated without returning, so the reply list below is still searched
        // for the same id.
        if (getData().getDetailBean() != null && id.equals(getData().getDetailBean().id)) {
            getData().getDetailBean().hasUp = hasUp;
            getData().getDetailBean().hasDown = hasDown;
            getData().getDetailBean().up = up;
            getData().getDetailBean().down = down;
            notifyDataSetChanged();
		}
        if (getData().getDetailChild() != null) {
            // Only the first reply with a matching id is updated, after which the method returns.
            for (DiscussBean bean : getData().getDetailChild()) {
                if (bean != null && id.equals(bean.id)) {
                    bean.hasUp = hasUp;
                    bean.hasDown = hasDown;
                    bean.up = up;
                    bean.down = down;
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onReply(DiscussBean bean, DiscussBean root) {
        if (PatchProxy.proxy(new Object[]{bean, root}, this, changeQuickRedirect, false, 3409, new Class[]{DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }

        if (getListener() != null) {
            // When data exists, the listener always receives the page's main comment as root,
            // overriding the root passed in.
            root = getData() != null ? getData().getDetailBean() : root;
            getListener().onReply(this, bean, root);
        }
    }

    @Override
    public void notifyDataChanged(DetailData data, boolean requestSuccess) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(requestSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3410, new Class[]{DetailData.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // Copies the fresh replies and main comment into the shared data, then marks vote state on
        // both through listIsSupportOrOppose. The main comment is wrapped in a one-element list so
        // that the same method can process it.
        if (data != null && getData() != null) {
            getData().setDetailChild(data.getDetailChild());
            getData().setDetailDiscuss(data.getDetailBean());
            listIsSupportOrOppose(data.getDetailChild());
            List<DiscussBean> temp = new ArrayList<>();
            temp.add(data.getDetailBean());
            listIsSupportOrOppose(temp);
        }
        // Reached even when data is null, so the base class still learns whether the request
        // succeeded.
        super.notifyDataChanged(data, requestSuccess);
    }

    /**
     * 主评论点赞
     */
    public void requestSupport(boolean support) {
        if (PatchProxy.proxy(new Object[]{new Byte(support ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3413, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        // Votes on the main comment only; without data, a main comment or its id, nothing is sent,
        // and supportRequest receives null as its first argument.
        DiscussBean bean = getData() != null ? getData().getDetailBean() : null;
        if (bean == null || TextUtils.isEmpty(bean.id)) {
            return;
        }
        supportRequest(null, bean, support);
    }

    public void sharePic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3414, new Class[0], void.class).isSupported) {
            return;
        }

        // Needs the main comment and its id; the share image is built from its id, content text
        // and filename.
        DiscussBean bean = getData() != null ? getData().getDetailBean() : null;
        if (bean == null || TextUtils.isEmpty(bean.id)) {
            return;
        }
		getSharePic(bean.id, bean.getDiscussContent(), bean.filename);
    }

    /**
     * 评论详情：
     * 主评论无底部间距
     * 回复底部间距28
     */
    private void applyRootPadding(View result, boolean isMainDiscuss) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isMainDiscuss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3415, new Class[]{View.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // Only DiscussBeanView rows get padding; any other view is left as is.
        if (result instanceof DiscussBeanView) {
            DiscussBeanView view = (DiscussBeanView) result;
            // 0 for the main comment and 28 for each reply, passed as is to
            // setRootViewPaddingBottom.
            view.setRootViewPaddingBottom(isMainDiscuss ? 0 : 28);
        }
    }
}
