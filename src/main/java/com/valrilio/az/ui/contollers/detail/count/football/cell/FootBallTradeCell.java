/*
 * Builds a trade-record cell. For each MatchTradeBean in the entry it inflates a row that shows
 * the team name, a tip text with its counts coloured by outcome, and a trend view fed with the
 * bean's match data. setUp walks the list and addTradeItem appends each row as a child.
 * buildTopTip fills in the tip template, and applyColor colours each substituted value.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.MatchTradeBean;
import com.valrilio.az.entries.detail.count.TipResource;
import com.valrilio.az.ui.contollers.detail.count.cell.MatchTradeCell;
import com.valrilio.az.ui.contollers.detail.count.cell.TeamVsTrendView;
import com.valrilio.app.utils.ThemeResolver;

public class FootBallTradeCell extends MatchTradeCell<MatchDataInfoEntry<MatchTradeBean>> {
    public FootBallTradeCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<MatchTradeBean> listItems) {
        // Nothing is drawn, not even the title, when the entry is null or isEmptyList reports its
        // list as empty.
        if (listItems == null || isEmptyList(listItems.getList())) {
            return;
        }
        titleView.setText(listItems.getNav());
        // Rows are added in list order, one inflated view per bean.
        for (int i = 0; i < listItems.getList().size(); i++) {
            addTradeItem(listItems.getList().get(i));
        }
    }


    private void addTradeItem(MatchTradeBean item) {
        //右侧文字变动
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_match_trade, this, false);
        TextView tvLeftName = view.findViewById(R.id.tv_left_name);
        TextView tvRightName = view.findViewById(R.id.tv_right_name);
        TeamVsTrendView teamVsTrendView = view.findViewById(R.id.trendview);

        tvLeftName.setText(item.getTeam());
        tvRightName.setText(buildTopTip(item));

        teamVsTrendView.setupData(item.getMatch());

        // The row was inflated with this view as parent only to get its layout params, so it has
        // to be attached here explicitly.
        addView(view);
    }

    /**
     * 构造topTip
     */
    private Spannable buildTopTip(MatchTradeBean item) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        try {
            String topTipFormat = item.getTop_tip();
            TipResource tipResource = item.getTip_res();
            // Example: the template "{win}W {draw}D {lose}L" with win "3", draw "1" and lose "2"
            // becomes "3W 1D 2L". A null template or resource value makes replace throw, and
            // control goes to the catch.
            String topTip = topTipFormat.replace("{win}",tipResource.getWin())
                    .replace("{draw}",tipResource.getDraw())
                    .replace("{lose}",tipResource.getLose());
            spannable.append(topTip);
            int winColor = ThemeResolver.getThemeColor(getContext(),R.attr.text_color_f44236_ac3830);
            int loseColor = ThemeResolver.getThemeColor(getContext(),R.attr.primary_color_16b13a_189c37);
            int drawColor = ThemeResolver.getThemeColor(getContext(),R.attr.text_color_2e9fff_3c9ae8);
            // Each colour goes on the first place its value appears in the filled string, so in
            // "3W 1D 2L" the win colour covers index 0 to 1. When two values have the same text,
            // both colours land on the same span.
            applyColor(spannable,topTip,tipResource.getWin(),winColor);
            applyColor(spannable,topTip,tipResource.getLose(),loseColor);
            applyColor(spannable,topTip,tipResource.getDraw(),drawColor);
        }catch (Exception e){
            e.printStackTrace();
            spannable.append(item.getTop_tip());
        }
        return spannable;
    }

    /**
     * Does nothing when part does not occur in text. The index found in text is applied to
     * spannable, so both must hold the same characters.
     */
    private void applyColor(Spannable spannable,String text,String part,int color){
        int start = text.indexOf(part);
        if (start < 0) {
            return;
        }
        int end = start + part.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(colorSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
