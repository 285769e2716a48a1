/*
 * Renders the salary cells of a player salary grid. It builds on DataBaseAdapter, which calls
 * bindTextCell for header titles and bindItem for value cells. Each of these methods first passes
 * its arguments to PatchProxy, and when the proxy reports isSupported, it returns the proxy's
 * result instead of running its own body. A cell's text color comes from the explain infos set
 * through setExplainInfos, matched by type. Tapping a cell opens the player's home page.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.PlayerSalaryBean;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;

import java.util.List;

public class NBAPlayerSalaryRightAdapter extends DataBaseAdapter<PlayerSalaryBean.PlayerSalaryItem, DataBaseAdapter.BaseViewHolder> {

    // Robust hotfix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Type-to-color table used by getColorByType; when it is null or empty, every cell keeps the
     * theme text color.
     */
    private List<PlayerSalaryBean.ExplainInfo> explainInfos;

    public NBAPlayerSalaryRightAdapter(GridLayoutManager gridLayoutManager, Context context, List<PlayerSalaryBean.PlayerSalaryItem> data, List<String> headTitles) {
        super(gridLayoutManager, context, data, headTitles);
    }

    /**
     * Scans the list in order and returns the color string of the first ExplainInfo whose type
     * equals the argument, so with duplicate types the earliest entry wins; returns null when the
     * list is null, empty or has no match.
     */
    private String getColorByType(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 7861,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (explainInfos == null || explainInfos.isEmpty()) {
            return null;
        }

        for (PlayerSalaryBean.ExplainInfo info : explainInfos) {
            if (type == info.getType()) {
                return info.getColor();
            }
        }

        return null;
    }

    /**
     * Only stores the list reference and triggers no rebind, so new colors apply to cells bound
     * after this call.
     */
    public void setExplainInfos(List<PlayerSalaryBean.ExplainInfo> infos) {
        explainInfos = infos;
    }

    @NonNull
    @Override
    public DataBaseAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 7859,
                new Class[]{ViewGroup.class, int.class}, DataBaseAdapter.BaseViewHolder.class);
        if (result.isSupported) {
            return (DataBaseAdapter.BaseViewHolder) result.result;
        }
        // The header and item view types are the layout resource ids returned by getHeaderViewType
        // and getItemViewType, and they go straight to inflateView.
        return new DataBaseAdapter.BaseViewHolder(inflateView(viewType, parent));
    }

    @Override
    void bindTextCell(DataBaseAdapter.BaseViewHolder holder, int section, int position, String text) {
        if (PatchProxy.proxy(new Object[]{holder, section, position, text}, this, changeQuickRedirect, false, 7857,
                new Class[]{DataBaseAdapter.BaseViewHolder.class, int.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Header cells get 5 dp of horizontal padding and wrap their width to the title text.
        int padding = ScreenUtils2.dpToPx(getContext(), 5);
        holder.itemView.setPadding(padding, 0, padding, 0);
        holder.textView.setText(text);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.width = RecyclerView.LayoutParams.WRAP_CONTENT;
    }

    @Override
    void bindItem(DataBaseAdapter.BaseViewHolder holder, int section, int position, PlayerSalaryBean.PlayerSalaryItem item) {
        if (PatchProxy.proxy(new Object[]{holder, section, position, item}, this, changeQuickRedirect, false, 7858,
                new Class[]{DataBaseAdapter.BaseViewHolder.class, int.class, int.class, PlayerSalaryBean.PlayerSalaryItem.class}, void.class).isSupported) {
            return;
        }
        // Reads row entry position + 1, so column 0 shows entry 1 and entry 0 is never shown here;
        // the row must hold at least position + 2 entries or get throws.
        PlayerSalaryBean.PlayerSalaryRow cell = item.getRow().get(position + 1);

        holder.textView.setText(cell.getSalary());

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.topMargin = ScreenUtils2.dpToPx(getContext(), 0);
        // Resetting to the theme color first matters for recycled holders: when no color is found
        // below, the cell falls back to this color instead of keeping a previous row's color.
        holder.textView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));

        try {
            String color = null;
            // An item of type 4 colors all its cells with the type-4 color and ignores each cell's
            // own type; other items look up each cell's type.
            if (item.getType() == 4) {
                color = getColorByType(4);
            }else {
                color = getColorByType(cell.getType());
            }
            // A null or unparsable color string throws here and is caught, which leaves the theme
            // color set above.
            int pressedResId = Color.parseColor(color);
            holder.textView.setTextColor(pressedResId);

        }catch (Exception e){
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7862,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                // The page prefix is a fixed label plus "_", followed by the hosting
                // BaseDataActivity's initSwipeBack value, or by a fixed tab label when the view is
                // hosted elsewhere; the prefix goes with the player id to
                // NewNBAPlayerHomeActivity.
                Context context = v.getContext();
                String slidePre = "篮球球队资料页" + "_";
                if (context instanceof BaseDataActivity) {
                    BaseDataActivity activity = (BaseDataActivity) context;
                    slidePre = slidePre + activity.initSwipeBack();
                }else {
                    slidePre = slidePre + "阵容";
                }

                NewNBAPlayerHomeActivity.launch(getContext(), item.getPlayer_id(), slidePre);
            }
        });
    }

    @Override
    public View inflateView(int type, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, parent}, this, changeQuickRedirect, false, 7860,
                new Class[]{int.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = super.inflateView(type, parent);
        return view;
    }

    @Override
    public int getHeaderViewType() {
        return R.layout.item_match_data_header;
    }

    @Override
    public int getItemViewType(int section, int position) {
        return R.layout.item_match_data_value;
    }
}
