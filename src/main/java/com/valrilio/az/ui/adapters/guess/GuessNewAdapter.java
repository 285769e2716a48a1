/*
 * Shows a list of recommended schemes for one match in a RecyclerView with header and footer
 * support, and takes its data from a paging source through IDataAdapter. Pages arrive through
 * notifyDataChanged, which either replaces the held GuessNewEntry or appends the page's items to
 * it, stamps the page-level mode onto each item, and redraws. The count, getItem and binding all
 * read the same nested list inside that entry, so they agree only while the list is changed
 * through notifyDataChanged. Each bound row gets a click listener that either calls the detail
 * activity's tab controller or reports the click and opens the scheme reader screen with the match
 * context held here. Several methods first hand off to a Robust patch through PatchProxy when one
 * applies.
 */
package com.valrilio.az.ui.adapters.guess;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.guess2.GuessIconResolver;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.TabNames;

import java.util.Iterator;
import java.util.List;

public class GuessNewAdapter extends HFAdapter implements IDataAdapter<GuessNewEntry> {

    public static final int TYPE_GUESS_ITEM = 1090;
    public static final int TYPE_GUESS_LOOP_BANNER_ITEM = 106; //横幅
    /**
     * The PatchProxy.isSupport calls below pass this field; when a patch applies,
     * PatchProxy.accessDispatch runs the patched code and its result is used in place of the local
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final GuessIconResolver resultHelper;
    private String sportType;
    private final String matchId;
    private final String from;
    /**
     * Read when a scheme is clicked, not when a row is bound, so a setFromTime call after binding
     * still reaches the next click.
     */
    private String fromTime;
    private boolean forceShow;
    private boolean matchHideEnabled;
    private String liveFrom;
    /**
     * Starts as an empty string so the product_id extra always has a value even if setProductId is
     * never called.
     */
    private String productId="";
    protected LayoutInflater inflater;

    /**
     * Starts as a fresh entry rather than null; a refresh swaps in the whole new object, while any
     * other page is appended into this one's list.
     */
    private GuessNewEntry entry = new GuessNewEntry();

    public GuessNewAdapter(Context context,int sportCode,String matchId,String from,boolean forceShow,boolean matchHideEnabled,String liveFrom) {
        this.context = context;
        this.matchId = matchId;
        this.from = from;
        this.matchHideEnabled=matchHideEnabled;
        resultHelper = new GuessIconResolver(context);
        // Codes other than 1, 2 and 4 leave sportType null, and that null is then handed to every
        // bound holder.
        if(sportCode==1){
            sportType="basketball";
        }else if(sportCode==2){
            sportType="football";
        }else if(sportCode==4){
            sportType="game";
        }
        this.forceShow = forceShow;
        this.liveFrom = liveFrom;
        inflater = LayoutInflater.from(context);
    }

