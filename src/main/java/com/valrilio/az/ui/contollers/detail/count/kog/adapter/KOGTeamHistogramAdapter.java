/*
 * Grid item adapter for a team comparison histogram. createViewHolder wraps each inflated item in
 * a holder that finds its ColumnarView. bindViewHolder passes one CompareBean into that view: its
 * texts, a total of 100, the two parsed values, and a pair of background values chosen by the grey
 * flag and by which side is larger. It then refreshes the view.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.game.KogPreAnalysisEntity;
import com.valrilio.az.ui.views.ColumnarView;
import com.valrilio.az.ui.views.GridViewLayout;
import com.valrilio.app.utils.ParseUtils;

public class KOGTeamHistogramAdapter extends GridViewLayout.GridItemAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KOGTeamHistogramAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        // The grid base class inflates this layout for each item; it must contain columnar_view,
        // which the holder looks up.
        return R.layout.adapter_kog_team_histogram;
    }

    @Override
    public GridViewLayout.GridItemViewHolder createViewHolder(View itemView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14021, new Class[]{View.class}, GridViewLayout.GridItemViewHolder.class);
        if (result.isSupported) {
            return (GridViewLayout.GridItemViewHolder) result.result;
        }
        return new KOGTeamHistogramViewHolder(getContext(), itemView);
    }

    @Override
    public void bindViewHolder(GridViewLayout.GridItemViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 14022, new Class[]{GridViewLayout.GridItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every item is cast to CompareBean, so a list holding any other type throws
        // ClassCastException here.
        KogPreAnalysisEntity.CompareBean compareBean = (KogPreAnalysisEntity.CompareBean) getItems().get(position);
        KOGTeamHistogramViewHolder viewHolder1 = (KOGTeamHistogramViewHolder) viewHolder;
        float leftBar = ParseUtils.parseFloatOrDefault(compareBean.getLeft_bar(), 0);
        float rightBar = ParseUtils.parseFloatOrDefault(compareBean.getRight_bar(), 0);
        // The raw strings go in for display while the parsed floats go in separately, so an
        // unparsable value still shows its text but counts as 0.
        viewHolder1.columnarView.setText(compareBean.getLeft_bar(), compareBean.getRight_bar(), compareBean.getLeft(), compareBean.getRight(), compareBean.getLabel());
        // Both values are measured against a total of 100.
        viewHolder1.columnarView.setTotal(100);
        viewHolder1.columnarView.setNumValue(ParseUtils.parseFloatOrDefault(compareBean.getLeft_bar(), 0), ParseUtils.parseFloatOrDefault(compareBean.getRight_bar(), 0));
        // Same rule as the comparison rows: the grey flag comes first, then the larger side gets
        // accent (left) or primary (right), the smaller side gets grey, and a tie colours both.
        if (compareBean.getIs_grey() == 1) {
            //没结果数据展示
            viewHolder1.columnarView.setBackgroundColor(getGreyColor(), getGreyColor());
        } else if (leftBar > rightBar) {
            viewHolder1.columnarView.setBackgroundColor(getAccentColor(), getGreyColor());
        } else if (leftBar < rightBar) {
            viewHolder1.columnarView.setBackgroundColor(getGreyColor(), getPrimaryColor());
        } else {
            viewHolder1.columnarView.setBackgroundColor(getAccentColor(), getPrimaryColor());
        }
        // Refresh follows all the value and colour setters, so the view draws this item's data.
        viewHolder1.columnarView.refresh();
        viewHolder1.columnarView.setBottomLineHeight(1);
    }

    /**
     * The holder keeps only the ColumnarView and onRecycled does nothing, so each bind must set
     * every property again, as bindViewHolder does.
     */
    public static class KOGTeamHistogramViewHolder extends GridViewLayout.GridItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        ColumnarView columnarView;

        public KOGTeamHistogramViewHolder(Context context, View itemView) {
            super(context, itemView);
            columnarView = itemView.findViewById(R.id.columnar_view);
        }

        @Override
        public void onRecycled() {

        }
    }

    /**
     * Returns a theme attribute id from R.attr, not a resolved colour int. This and the two
     * getters below are public and non-final, so a subclass can override them to change the
     * palette.
     */
    public int getPrimaryColor() {
        return R.attr.primary_color_f44236_ac3830;
    }

    public int getGreyColor() {
        return R.attr.attr_color_eaeaea_484848;
    }

    public int getAccentColor() {
        return R.attr.attr_color_ec516b_a03c4d;
    }
}
