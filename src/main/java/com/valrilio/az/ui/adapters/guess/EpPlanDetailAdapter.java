/*
 * Shows a plan detail page: a compact user header, a title and publish-time header, then one row
 * per scheme with its note, a nested odds list and a notice tip. A refresh clears the schemes and
 * sets up both headers from the entity, creating each only once while it stays attached; later
 * loads append schemes. Binding a scheme may also pick the header cell's type from its first match
 * when the header has none yet.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpPlanCenterEntity;
import com.valrilio.az.entries.guess.EpPlanDetailEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.contollers.guess2.cell.EpPlanCenterHeaderCell;
import com.valrilio.az.ui.views.guess2.GuessPlanNoticeTipView;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EpPlanDetailAdapter extends HFAdapter implements IDataAdapter<EpPlanDetailEntity> {

	public final Context context;
	public List<GuessRecommendDetailEntry.DataBean.SchemeBean> schemes = new ArrayList<>();
	private EpPlanCenterHeaderCell headerCell;
	private View detailHeaderView;
	/**
	 * Given both to the header cell's constructor and to each row's inner odds adapter.
	 */
	private String oddsType;
	private String headerSubtitle;

	public EpPlanDetailAdapter(Context context, String matchType, String headerSubtitle) {
		this.context = context;
		this.oddsType = matchType;
		this.headerSubtitle = headerSubtitle;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final GuessPlanNoticeTipView noticeTipView;
		public final TextView analyseView;
		public final RecyclerView oddsList;
		public final View dividerView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			oddsList = itemView.findViewById(R.id.odds_list_rcy);
			analyseView = itemView.findViewById(R.id.tv_analyse);
			dividerView = itemView.findViewById(R.id.line);
			noticeTipView = itemView.findViewById(R.id.tv_next_publish_time);
		}
	}

	/**
	 * Rebinds in place when this cell is still among the headers; otherwise builds a compact
	 * header and appends it, so a removed header is rebuilt rather than reused.
	 */
	public void setUserHeader(EpPlanCenterEntity.UserBean userBean) {
		if (headerCell != null && getHeaders().contains(headerCell)) {
			headerCell.setUp(userBean);
			return;
		}
		headerCell = new EpPlanCenterHeaderCell(context, true, oddsType, headerSubtitle);
		headerCell.applyCompactLayout();
		headerCell.setUp(userBean);
		addHeader(headerCell);
	}

	@Override
	public EpPlanDetailEntity getData() {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return schemes.isEmpty() && getHeadSize() == 0;
	}

	@Override
	public void notifyDataChanged(EpPlanDetailEntity data, boolean isRefresh) {
		// setUserHeader must run before addDetailHeader, because the detail header's divider reads
		// the header cell's visibility and is appended after it.
		if (isRefresh) {
			schemes.clear();
			setUserHeader(data != null ? data.user : null);
			addDetailHeader(data);
		}
		if (data != null && data.list != null) {
			schemes.addAll(data.list);
		}
		notifyDataSetChangedHF();
	}

	@Override
	public int getItemCountHF() {
		return schemes.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ep_plan_detail, parent, false));
	}

	@Override
	public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		GuessRecommendDetailEntry.DataBean.SchemeBean schemeBean = schemes.get(position);
		viewHolder.analyseView.setText(schemeBean.note);
		viewHolder.analyseView.setVisibility(TextUtils.isEmpty(schemeBean.note) ? View.GONE : View.VISIBLE);
		// The first scheme has no divider above it; every later one does.
		viewHolder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// A fresh layout manager and odds adapter are built on every bind, so a recycled row never
		// keeps the previous scheme's inner list; nested scrolling is off so the outer list does
		// the scrolling.
		viewHolder.oddsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		GuessInnerOddsAdapter oddsAdapter = new GuessInnerOddsAdapter(oddsType);
		viewHolder.oddsList.setAdapter(oddsAdapter);
		viewHolder.oddsList.setNestedScrollingEnabled(false);
		oddsAdapter.setData(schemeBean, schemeBean.match_list);
		if (headerCell != null) {
			// Only the first bound scheme with matches sets the type, since later ones see a
			// non-empty type and skip.
			if (!CollectionUtils.isEmpty(schemeBean.match_list) && TextUtils.isEmpty(headerCell.getType())) {
				headerCell.selectType(schemeBean.match_list.get(0).type);
			}
		}
		viewHolder.noticeTipView.setUp(schemeBean.notice_tip);
	}

	public void addDetailHeader(EpPlanDetailEntity detailEntity) {
		// Added once: while the view stays attached, later refreshes keep its original title and
		// time; a null entity adds nothing.
		if (detailHeaderView != null && getHeaders().contains(detailHeaderView)) {
			return;
		}
		if (detailEntity != null) {
			detailHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_ep_plan_detail_header, null, false);
			TextView titleView = detailHeaderView.findViewById(R.id.tv_title);
			TextView timeView = detailHeaderView.findViewById(R.id.tv_time);
			View dividerView = detailHeaderView.findViewById(R.id.view_divider);
			titleView.setText(detailEntity.title);
			timeView.setText(detailEntity.pubdate);
			// The divider shows only when a header cell exists and is visible at this moment.
			dividerView.setVisibility(headerCell != null && headerCell.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
			addHeader(detailHeaderView);
		}
	}

	public void updateHeaderInfo(String title, String content) {
		if (headerCell != null) {
			headerCell.updateFollow(title, content);
		}
	}

	/**
	 * Only cancels the header cell's request; does nothing when there is no header.
	 */
	public void refreshHeader() {
		if (headerCell != null) {
			headerCell.cancelRequest();
		}
	}
}
