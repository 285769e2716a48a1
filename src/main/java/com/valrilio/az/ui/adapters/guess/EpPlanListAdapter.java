/*
 * Binds one scheme row of a plan list. It shows the number, both team names, the league in day
 * mode, and a result string whose exact text sets both the row's selected state and the result
 * color. The four colors are read once in the constructor, and nightMode picks one of two row
 * layouts in getLayoutId. Rows with a non-empty plan_id open EpPlanDetailActivity with the stats
 * page and source given at construction, and other rows are made unclickable. bindView and its
 * click handler first ask PatchProxy and return early when it reports isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.ui.contollers.guess2.EpPlanDetailActivity;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

public class EpPlanListAdapter extends LinearAdapter2<EpPlanEntity.SchemeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public int colorInProgress;
    public int colorWin;
    public int colorGray;
    public int colorBuyable;
    public boolean nightMode;
    private String statsPage;
    private String statsSource;


    /**
     * Colors are resolved from resources once here, so bindView only assigns ints. statsPage and
     * statsSource are only passed on to the detail screen on click.
     */
    public EpPlanListAdapter(Context context,boolean nightMode,String statsPage, String statsSource) {
        super(context);
        this.context=context;

        colorInProgress = context.getResources().getColor(R.color.color_2e9fff);
        colorWin = context.getResources().getColor(R.color.color_f44236);
        colorGray = context.getResources().getColor(R.color.color_7b7e86);
        colorBuyable = context.getResources().getColor(R.color.color_6fb479);

        this.nightMode = nightMode;
        this.statsPage=statsPage;
        this.statsSource=statsSource;
    }

    @Override
    public int getLayoutId() {
        return nightMode ? R.layout.item_ep_plan_list_night : R.layout.item_ep_plan_list;
    }

    @Override
    public void bindView(final int position, final EpPlanEntity.SchemeBean item, View view) {
        // When PatchProxy reports isSupported, the call is handled there and none of the binding
        // below runs.
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, view}, this, changeQuickRedirect, false, 4415,
                new Class[]{int.class, EpPlanEntity.SchemeBean.class, View.class}, void.class).isSupported) {
            return;
        }
        // A null item leaves the view as it was, including any click listener set by an earlier
        // bind.
        if (item == null) {
            return;
        }
        LinearLayout bodyVG = (LinearLayout) view;
        // The row is marked selected only for the result "进行中". TextUtils.equals handles null, so
        // a null result just leaves the row unselected.
        bodyVG.setSelected(TextUtils.equals("进行中", item.result));

        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        TextView tvLeftTeam = (TextView) view.findViewById(R.id.tv_left_team);
        TextView tvRightTeam = (TextView) view.findViewById(R.id.tv_right_team);
        TextView tvResult = (TextView) view.findViewById(R.id.tv_result);

        tvNum.setText(item.num);
        tvLeftTeam.setText(item.left_team);
        tvRightTeam.setText(item.right_team);
        tvResult.setText(item.result);

        // Result text is matched exactly. For example, "已命中" gets colorWin and "可购买" gets
        // colorBuyable, while any text not listed, null included, falls to the final gray branch.
        if (TextUtils.equals("进行中", item.result)) {
            tvResult.setTextColor(colorInProgress);
        } else if (TextUtils.equals("已盈利", item.result) ||
                TextUtils.equals("已命中", item.result) ||
                TextUtils.equals("已返还吧币", item.result) ||
                TextUtils.equals("已更新", item.result)) {
            tvResult.setTextColor(colorWin);
        } else if (TextUtils.equals("未盈利", item.result) ||
                TextUtils.equals("未命中", item.result)||
                TextUtils.equals("已结束", item.result) ||
                TextUtils.equals("未开赛", item.result)
                ) {
            tvResult.setTextColor(colorGray);
        } else if (TextUtils.equals("可购买", item.result)) {
            tvResult.setTextColor(colorBuyable);
        } else {
            tvResult.setTextColor(colorGray);
        }


        // An empty or null plan_id has no detail target, so the listener is removed and
        // clickability cleared. This keeps a view bound earlier with a plan id from opening its
        // old plan.
        if (!TextUtils.isEmpty(item.plan_id)) {
            bodyVG.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4416,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // item and position are final so the anonymous listener can capture them, and
                    // the captured item decides which plan opens.
                    EpPlanDetailActivity.start(context, item.plan_id, statsPage, statsSource);
                }
            });
            bodyVG.setClickable(true);
        } else {
            bodyVG.setOnClickListener(null);
            bodyVG.setClickable(false);
        }

        //仅日间模式有联赛信息
        if (!nightMode) {
            //联赛
            ((TextView) view.findViewById(R.id.tv_league)).setText(item.league);
        }


    }

}
