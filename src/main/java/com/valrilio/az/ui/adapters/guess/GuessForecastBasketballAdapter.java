/*
 * Shows a paged list of basketball forecast cards in a RecyclerView, with an optional banner
 * header on top. Data arrives through notifyDataChanged. On a refresh it rebuilds the header via
 * bindHeader and clears the list before appending the new page, then redraws through
 * notifyDataSetChangedHF. The items list is the single source for item count, binding and getItem,
 * while headerView tracks the banner last added so it can be removed before another is added. Each
 * card shows league and time, both teams with scores, and either a view-only label or a price
 * block.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastBasketballEntity;
import com.valrilio.az.entries.guess.GuessForecastBasketballEntity.ListBean;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.entries.guess.GuessForecastPayBean;
import com.valrilio.az.entries.guess.GuessTeamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜-预测-篮球
 */
public class GuessForecastBasketballAdapter extends HFAdapter implements IDataAdapter<GuessForecastBasketballEntity> {
    /**
     * Static redirect shared by all instances; each method first passes it to PatchProxy.proxy,
     * and when the result reports isSupported the method returns that result and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * The banner view last attached as header, or null; kept so bindHeader can remove it before
     * adding another.
     */
    private View headerView;
    /**
     * Cards in display order; cleared only on refresh, so loads that are not refreshes append
     * pages to what is already shown.
     */
    private final List<ListBean> items = new ArrayList<>();