    /** 获取比赛方案条目 */
    public GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean getItem(int position) {
        // Returns the item at position, or null when any link of entry.guessRecommend.data.list is
        // null or position is outside 0 to size-1; both cases throw inside the try and are caught.
        // The banner subclass relies on this null when it picks a view type.
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4941, new Class[]{Integer.TYPE}, GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean.class)) {
            return (GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4941, new Class[]{Integer.TYPE}, GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean.class);
        } else {
            try {
                return entry.guessRecommend.data.list.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public int getItemCountHF() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4938, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4938, new Class[0], Integer.TYPE);
        } else {
            // Any missing link in the nested chain counts as zero rows; otherwise the count is the
            // list size, e.g. 15 after a 10-item page followed by an appended 5-item page.
            if (entry == null || entry.guessRecommend == null || entry.guessRecommend.data == null || entry.guessRecommend.data.list == null) {
                return 0;
            }
            return entry.guessRecommend.data.list.size();
        }
    }

    @Override
    public boolean isEmpty() {
        // Empty when entry, guessRecommend or data is null; otherwise, since && binds tighter than
        // ||, the list must also be null or empty and plan must be null. So data with no list
        // items but a non-null plan is not empty.
        return   PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4940, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4940, new Class[0], Boolean.TYPE)).booleanValue() : this.entry == null || this.entry.guessRecommend == null || this.entry.guessRecommend.data == null || (this.entry.guessRecommend.data.list == null || this.entry.guessRecommend.data.list.isEmpty()) && this.entry.guessRecommend.data.plan == null;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4937, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4937, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);

        } else {
            // The cast holds because onCreateViewHolderHF below only ever builds
            // GuessAdapterViewHolder; the banner subclass sends its own holders elsewhere before
            // calling this.
            GuessAdapterViewHolder itemHolder = (GuessAdapterViewHolder) holder;
            // Reads the list without getItem's guards, so position must be below getItemCountHF
            // and the chain must be present.
            final GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean bean = entry.guessRecommend.data.list.get(position);
            final GuessSaishiEntry saishiEntry = new GuessSaishiEntry(bean);
            // The match callback is switched on only while hiding is enabled and this item's
            // mMore4MatchHideIsClick flag is still false.
            itemHolder.setMatchCallback(matchHideEnabled && !bean.mMore4MatchHideIsClick, bean);
            itemHolder.setStatusMode(0);
            itemHolder.setSportType(sportType);
            itemHolder.bindSaishi(saishiEntry, position);
            //result
            itemHolder.setResultState(TextUtils.isEmpty(bean.result) ? 3 : resultHelper.resolveIcon(bean.result) == -1 ? 3 : 1);

            // A new listener is set on every bind and captures this bind's saishiEntry and
            // position, so a recycled holder reports the row it was last bound to.
            itemHolder.setActionListener(new GuessAdapterViewHolder.ItemActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSchemeClick(GuessSaishiEntry entry, boolean arrow, boolean band, String schemeId, boolean otherMatch, String style) {
                    if (PatchProxy.isSupport(new Object[]{entry, new Byte((byte) (arrow ? 1 : 0)), new Byte((byte) (band ? 1 : 0)), schemeId, new Byte((byte) (otherMatch ? 1 : 0)), style}, this, changeQuickRedirect, false, 4943, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{entry, new Byte((byte) (arrow ? 1 : 0)), new Byte((byte) (band ? 1 : 0)), schemeId, new Byte((byte) (otherMatch ? 1 : 0)),style}, this, changeQuickRedirect, false, 4943, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    // The content type is read from the captured saishiEntry, not from the
                    // callback's entry argument, which shadows the adapter's field. vip and
                    // big_data schemes never open the reader screen; they only call hasTab on the
                    // tab controller, with slot 3 or slot 4, and only when the context is a
                    // DetailActivity.
                    if(TextUtils.equals("vip",saishiEntry.getContent_type()) || TextUtils.equals("big_data",saishiEntry.getContent_type())) {
                        if (context != null && context instanceof DetailActivity) {
                            DetailActivity activity = (DetailActivity) context;
                            if (TextUtils.equals("vip", saishiEntry.getContent_type())) {
                                DetailTabController mDetailTabController = ManagerLocator.findTabController(activity);
                                if (mDetailTabController != null) {
                                    mDetailTabController.hasTab(TabNames.TAB_SLOT_3);
                                }
                            } else if (TextUtils.equals("big_data", saishiEntry.getContent_type())) {
                                DetailTabController mDetailTabController = ManagerLocator.findTabController(activity);
                                if (mDetailTabController != null) {
                                    mDetailTabController.hasTab(TabNames.TAB_SLOT_4);
                                }
                            }
                        }
                    }else {
                        if (context != null) {
                            // Position is reported 1-based, so the first row sends "1"; setPlan
                            // takes getAb from the callback's entry argument.
                            Analytics.reporter.report("综合内页", "点击方案", new StatisticsParams().setScheme_id(schemeId).setPosition(String.valueOf(position + 1)).setFrom(from).setNote(style).setPlan(entry.getAb()));
                            Intent intent = new Intent(context, GuessReadRecommendActivity.class);
                            intent.putExtra("scheme_id", schemeId);
                            intent.putExtra("from", "综合内页");
                            intent.putExtra("from_time", fromTime);
                            intent.putExtra("match_id", matchId);
                            intent.putExtra("match_url", GuessUtils.getCurrentGuessId(context));
                            intent.putExtra("position", String.valueOf(position + 1));
                            intent.putExtra("other_match", otherMatch);
                            intent.putExtra("style", style);
                            intent.putExtra("product_id", productId);
                            // live_from is added only when non-empty, and pre_from and from_tab
                            // only when the host is a DetailActivity, so these extras can be
                            // absent from the intent.
                            if (!TextUtils.isEmpty(liveFrom))
                                intent.putExtra("live_from", liveFrom);
                            if (context instanceof DetailActivity) {
                                DetailActivity activity = (DetailActivity) context;
                                intent.putExtra("pre_from", activity.getIntentFrom());
                                intent.putExtra("from_tab", activity.getCurrentPageKey());
                            }
                            context.startActivity(intent);
                        }
                    }
                }

                @Override
                public void onUserClick(boolean verifyTime, String verifyName) {

                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4936, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4936, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            // Inflates the layout that getItemLayout picks for the view type, which subclasses may
            // override; the anonymous holder shows its divider from forceShow alone, whatever the
            // entry.
            GuessAdapterViewHolder itemHolder = new GuessAdapterViewHolder(context, from, inflater.inflate(getItemLayout(viewType), parent, false)) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldShowDivider(GuessSaishiEntry entry) {
                    if (PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, 4942, new Class[]{GuessSaishiEntry.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, 4942, new Class[]{GuessSaishiEntry.class}, Boolean.TYPE)).booleanValue();
                    } else {
                        return forceShow;
                    }
                }
            };
            return itemHolder;
        }
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    @Override
    public void notifyDataChanged(GuessNewEntry newData, boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{newData, new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 4939, new Class[]{GuessNewEntry.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{newData, new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 4939, new Class[]{GuessNewEntry.class, Boolean.TYPE}, Void.TYPE);

        } else {
            if (newData != null) {
                if (isRefresh) {//下拉刷新，把原数据清空
                    // The new entry is stored by reference, not copied, so the next appended page
                    // is added into newData's own list.
                    this.entry = newData;
                } else {
                    // Appending needs the full chain on both the held entry and the new page; if
                    // the held entry has no list, this page's items are not kept.
                    if (this.entry != null && this.entry.guessRecommend != null && this.entry.guessRecommend.data != null && this.entry.guessRecommend.data.list != null) {
                        if (newData.guessRecommend != null && newData.guessRecommend.data != null && newData.guessRecommend.data.list != null) {
                            // e.g. a held list of 10 and a page of 5 give 15 rows.
                            this.entry.guessRecommend.data.list.addAll(newData.guessRecommend.data.list);
                        }
                    }
                }
            }
            // Runs after the merge yet still reaches appended items, because addAll placed the
            // same objects into the held list. Every item of both list and other_list takes the
            // page-level mode.
            if (newData != null && newData.guessRecommend != null && newData.guessRecommend.data != null) {
                if (newData.guessRecommend.data.list != null) {
                    Iterator iterator = newData.guessRecommend.data.list.iterator();

                    while (iterator.hasNext()) {
                        GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean listBean = (GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean) iterator.next();
                        listBean.mMode = newData.guessRecommend.data.mode;
                    }
                }

                if (newData.guessRecommend.data.other_list != null) {
                    Iterator otherIterator = newData.guessRecommend.data.other_list.iterator();
                    while (otherIterator.hasNext()) {
                        GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean listBean = (GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean) otherIterator.next();
                        listBean.mMode = newData.guessRecommend.data.mode;
                    }
                }
            }
            // Called even when newData is null, so the list redraws from unchanged data.
            notifyDataSetChanged();
        }
    }

    @Override
    public GuessNewEntry getData() {
        return null;
    }

    @Override
    public int getItemViewTypeHF(int position) {
        // Every row here uses one view type; GuessNewAdapterWithBanner overrides this to add a
        // banner type.
        return TYPE_GUESS_ITEM;
    }

    public int getItemLayout(int viewType) {
        // viewType is ignored here; the parameter lets subclasses return another layout per type.
        return R.layout.adapter_item_expert_commend1;
    }
}
