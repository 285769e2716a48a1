/*
 * Shows statistic labels as a number, a unit and a description, each item sized to a third of the
 * screen width less 30 dp. setLabels replaces the whole list and refreshes; there is no way to
 * append.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class EpPlanLabelAdapter extends HFAdapter {

	public final Context context;
	public List<EpPlanEntity.LabelBean> labels = new ArrayList<>();
	public final int itemWidth;

	public EpPlanLabelAdapter(Context context) {
		this.context = context;
		// Computed once, at construction: on a 1080 px wide screen where 30 dp is 90 px, (1080 -
		// 90) / 3 = 330 px, and integer division drops any remainder.
		itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 30)) / 3;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final TextView numView;
		public final TextView unitView;
		public final TextView descView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			numView = itemView.findViewById(R.id.tv_num);
			unitView = itemView.findViewById(R.id.tv_unit);
			descView = itemView.findViewById(R.id.tv_desc);
		}
	}

	public void setLabels(List<EpPlanEntity.LabelBean> items) {
		this.labels.clear();
		if (items != null) {
			this.labels.addAll(items);
		}
		notifyDataSetChangedHF();
	}

	@Override
	public int getItemCountHF() {
		return labels.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ep_plan_label, parent, false));
	}

	@Override
	public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		EpPlanEntity.LabelBean item = labels.get(position);
		viewHolder.numView.setText(item.num);
		viewHolder.unitView.setText(item.symbol);
		viewHolder.descView.setText(item.f);

		//设置宽度
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
		params.width = itemWidth;
	}
}
