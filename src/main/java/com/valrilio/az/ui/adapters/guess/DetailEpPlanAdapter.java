/*
 * Lists expert plan entries on an HFAdapter and receives them through the IDataAdapter contract.
 * notifyDataChanged replaces or extends the items list and rebinds. onBindViewHolderHF fills each
 * card with user, percent value, tags, scheme list and bottom row, building fresh child adapters
 * on each bind. A tap reports an analytics event with the 1-based position, source page and match
 * id, then opens EpPlanCenterActivity for that entry's user. Most methods first offer their call
 * to PatchProxy.proxy and return its result when it reports isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.EpPlanCenterActivity;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailEpPlanAdapter extends HFAdapter implements IDataAdapter<EpPlanEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to inflate rows and to start the plan center activity from a click.
     */
    public final Context context;
    /**
     * Public and mutable; notifyDataChanged clears or appends to it, and binding reads it by
     * position.
     */
    public List<EpPlanEntity.ListBean> items = new ArrayList<>();
    /**
     * Both go out on click: fromPage goes to the report and to each EpPlanListAdapter, matchId
     * only to the report.
     */
    private String fromPage, matchId;

    public DetailEpPlanAdapter(Context context, String fromPage, String matchId) {
        this.context = context;
        this.fromPage = fromPage;
        this.matchId = matchId;
    }

    @Override
    public EpPlanEntity getData() {
        // Always null; the adapter keeps only the list entries, not the entity.
        return null;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4361, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return items.isEmpty();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4364, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder1, int position) {
        if (PatchProxy.proxy(new Object[]{holder1, new Integer(position)}, this, changeQuickRedirect, false, 4363, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The cast relies on onCreateViewHolderHF always building this ViewHolder type.
        ViewHolder holder = (ViewHolder) holder1;
        EpPlanEntity.ListBean item = items.get(position);

        ImageLoader.loadImage(getContext(), holder.userLogoView, item.logo, ImageLoader.userIconSetting);

        holder.usernameView.setText(item.username);

        // Value is percent_text followed by percent_symbol; for example "85" and "%" give "85%". A
        // null symbol is left out, and the card is hidden whenever percent_text or
        // percent_str is empty.
        holder.backValueView.setText(String.format("%s%s", item.percent_text, item.percent_symbol == null ? "" : item.percent_symbol));
        holder.backTextView.setText(item.percent_str);
        holder.cardView.setVisibility(TextUtils.isEmpty(item.percent_str) || TextUtils.isEmpty(item.percent_text) ?
                View.GONE : View.VISIBLE);
        // A malformed or null color is logged and skipped. The view then gets back the color it
        // had when the holder was created.
        try {
            int colorInt = Color.parseColor(item.percent_color);
            holder.backValueView.setTextColor(colorInt);
        } catch (Exception e) {
            e.printStackTrace();
            holder.backValueView.setTextColor(holder.defaultBackValueColors);
        }
        // A new tag adapter is made on each bind; the flow layout is hidden for a null or empty
        // second_tag but still receives the tags.
        final ExpertCommendAdapter secondTagAdapter = new ExpertCommendAdapter(getContext());
        holder.tagLayout.setAdapter(secondTagAdapter);
        holder.tagLayout.setVisibility(item.second_tag == null || item.second_tag.size() <= 0 ? View.GONE : View.VISIBLE);
        secondTagAdapter.setTags(item.second_tag, 0);

        // 方案列表
        LinearAdapter2<EpPlanEntity.SchemeBean> schemeAdapter = new EpPlanListAdapter(getContext(), true, fromPage, item.mode);
        schemeAdapter.setData(item.scheme);
        holder.planLayout.setAdapter(schemeAdapter);
        // The bottom row is filled from p and shown only when p is non-null; hiding it otherwise
        // stops a recycled holder from showing an earlier item's row.
        if (item.p != null) {
            holder.backTipsView.setText(item.p.back);
            holder.leftView.setText(item.p.left);
            holder.priceView.setText(item.p.price);
            holder.rightView.setText(item.p.right);
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures the position and item of that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4365, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The position is reported 1-based, so the first item gives "1".
                Analytics.StatisticsReporter.report("综合内页", "点击计划单",
                        new StatisticsParams().setPosition(String.valueOf(position + 1))
                                .setFrom(fromPage).setPlan(item.ab).setMatchId(matchId));
                // Opens the plan center with the same page name used in the report, passing the
                // item's user code, type and mode.
                EpPlanCenterActivity.start(context, item.usercode, "综合内页", item.type, item.mode);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4362, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Every row uses one layout, so viewType does not change the result.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_guess_new_plan, parent, false));
    }


    @Override
    public void notifyDataChanged(EpPlanEntity data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4360, new Class[]{EpPlanEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh clears first, so a null data or null list then leaves the list empty;
        // load-more only appends.
        if (isRefresh) {
            items.clear();
        }
        if (data != null && data.list != null) {
            items.addAll(data.list);
        }
        // Rebinds all rows through the HFAdapter notify method, so every row's click position is
        // taken afresh.
        notifyDataSetChangedHF();
    }


    /**
     * Looks up every view of a plan card once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView userLogoView;
        private final TextView usernameView;
        private final AdapterFlowLayout tagLayout;
        private final TextView backValueView;
        private final ColorStateList defaultBackValueColors;
        private final TextView backTextView;
        private final TextView backTipsView;
        private final TextView leftView;
        private final TextView priceView;
        private final TextView rightView;
        private final RelativeLayout bottomLayout;
        private final LinearVerticalLayout<EpPlanEntity.SchemeBean> planLayout;
        private final CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.userLogoView = itemView.findViewById(R.id.iv_user_logo);
            this.usernameView = itemView.findViewById(R.id.tv_username);
            this.tagLayout = itemView.findViewById(R.id.afl_tag);
            this.backValueView = itemView.findViewById(R.id.tv_back_value);
            // Captured before any bind changes the color, so it is the layout's own color set,
            // which the bind falls back to.
            this.defaultBackValueColors = backValueView.getTextColors();
            this.backTextView = itemView.findViewById(R.id.tv_back_text);
            this.backTipsView = itemView.findViewById(R.id.tv_back_tips);
            this.leftView = itemView.findViewById(R.id.tv_left);
            this.priceView = itemView.findViewById(R.id.tv_price);
            this.rightView = itemView.findViewById(R.id.tv_right);
            this.bottomLayout = itemView.findViewById(R.id.rl_bottom);
            this.planLayout = itemView.findViewById(R.id.ly_plan);
            this.cardView = itemView.findViewById(R.id.cardview);
        }
    }
}
