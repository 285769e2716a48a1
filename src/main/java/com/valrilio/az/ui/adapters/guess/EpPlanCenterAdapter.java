/*
 * Shows a paged list of plan entries under a single user header, driven by the MVC data callbacks.
 * Each refresh clears the rows and rebuilds or rebinds the header from the entity's user, while
 * later loads only append rows. Each row is bound from one list bean: title, step and hint texts,
 * price, expiry, the first match of its match list, a buy button and a result icon. The header
 * cell is created lazily and shared by updateHeader, refreshHeader and updateHeaderInfo, which
 * leave it alone until it exists.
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

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpPlanCenterEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.guess.GuessTeamEntity;
import com.valrilio.az.ui.contollers.guess2.cell.EpPlanCenterHeaderCell;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EpPlanCenterAdapter extends HFAdapter implements IDataAdapter<EpPlanCenterEntity> {

	/**
	 * Rows in display order, indexed directly by the position the HF bind and count methods use,
	 * so headers never appear in this list.
	 */
	public final List<EpPlanCenterEntity.ListBean> items = new ArrayList<>();
	public final Context context;
	private final EpPlanCenterHeaderCell.OnSelectTypeListener selectTypeListener;
	/**
	 * Type handed to the header cell's selectType each time a new header is built; a rebind of an
	 * existing header does not reapply it.
	 */
	private final String matchType;
	private String headerTitle;
	private String headerSubtitle;
	private EpPlanCenterHeaderCell headerCell;

	public EpPlanCenterAdapter(Context context, String matchType, EpPlanCenterHeaderCell.OnSelectTypeListener selectTypeListener, String headerTitle, String headerSubtitle) {
		this.context = context;
		this.selectTypeListener = selectTypeListener;
		this.matchType = matchType;
		this.headerTitle = headerTitle;
		this.headerSubtitle = headerSubtitle;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final TextView titleView;
		public final TextView stepView;
		public final TextView matchInfoView;
		public final ImageView leftTeamLogo;
		public final TextView leftTeamName;
		public final ImageView rightTeamLogo;
		public final TextView rightTeamName;
		public final TextView matchStatusView;
		public final TextView matchScoreView;
		public final TextView buyView;
		public final ImageView statusIcon;
		public final TextView hintView;
		public final TextView timeView;
		public final TextView priceView;
		public final TextView priceSymbolView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title);
			stepView = itemView.findViewById(R.id.tv_step);
			matchInfoView = itemView.findViewById(R.id.tv_match_info);
			leftTeamLogo = itemView.findViewById(R.id.iv_left_team);
			leftTeamName = itemView.findViewById(R.id.tv_left_team);
			rightTeamLogo = itemView.findViewById(R.id.iv_right_team);
			rightTeamName = itemView.findViewById(R.id.tv_right_team);
			matchStatusView = itemView.findViewById(R.id.tv_match_status);
			matchScoreView = itemView.findViewById(R.id.tv_match_score);
			buyView = itemView.findViewById(R.id.tv_buy);
			statusIcon = itemView.findViewById(R.id.iv_status);
			hintView = itemView.findViewById(R.id.tv_hint);
			timeView = itemView.findViewById(R.id.tv_time);
			priceView = itemView.findViewById(R.id.tv_price);
			priceSymbolView = itemView.findViewById(R.id.tv_price_symbol);
		}
	}

	/**
	 * Returns without change when the entity or its user is null, so a refresh with no user keeps
	 * whatever header is already shown. If a header cell exists and any header is attached, it is
	 * rebound in place. Otherwise a new cell is built, wired to the type listener, bound, set to
	 * matchType and added.
	 */
	public void updateHeader(EpPlanCenterEntity centerEntity) {
		if (centerEntity == null || centerEntity.user == null) {
			return;
		}
		if (headerCell != null && getHeadSize() > 0) {
			headerCell.setUp(centerEntity.user);
			return;
		}
		headerCell = new EpPlanCenterHeaderCell(context, false, headerTitle, headerSubtitle);
		headerCell.setOnSelectTypeListener(selectTypeListener);
		headerCell.setUp(centerEntity.user);
		headerCell.selectType(matchType);
		addHeader(headerCell);
	}

	/**
	 * Out-of-range positions, including negative ones, print the stack trace and return null
	 * instead of throwing, so callers must check for null.
	 */
	public EpPlanCenterEntity.ListBean getItem(int position) {
		try {
			return items.get(position);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public EpPlanCenterEntity getData() {
		// Always null; the adapter does not keep the last entity it received.
		return null;
	}

	@Override
	public boolean isEmpty() {
		// A header alone counts as content, so a refresh that yields no rows but has a header does
		// not report empty.
		return items.isEmpty() && getHeadSize() == 0;
	}

	@Override
	public void notifyDataChanged(EpPlanCenterEntity data, boolean isRefresh) {
		// A refresh replaces the rows while a load-more appends: refresh with 10 rows, then load
		// 10 more, and 20 rows are shown. The header is only touched on refresh.
		if (isRefresh) {
			items.clear();
			updateHeader(data);
		}
		if (data != null && data.list != null) {
			items.addAll(data.list);
		}
		notifyDataSetChangedHF();
	}

	@Override
	public int getItemCountHF() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ep_plan_center, parent, false));
	}

	@Override
	public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		EpPlanCenterEntity.ListBean item = items.get(position);
		viewHolder.titleView.setText(item.title);
		viewHolder.stepView.setText(item.left_text);
		viewHolder.hintView.setText(item.right_text);
		// Visibility is set on every bind, hidden for null or empty right_text, so a recycled row
		// does not keep the previous row's state.
		viewHolder.hintView.setVisibility(TextUtils.isEmpty(item.right_text) ? View.GONE : View.VISIBLE);
		viewHolder.timeView.setText(item.expire_time);

		//价格
		viewHolder.priceView.setText(item.price);
		viewHolder.priceSymbolView.setText(item.price_text);

		//比赛信息
		List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> matchList = item.match_list;
		// Only the first match is shown; a null or empty list, or a null first entry, clears the
		// whole match area so a recycled row shows no earlier match.
		if (matchList != null && matchList.size() > 0 && matchList.get(0) != null) {
			GuessRecommendDetailEntry.RecommendGuessMatchEntity entity = matchList.get(0);
			// An empty guess_num or league is dropped together with its trailing space: "A", ""
			// and "B" give "A B".
			viewHolder.matchInfoView.setText(String.format("%s%s%s", TextUtils.isEmpty(entity.guess_num) ? "" : entity.guess_num + " ",
					TextUtils.isEmpty(entity.league) ? "" : entity.league + " ", entity.match_time));
			GuessTeamEntity leftTeam = entity.left_team;
			// Both teams must be present to show either; if one is missing, all team views are
			// cleared.
			if (leftTeam != null && entity.right_team != null) {
				ImageLoader.loadImage(viewHolder.leftTeamLogo, leftTeam.logo);
				viewHolder.leftTeamName.setText(entity.left_team.name);
				ImageLoader.loadImage(viewHolder.rightTeamLogo, entity.right_team.logo);
				viewHolder.rightTeamName.setText(entity.right_team.name);
				// The score reads left:right only when both are non-empty, so "2" and "1" give
				// "2:1"; otherwise it reads "VS".
				viewHolder.matchScoreView.setText((TextUtils.isEmpty(entity.left_team.score) || TextUtils.isEmpty(entity.right_team.score)) ? "VS" :
						entity.left_team.score + ":" + entity.right_team.score);
			} else {
				clearTeams(viewHolder);
			}
			viewHolder.matchStatusView.setText(entity.period_cn);
		} else {
			viewHolder.matchInfoView.setText(null);
			clearTeams(viewHolder);
			viewHolder.matchStatusView.setText(null);
		}

		//购买按钮
		viewHolder.buyView.setVisibility(item.can_buy ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty(item.btn)) {
			viewHolder.buyView.setText(item.btn);
		}

		//盈利状态
		viewHolder.statusIcon.setVisibility(TextUtils.isEmpty(item.result) ? View.GONE : View.VISIBLE);
		// Each of the five fixed result values selects its own drawable.
		if (TextUtils.equals("进行中", item.result)) {
			viewHolder.statusIcon.setImageResource(R.drawable.ep_img_ing_nor);
		} else if (TextUtils.equals("已盈利", item.result)) {
			viewHolder.statusIcon.setImageResource(R.drawable.ep_img_yingli_nor);
		} else if (TextUtils.equals("未盈利", item.result)) {
			viewHolder.statusIcon.setImageResource(R.drawable.ep_img_weiyingli_nor);
		} else if (TextUtils.equals("已命中", item.result)) {
			viewHolder.statusIcon.setImageResource(R.drawable.ep_img_plan_mingzhong);
		} else if (TextUtils.equals("未命中", item.result)) {
			viewHolder.statusIcon.setImageResource(R.drawable.ep_img_plan_weimingzhong);
		}
	}

	/**
	 * Resets both team logos, both names and the score together; used whenever a row lacks a full
	 * pair of teams or has no match.
	 */
	private void clearTeams(ViewHolder viewHolder) {
		viewHolder.leftTeamLogo.setImageDrawable(null);
		viewHolder.leftTeamName.setText(null);
		viewHolder.rightTeamLogo.setImageDrawable(null);
		viewHolder.rightTeamName.setText(null);
		viewHolder.matchScoreView.setText(null);
	}

	/**
	 * Only asks the header cell to cancel its request; does nothing before the first header is
	 * built.
	 */
	public void refreshHeader() {
		if (headerCell != null) {
			headerCell.cancelRequest();
		}
	}

	/**
	 * Forwards to the header's updateFollow; calls made before a header exists are dropped, not
	 * replayed later.
	 */
	public void updateHeaderInfo(String title, String subtitle) {
		if (headerCell != null) {
			headerCell.updateFollow(title, subtitle);
		}
	}
}
