/*
 * Shows pre-match standings in a TeamBaseAdapter table, where each PreMatchScoreBean.ItemBean
 * fills six text cells in its own item layout. The six header labels live in titleArr. When given
 * exactly six titles, the constructor overwrites titleArr in place, so getTitles then returns the
 * replacements.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.PreMatchScoreBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;

import java.util.List;

public class FootBallPreMatchScoreAdapter extends TeamBaseAdapter<PreMatchScoreBean.ItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * titleArr is already initialized here, because Java runs field initializers right after super
     * returns. Null or a list of any other size keeps the defaults and skips setTitles. For
     * example, six titles replace all six labels, while five titles change nothing.
     */
    public FootBallPreMatchScoreAdapter(GridLayoutManager layoutManager, Context context, List<PreMatchScoreBean.ItemBean> datas, List<String> titles) {
        super(layoutManager, context, datas);
        if (titles != null && titles.size() == 6) {
            for (int i = 0; i < titles.size(); i++) {
                titleArr[i] = titles.get(i);
            }
            setTitles(titleArr);
        }
    }

    private String[] titleArr = new String[]{"排名", "主客队", "已赛", "胜/平/负", "进/失", "积分"};

    @Override
    public String[] getTitles() {
        return titleArr;
    }

    @Override
    public TeamBaseAdapter<PreMatchScoreBean.ItemBean>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 13221, new Class[]{ViewGroup.class, Integer.TYPE}, TeamBaseAdapter.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (TeamBaseAdapter.ViewHolder) proxyResult.result;
        }
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content_item2, viewGroup, false));
    }

    @Override
    public void bindCell(TextView textView, int row, int col, PreMatchScoreBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(row), new Integer(col), itemBean}, this, changeQuickRedirect, false, 13222, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, PreMatchScoreBean.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The row value picks the field: 0 is rank, 1 team, 2 games, 3 wdl, 4 goal and 5 point.
        // Other rows leave the view unchanged.
        switch (row) {
            case 0:
                textView.setText(itemBean.getRank());
                return;
            case 1:
                textView.setText(itemBean.getTeam());
                return;
            case 2:
                textView.setText(itemBean.getGames());
                return;
            case 3:
                textView.setText(itemBean.getWdl());
                return;
            case 4:
                textView.setText(itemBean.getGoal());
                return;
            case 5:
                textView.setText(itemBean.getPoint());
                return;
            default:
                return;
        }
    }

    @Override
    public void bindItem(PreMatchScoreBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 13223, new Class[]{PreMatchScoreBean.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindItem(itemBean);
    }
}
