/*
 * Builds a comment-detail list with three sections, in the order returned by getSectionTypes: the
 * main comment ("floor"), a header row, and the replies under it. All rows read from the
 * DetailData held by the base adapter through getData(). notifyDataChanged copies fresh data in
 * and marks vote state before the base adapter redraws. Reply, refresh and vote actions reuse base
 * helpers (reply, voteDiscuss, DiscussUpdater.update) on that same data. Most overrides first call
 * PatchProxy.proxy and return its result when isSupported is true; only otherwise do they run
 * their own body.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

public class DiscussDetailRecyAdapter
        extends DetailRecyAdapter {

    /**
     * These ids are the section order used by the count and item lookups below. The header id is
     * also compared against viewType when view holders are created.
     */
    public static final int SECTION_DETAIL_DISCUSS = 0;
    public static final int SECTION_DETAIL_DISCUSS_CHILD_HEADER = 1;
    public static final int SECTION_DETAIL_DISCUSS_CHILD = 2;
    /**
     * PatchProxy.proxy reads this static field on each guarded call to decide whether to
     * substitute a result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Variant that takes a reply listener and passes everything to the base adapter unchanged.
     */
    public DiscussDetailRecyAdapter(Activity context, DiscussDataView.DiscussReplyListener mDiscussReplyListener, MVCHelper<DetailData> mvcHelper, DownloadHelper mDownloadHelper, DetailParam param, int position) {
        super(context, mDiscussReplyListener, mvcHelper, mDownloadHelper, param, position);
    }

    /**
     * Variant that takes a DisableStepChecker instead of a reply listener; it too only forwards to
     * the base adapter.
     */
    public DiscussDetailRecyAdapter(Activity context, MVCHelper<DetailData> mvcHelper, DownloadHelper mDownloadHelper, DetailParam param, int position, DisableStepChecker checker) {
        super(context, mvcHelper, mDownloadHelper, param, position, checker);
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3426, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            // Only the header gets its own layout here; the floor and reply rows use the base
            // adapter's holders.
            if (viewType == SECTION_DETAIL_DISCUSS_CHILD_HEADER) {
                return new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_discuss_child_header, parent, false));
            } else {
                return super.onCreateSectionItemViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public int getSectionItemCount(int section) {
        // Example: a floor with 3 replies gives counts 1, 1 and 3 for sections 0, 1 and 2. Without
        // a floor, sections 0 and 1 both drop to 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section}, this, changeQuickRedirect, false, 3425, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (section == SECTION_DETAIL_DISCUSS) {
            return getData().getDetailBean() == null ? 0 : 1;
        } else if (section == SECTION_DETAIL_DISCUSS_CHILD) {
            return getData().getDetailChild() == null ? 0 : getData().getDetailChild().size();
        } else if (section == SECTION_DETAIL_DISCUSS_CHILD_HEADER) {
            return getData().getDetailBean() == null ? 0 : 1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getSectionItem(int section, int position) {
        // The header section falls through to null, since its row shows no bean. Reply lookup does
        // not check the list for null itself and relies on the section count being 0 when there
        // are no replies.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section, position}, this, changeQuickRedirect, false, 3424, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else if (section == SECTION_DETAIL_DISCUSS) {
            return getData().getDetailBean();
        } else if (section == SECTION_DETAIL_DISCUSS_CHILD) {
            return getData().getDetailChild().get(position);
        }
        return null;
    }

    @Override
    public int[] getSectionTypes() {
        return new int[]{SECTION_DETAIL_DISCUSS, SECTION_DETAIL_DISCUSS_CHILD_HEADER, SECTION_DETAIL_DISCUSS_CHILD};
    }

    @Override
    public void bindDiscussItem(RecyclerView.ViewHolder holder, int section, int position) {
        // The header is shown only when the reply section has at least one row, so a floor with no
        // replies shows no header text.
        if (PatchProxy.proxy(new Object[]{holder, section, position}, this, changeQuickRedirect, false, 3427, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (section == SECTION_DETAIL_DISCUSS_CHILD_HEADER) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.headerView.setVisibility(getSectionItemCount(SECTION_DETAIL_DISCUSS_CHILD) <= 0 ? View.GONE : View.VISIBLE);
        } else {
            super.bindDiscussItem(holder, section, position);
            if (section == SECTION_DETAIL_DISCUSS) {
                // The floor row gets no bottom padding, while reply rows get the larger padding
                // set in setCheckedState.
                setCheckedState(holder.itemView, true);
            } else {
                setCheckedState(holder.itemView, false);
            }

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once in the constructor from R.id.tv_header; bindDiscussItem toggles its
         * visibility.
         */
        View headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.tv_header);
        }
    }

    @Override
    public boolean isFromNewsDetail() {
        return true;
    }

    /**
     * 回复本楼
     */
    public void replyToDetailBean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no data is loaded or the floor has no id.
        if (getData() != null) {
            DiscussBean bean = getData().getDetailBean();
            // Replying needs a non-empty id; the floor itself is the comment replied to.
            if (bean != null && bean != null && !TextUtils.isEmpty(bean.id)) {
                reply(bean, null);
            }
        }
    }

    @Override
    public void dispatchReply(DiscussBean bean, DiscussBean firstBean, DiscussDataView.DiscussReplyListener dataReplyListener) {
        if (PatchProxy.proxy(new Object[]{bean, firstBean, dataReplyListener}, this, changeQuickRedirect, false, 3430, new Class[]{DiscussBean.class, DiscussBean.class, DiscussDataView.DiscussReplyListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataReplyListener != null) {
            // Whenever data is loaded, the page's floor replaces the first bean passed by the
            // caller, so replies on this page attach to the floor. The caller's value is used only
            // when getData() is null.
            dataReplyListener.onReply(this, bean, getData() != null ? getData().getDetailBean() : firstBean);
        }
    }


    /**
     * 刷新当前内容
     */
    public void refreshDetailBean(boolean showError) {
        if (PatchProxy.proxy(new Object[]{new Byte(showError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3432, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The floor is refreshed by calling voteDiscuss with a null first argument. It runs only
        // when the floor exists and has a non-empty id.
        if (getData() != null) {
            DiscussBean bean = getData().getDetailBean();
            if (bean != null && !TextUtils.isEmpty(bean.id)) {
                voteDiscuss(null, bean, showError);
            }
        }
    }

    /**
     * 添加本地的一楼
     */
    @Override
    public int addLocalDiscuss(DiscussBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 3431, new Class[]{DiscussBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // The floor's own children list is replaced with a new empty list. The new bean is
            // appended to the page's reply list, which is created when absent, and the full
            // adapter is redrawn.
            if (getData() != null) {
                getData().getDetailBean().children = new ArrayList<>();
                List<DiscussBean> discussBeanList;
                if (getData().getDetailChild() == null) {
                    discussBeanList = new ArrayList<>();
                } else {
                    discussBeanList = getData().getDetailChild();
                }
                discussBeanList.add(bean);
                getData().setDetailChild(discussBeanList);
                notifyDataSetChanged();
            }
            // This is computed even when getData() is null. Because the reply section is listed
            // last, the final adapter position is where the appended reply shows.
            return getItemCount() - 1;
        }
    }

    @Override
    public void notifyDataChanged(DetailData data, boolean isRefreshing) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3428, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 到这里的数据，需要全部标记是否点过赞
        if (data != null && getData() != null) {
            // The new replies and floor are copied into the held data before marking, so markVoted
            // works on the same beans the rows will bind. markVoted takes a list, so the floor is
            // wrapped in a one-element list. If getData() is null, nothing is copied, but the base
            // adapter is still notified.
            getData().setDetailChild(data.getDetailChild());
            getData().setDetailDiscuss(data.getDetailBean());
            markVoted(data.getDetailChild());
            List<DiscussBean> beans = new ArrayList<>();
            beans.add(data.getDetailBean());
            markVoted(beans);
        }
        super.notifyDataChanged(data, isRefreshing);
    }

    private void setCheckedState(View itemView, boolean first) {
        if (PatchProxy.proxy(new Object[]{itemView, new Byte(first ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3434, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Views that are not DiscussBeanView are left unchanged. For reply rows, 56 / 2 evaluates
        // to a bottom padding of 28.
        if (itemView instanceof DiscussBeanView) {
            ((DiscussBeanView) itemView).setRootViewPaddingBottom(first ? 0 : 56 / 2);
        }
    }

    @Override
    public String getPagerName() {
        // Label this adapter reports as its page name.
        return "评论详情";
    }

    @Override
    public boolean isSectionVisible(int section) {
        // Returns false for every section id, whatever the section counts are.
        return false;
    }

    public void updateVoteState(String mDiscuss, String up, String down, boolean hasUp, boolean hasDown) {
        if (PatchProxy.proxy(new Object[]{mDiscuss, up, down, new Byte(hasUp ? (byte) 1 : (byte) 0), new Byte(hasDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3429, new Class[]{String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty id returns early, so no bean with a blank id is ever updated here.
        if (getData() == null || TextUtils.isEmpty(mDiscuss)) {
            return;
        }
        // The floor and the replies are checked separately, so a floor id that also appears among
        // the replies updates both. Each match is pushed to its row through DiscussUpdater.update.
        if (getData().getDetailBean() != null && mDiscuss.equals(getData().getDetailBean().id)) {
            getData().getDetailBean().hasUp = hasUp;
            getData().getDetailBean().hasDown = hasDown;
            getData().getDetailBean().up = up;
            getData().getDetailBean().down = down;
            DiscussUpdater.update(getHostActivity(), this, getData().getDetailBean());
        }
        if (getData().getDetailChild() != null) {
            for (DiscussBean discussBean : getData().getDetailChild()) {
                if (discussBean != null && mDiscuss.equals(discussBean.id)) {
                    discussBean.hasUp = hasUp;
                    discussBean.hasDown = hasDown;
                    discussBean.up = up;
                    discussBean.down = down;
                    DiscussUpdater.update(getHostActivity(), this, discussBean);
                    // Only the first reply with a matching id is changed; later duplicates keep
                    // their old counts.
                    break;
                }
            }
        }

    }
}