    public GuessForecastBasketballAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the header: the previous banner is removed first, so repeated refreshes never stack
     * headers, and a new one is inflated and added only when data, its header and a non-empty
     * banner URL are all present.
     */
    public void bindHeader(GuessForecastBasketballEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4636, new Class[]{GuessForecastBasketballEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerView != null) {
            removeHeader(headerView);
        }
        if (data != null && data.header != null && !TextUtils.isEmpty(data.header.banner)) {
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_guess_forecast_basketball_header, null, false);
            // Logo height follows screen width with integer math, multiplying first: a 1080 px
            // wide screen gives 1080 * 3 / 8 = 3240 / 8 = 405 px. The cast relies on the logo
            // sitting inside a LinearLayout in this header layout.
            ImageView logo = headerView.findViewById(R.id.iv_logo);
            // 高度为屏幕宽度的 3/8
            ViewGroup.LayoutParams vl = logo.getLayoutParams();
            ((LinearLayout.LayoutParams) vl).height = ScreenUtils2.getScreenWidth() * 3 / 8;
            ImageLoader.loadImage(logo, data.header.banner);
            addHeader(headerView);
        }

    }

    /**
     * Returns null; the adapter keeps no whole entity, only the merged items list and the header
     * view.
     */
    @Override
    public GuessForecastBasketballEntity getData() {
        return null;
    }

    /**
     * isRefresh true means a fresh first page: the header is rebuilt and the list cleared before
     * appending. False appends data.list to the cards already shown. A null data or null list
     * still triggers a redraw, so a refresh with null data ends with no cards and no header.
     */
    @Override
    public void notifyDataChanged(GuessForecastBasketballEntity data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4637, new Class[]{GuessForecastBasketballEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isRefresh) {
            bindHeader(data);
            items.clear();
        }
        if (data != null && data.list != null) {
            items.addAll(data.list);
        }
        notifyDataSetChangedHF();
    }

    /**
     * Counts only cards; a banner header alone does not make the adapter non-empty.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4638, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return items.isEmpty();
    }

    /**
     * Every card uses the same layout, so viewType is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4639, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guess_forecast_basketball, parent, false));
    }

    /**
     * Binds the card at this index in items. Text, visibility and selected state are set on both
     * price branches and both team branches, because recycled holders keep whatever the previous
     * card left.
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4640, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        ListBean bean = items.get(position);

        // 赛事信息
        viewHolder.title
                .setText(String.format("%s %s",
                        TextUtils.isEmpty(bean.league) ? "" : bean.league,
                        TextUtils.isEmpty(bean.show_time) ? "" : bean.show_time));

        // 判断是否显示价格
        if (bean.is_vip || bean.is_past) {
            // VIP or past matches show only the view label: hint and original price are hidden and
            // the button is unselected.
            viewHolder.hint.setVisibility(View.GONE);
            viewHolder.originPrice.setVisibility(View.GONE);
            viewHolder.price.setText("查看");
            viewHolder.buttonLayout.setSelected(false);
        } else {
            // 显示价格信息
            // 折扣信息
            String discount = bean.p != null && bean.p.back != null && !TextUtils.isEmpty(bean.p.back.text) ? bean.p.back.text : "";
            // A missing p or back yields empty strings here, never null, so the join below can
            // test them safely.
            String discountUp = bean.p != null && bean.p.back != null && !TextUtils.isEmpty(bean.p.back.discount_text) ? bean.p.back.discount_text : "";
            // The newline goes in only when both parts exist: "A" and "B" give "A\nB", only "A"
            // gives "A", and neither gives an empty hint that is then hidden.
            String hint = String.format("%s%s%s", discount, !TextUtils.isEmpty(discount) && !TextUtils.isEmpty(discountUp) ? "\n" : "", discountUp);
            viewHolder.hint.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
            viewHolder.hint.setText(TextUtils.isEmpty(hint) ? "" : hint);

            // Price is the value followed by its label, e.g. value "10" and price_text "X" give
            // "10X"; with no p or no back both parts are empty.
            String price = String.format("%s%s",
                    bean.p != null && bean.p.back != null && bean.p.back.price != null ? bean.p.back.price.value : "",
                    bean.p != null && bean.p.back != null ? bean.p.back.price_text : ""
            );
            viewHolder.price.setText(price);

            // Original price is shown only when non-empty; its text and its visibility use the
            // same test.
            viewHolder.originPrice.setText(bean.p != null && bean.p.back != null && !TextUtils.isEmpty(bean.p.back.original) ? bean.p.back.original : "");
            viewHolder.originPrice.setVisibility(bean.p != null && bean.p.back != null && !TextUtils.isEmpty(bean.p.back.original) ? View.VISIBLE : View.GONE);
            // Selected marks the priced state, against the unselected view-only state above.
            viewHolder.buttonLayout.setSelected(true);
        }

        // right_team fills the visit views and left_team the home views; a missing team blanks
        // both name and score so no stale text remains.
        final GuessTeamEntity visitTeam = bean.right_team;
        if (visitTeam != null) {
            viewHolder.visitTeam.setText(visitTeam.name);
            // visitName receives the visiting team's score, matching homeScore below.
            viewHolder.visitName.setText(bean.right_team.score);
        } else {
            viewHolder.visitTeam.setText("");
            viewHolder.visitName.setText("");
        }

        final GuessTeamEntity homeTeam = bean.left_team;
        if (homeTeam != null) {
            viewHolder.homeTeam.setText(homeTeam.name);
            viewHolder.homeScore.setText(bean.left_team.score);
        } else {
            viewHolder.homeTeam.setText("");
            viewHolder.homeScore.setText("");
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4641, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return items.size();
    }

    /**
     * Returns the card at an index into items, or null when the index is out of range, since any
     * exception from the lookup is caught.
     */
    public ListBean getItem(int matchPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(matchPosition)}, this, changeQuickRedirect, false, 4642, new Class[]{Integer.TYPE}, ListBean.class);
        if (proxy.isSupported) {
            return (ListBean) proxy.result;
        }
        try {
            return items.get(matchPosition);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up the card's views once per inflated item; visitName and homeScore hold scores, and
     * buttonLayout is the container whose selected state separates the two price modes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView hint;
        public final TextView price;
        public final TextView originPrice;
        public final TextView visitTeam;
        public final TextView visitName;
        public final TextView homeTeam;
        public final TextView homeScore;
        public final LinearLayout buttonLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            visitTeam = view.findViewById(R.id.tv_visit_team);
            visitName = view.findViewById(R.id.tv_visit_name);
            homeTeam = view.findViewById(R.id.tv_home_team);
            homeScore = view.findViewById(R.id.tv_home_score);
            // 价格
            hint = view.findViewById(R.id.tv_hint);
            price = view.findViewById(R.id.tv_price);
            originPrice = view.findViewById(R.id.tv_origin_price);
            buttonLayout = view.findViewById(R.id.ly_btn);
        }
    }
}
