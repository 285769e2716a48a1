/*
 * Renders a list of multi-option forecast rows, each comparing a left and a right side with
 * percentages, captions and two ratio bars. updateData replaces the whole state at once: a center
 * label and up to five description lines shared by every row, plus the per-row data list, then it
 * redraws. Binding reads one row from dataList by position and repeats the shared text in each
 * row's views.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastBasketballDetailEntity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessMulProgressView;

import java.util.ArrayList;
import java.util.List;

public class GuessForecastBasketballMulAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Center label, identical in every row.
     */
    private String centerText;
    /**
     * Per-row data; its size is the item count, and its last index is the row whose divider is
     * hidden.
     */
    private final List<GuessForecastBasketballDetailEntity.AnalysiMultipleBean.DataBean> dataList = new ArrayList<>();
    /**
     * Description lines shared by all rows; only the first five are ever shown.
     */
    private final List<String> descList = new ArrayList<>();

    public GuessForecastBasketballMulAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all three pieces of state together. A null list clears the old contents rather than
     * keeping them, so passing null data leaves no rows.
     */
    public void updateData(String center, List<GuessForecastBasketballDetailEntity.AnalysiMultipleBean.DataBean> data, List<String> descs) {
        if (PatchProxy.proxy(new Object[]{center, data, descs}, this, changeQuickRedirect, false, 4646, new Class[]{String.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.centerText = center;
        this.dataList.clear();
        descList.clear();
        if (data != null) {
            this.dataList.addAll(data);
        }
        if (descs != null) {
            this.descList.addAll(descs);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4643, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // One layout serves every row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guess_forecast_basketball_mul, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // Every view is set on each bind because holders are recycled.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4644, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GuessForecastBasketballDetailEntity.AnalysiMultipleBean.DataBean data = dataList.get(position);

        // Empty or null title and desc become empty text; otherwise they are parsed as HTML
        // markup.
        viewHolder.title.setText(TextUtils.isEmpty(data.title) ? "" : Html.fromHtml(data.title));
        viewHolder.desc.setText(TextUtils.isEmpty(data.desc) ? "" : Html.fromHtml(data.desc));

        viewHolder.percentLeft.setText(data.left_percent);
        viewHolder.percentRight.setText(data.right_percent);

        viewHolder.leftUnder.setText(data.left_under);
        viewHolder.rightUnder.setText(data.right_under);

        // The two bars are fed independently, from left_map and right_map.
        viewHolder.progressLeft.setRatio(data.left_map);
        viewHolder.progressRight.setRatio(data.right_map);

        viewHolder.centerText.setText(centerText);

        // 预测文本
        viewHolder.desc1.setText(descList.size() >= 1 && descList.get(0) != null ? descList.get(0) : "");
        // Like desc1, each slot N shows descList entry N-1 when it exists and is non-null,
        // otherwise empty text: with three descriptions, desc4 and desc5 are blanked.
        viewHolder.desc2.setText(descList.size() >= 2 && descList.get(1) != null ? descList.get(1) : "");
        viewHolder.desc3.setText(descList.size() >= 3 && descList.get(2) != null ? descList.get(2) : "");
        viewHolder.desc4.setText(descList.size() >= 4 && descList.get(3) != null ? descList.get(3) : "");
        // This is the last fixed slot, so a sixth description is never shown. Next, the divider is
        // hidden only on the final row, so with three rows only position 2 hides it and no line
        // trails the list.
        viewHolder.desc5.setText(descList.size() >= 5 && descList.get(4) != null ? descList.get(4) : "");
        // 底部分割线
        viewHolder.divider.setVisibility(dataList.size() - 1 == position ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCountHF() {
        // Count is dataList alone; the shared descriptions add no rows.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4645, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return dataList.size();
    }

    /**
     * Looks up all fifteen views once per inflated row; divider is a plain View, the rest are text
     * views and two progress views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final GuessMulProgressView progressLeft;
        public final TextView percentLeft;
        public final TextView leftUnder;
        public final GuessMulProgressView progressRight;
        public final TextView percentRight;
        public final TextView rightUnder;
        public final TextView title;
        public final TextView centerText;
        public final TextView desc;
        public final TextView desc1;
        public final TextView desc2;
        public final TextView desc3;
        public final TextView desc4;
        public final TextView desc5;
        public final View divider;

        public ViewHolder(@NonNull View view) {
            super(view);
            progressLeft = view.findViewById(R.id.progress_left);
            percentLeft = view.findViewById(R.id.tv_percent_left);
            leftUnder = view.findViewById(R.id.tv_left_under);
            progressRight = view.findViewById(R.id.progress_right);
            percentRight = view.findViewById(R.id.tv_percent_right);
            rightUnder = view.findViewById(R.id.tv_right_under);
            title = view.findViewById(R.id.tv_title);
            centerText = view.findViewById(R.id.tv_center);
            desc = view.findViewById(R.id.tv_desc);
            desc1 = view.findViewById(R.id.tv_desc1);
            desc2 = view.findViewById(R.id.tv_desc2);
            desc3 = view.findViewById(R.id.tv_desc3);
            desc4 = view.findViewById(R.id.tv_desc4);
            desc5 = view.findViewById(R.id.tv_desc5);
            divider = view.findViewById(R.id.line);
        }
    }
}
