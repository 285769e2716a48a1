/*
 * Lists coupons in a RecyclerView, either as the user's own coupons followed by a recommended
 * section, or, when recommendOnly is set, as recommended coupons only. Pages arrive through
 * notifyDataChanged, which flattens them into one mixed items list of coupon beans, an Integer
 * marker for the empty view, a section title and recommended beans. getItemViewTypeHF maps each
 * entry to a view type, onCreateViewHolderHF builds the matching holder and onBindViewHolderHF
 * fills it. In selectable mode tapping a coupon toggles selectedId and redraws so the check mark
 * moves, and getSelectedId hands the choice back. Most methods first let a Robust hot patch take
 * over the call.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessCouponBean;
import com.valrilio.az.entries.guess.GuessCouponEntry;
import com.valrilio.az.entries.guess.GuessCouponRecommendBean;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessCouponRecommendView;
import com.valrilio.az.ui.contollers.guess2.ResultListener;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessCouponAdapter extends HFAdapter implements IDataAdapter<GuessCouponEntry> {
    /**
     * View types. TYPE_COUPON_EMPTY is also stored in items as an Integer and returned as-is by
     * getItemViewTypeHF.
     */
    public static final int TYPE_COUPON_ITEM = 200;
    public static final int TYPE_COUPON_EMPTY = 201;
    public static final int TYPE_REC_COUPON_TITLE = 202;
    public static final int TYPE_COUPON_RECOMMEND = 203;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mixed entries in display order; notifyDataChanged decides their layout.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    /**
     * When true, coupons show a selection mark and the use button is hidden.
     */
    private boolean selectable;
    /**
     * Id of the selected coupon, or null when none; it starts from the constructor value and
     * changes on taps.
     */
    private String selectedId;
    /**
     * Created lazily on the first onCreateViewHolderHF call.
     */
    private LayoutInflater inflater;
    /**
     * Handed to every recommended coupon view in bindRecommendItem.
     */
    private ResultListener listener;
    /**
     * When true, every entry gets the recommended view type regardless of its class.
     */
    private boolean recommendOnly;

    public GuessCouponAdapter(Context context, boolean selectable, String selectedId, ResultListener listener, boolean recommendOnly) {
        this.context = context;
        this.selectable = selectable;
        this.selectedId = selectedId;
        this.listener = listener;
        this.recommendOnly = recommendOnly;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4534, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return items.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4529, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Object item = items.get(position);
        // recommendOnly is checked before the item's class, so in that mode all rows are built as
        // GuessCouponRecommendView.
        if (recommendOnly) {
            return TYPE_COUPON_RECOMMEND;
        } else if (item instanceof GuessCouponBean) {
            return TYPE_COUPON_ITEM;
        } else if (item instanceof Integer) {
            return (Integer) item;
        } else if (item instanceof GuessCouponRecommendBean) {
            return TYPE_COUPON_RECOMMEND;
        } else if (item instanceof GuessCouponEntry.CouponTitle) {
            return TYPE_REC_COUPON_TITLE;
        }
        // Any other class falls back to HFAdapter's default type, which onCreateViewHolderHF
        // builds as a coupon row unless it equals one of the types checked there.
        return super.getItemViewTypeHF(position);
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4528, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return items.size() == 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4531, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object item = items.get(position);
        // Each branch checks both the item class and the holder class, so the empty marker binds
        // nothing, and an item whose holder class differs is left unbound.
        if (item instanceof GuessCouponBean && holder instanceof CouponItemViewHolder) {
            bindCouponItem(((CouponItemViewHolder) holder), (GuessCouponBean) item);
        } else if (item instanceof GuessCouponRecommendBean && holder instanceof CouponRecommendViewHolder) {
            bindRecommendItem(((CouponRecommendViewHolder) holder), (GuessCouponRecommendBean) item);

        } else if (item instanceof GuessCouponEntry.CouponTitle && holder instanceof TitleItemViewHolder) {
            ((TitleItemViewHolder) holder).titleView.setText(((GuessCouponEntry.CouponTitle) item).title);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4530, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // The empty view gets a fixed 230dp height and, when its params support margins, a 15dp
        // top margin.
        if (viewType == TYPE_COUPON_EMPTY) {
            View emptyView = inflater.inflate(R.layout.load_empty_noscroll, parent, false);
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            if (params != null) {
                params.height = ScreenUtils2.dpToPx(context, 230);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = ScreenUtils2.dpToPx(context, 15);
            }
            emptyView.setLayoutParams(params);
            return new EmptyItemViewHolder(emptyView);
        } else if (viewType == TYPE_REC_COUPON_TITLE) {
            return new TitleItemViewHolder(inflater.inflate(R.layout.layout_rec_coupon_ttle, parent, false));
        } else if (viewType == TYPE_COUPON_RECOMMEND) {
            GuessCouponRecommendView view = new GuessCouponRecommendView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CouponRecommendViewHolder(view);
        }
        // Covers TYPE_COUPON_ITEM and any other type not matched above.
        return new CouponItemViewHolder(inflater.inflate(R.layout.item_guess_coupon, parent, false));

    }

    /**
     * On refresh items are emptied first; otherwise the page is appended. Outside recommendOnly
     * the page's coupons go first, then, when recommend_list has entries, an empty marker (only
     * while items is still empty), the section title and the recommended coupons. For example, an
     * empty list with two recommendations gives [201, title, r1, r2], while three coupons and two
     * recommendations give [c1, c2, c3, title, r1, r2].
     */
    @Override
    public void notifyDataChanged(GuessCouponEntry data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4527, new Class[]{GuessCouponEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isRefresh) {
            items.clear();
        }
        if (data != null) {
            boolean hasItem = false;
            // In this mode recommend_list is ignored and only data.list is shown.
            if (recommendOnly) {
                if (!CollectionUtils.isEmpty(data.list)) {
                    items.addAll(data.list);
                }

            } else {
                if (!CollectionUtils.isEmpty(data.list)) {
                    items.addAll(data.list);
                }
                // hasItem looks at all of items, earlier pages included, so on an appended page
                // the empty marker appears only when nothing at all is listed yet.
                if (items.size() > 0) {
                    hasItem = true;
                }
                if (data.recommend_list != null && !CollectionUtils.isEmpty(data.recommend_list.list)) {
                    if (!hasItem) {
                        items.add(TYPE_COUPON_EMPTY);
                    }
                    items.add(new GuessCouponEntry.CouponTitle(data.recommend_list.title));
                    items.addAll(data.recommend_list.list);
                }
            }


        }
        // Redraws even for null data, so a refresh with null data empties the list on screen.
        notifyDataSetChangedHF();
    }

    /**
     * Fills a coupon row; empty or null text fields are shown as empty strings.
     */
    private void bindCouponItem(CouponItemViewHolder holder, GuessCouponBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 4532, new Class[]{CouponItemViewHolder.class, GuessCouponBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.loadImage(holder.logoView, item.logo);
        holder.titleView.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        holder.timeView.setText(TextUtils.isEmpty(item.expire) ? "" : item.expire);
        holder.priceView.setText(TextUtils.isEmpty(item.price) ? "" : item.price);
        holder.priceSymbolView.setText(TextUtils.isEmpty(item.price_symbol) ? "" : item.price_symbol);
        holder.priceDescView.setText(TextUtils.isEmpty(item.condition) ? "" : item.condition);
        holder.descView.setText(TextUtils.isEmpty(item.subTitle) ? "" : item.subTitle);
        // The use button is shown only outside selectable mode; tapping it opens the coupon's url
        // as a local page with a fixed source label, and does nothing when the url is empty.
        holder.useView.setVisibility(selectable ? View.GONE : View.VISIBLE);
        holder.useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4536, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(item.url)) {
                    WebToAppPage.openLocalPage(context, item.url, "专家_优惠券");
                }
            }
        });
        // The check mark shows only in selectable mode, and only on the coupon whose id equals
        // selectedId.
        holder.selectView.setVisibility(selectable && TextUtils.equals(selectedId, item.id) ? View.VISIBLE : View.GONE);
        // In selectable mode a tap toggles the selection: with selectedId "a", tapping coupon a
        // clears it to null and tapping coupon b sets it to "b". The full redraw then moves the
        // check mark. Outside selectable mode the tap does nothing here.
        holder.itemView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 4535, new Class[]{GuessCouponBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (selectable) {
                // Because of the emptiness check, tapping a coupon whose id is empty sets that
                // empty id again instead of clearing it.
                if (!TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, item.id)) {
                    selectedId = null;
                } else {
                    selectedId = item.id;
                }
                notifyDataSetChangedHF();
            }
        });
    }

    /**
     * Delegates all binding to GuessCouponRecommendView, passing the shared listener.
     */
    private void bindRecommendItem(CouponRecommendViewHolder holder, GuessCouponRecommendBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 4533, new Class[]{CouponRecommendViewHolder.class, GuessCouponRecommendBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.recommendView.setUp(item, listener);
    }

    /**
     * Returns the current selection, or null when none is chosen.
     */
    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public GuessCouponEntry getData() {
        return null;
    }

    /**
     * Holds the views of one coupon row: logo, texts, use button and selection mark.
     */
    public static class CouponItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView logoView;
        private TextView titleView;
        private TextView timeView;
        private TextView priceView;
        private TextView priceSymbolView;
        private TextView priceDescView;
        private TextView descView;
        private TextView useView;

        private ImageView selectView;

        public CouponItemViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            titleView = itemView.findViewById(R.id.tv_coupon_title);
            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
            priceSymbolView = itemView.findViewById(R.id.tv_price_symbol);
            priceDescView = itemView.findViewById(R.id.tv_price_desc);
            descView = itemView.findViewById(R.id.tv_desc);
            useView = itemView.findViewById(R.id.tv_use);
            selectView = itemView.findViewById(R.id.iv_select);
        }
    }


    /**
     * Holder for the empty marker row; it hides the layout's retry button and needs no binding.
     */
    public static class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        public EmptyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            View tvRetry = itemView.findViewById(R.id.load_empty_retry_button);
            tvRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the recommended section's title view, which is set from CouponTitle.title.
     */
    public static class TitleItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Wraps a GuessCouponRecommendView that is created in code and matches the parent's width,
     * rather than inflated.
     */
    public static class CouponRecommendViewHolder extends RecyclerView.ViewHolder {
        GuessCouponRecommendView recommendView;

        public CouponRecommendViewHolder(@NonNull GuessCouponRecommendView itemView) {
            super(itemView);
            recommendView = itemView;
        }
    }
}
