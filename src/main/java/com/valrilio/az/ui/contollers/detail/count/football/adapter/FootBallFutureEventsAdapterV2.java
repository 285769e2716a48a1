/*
 * Fills a six-field grid of upcoming matches from TeamMatchBean items on top of TeamBaseAdapter.
 * In bindCell the row argument picks the field: time, match, home name, a fixed "vs", away name or
 * day. Header text cells get the same alignment as the data cells, and a tap opens the item's
 * inner page in the app or else in WebActivity.
 */
package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class FootBallFutureEventsAdapterV2 extends TeamBaseAdapter<TeamMatchBean> {

    public FootBallFutureEventsAdapterV2(GridLayoutManager layoutManager, Context context, List<TeamMatchBean> data, List<String> head) {
        super(layoutManager, context, data);
        setHead(head);
    }

    @Override
    public void bindCell(TextView itemView, int row, int column, TeamMatchBean item) {
        // Gravity and padding are reset on every bind so a recycled cell drops its previous
        // alignment or narrower padding; row 0 then narrows to 3dp.
        itemView.setGravity(Gravity.CENTER);
        int pad = ScreenUtils2.dpToPx(getContext(), 3);
        int cpad = ScreenUtils2.dpToPx(getContext(),5);
        itemView.setPadding(cpad,0,cpad,0);
        switch (row) {
            case 0:
                itemView.setPadding(pad,0,pad,0);
                itemView.setText(item.getTime());
                break;
            case 1:
                itemView.setText(item.getMatch());
                break;
            case 2:
                // The home name is right-aligned and the away name (row 4) left-aligned, so both
                // sit against the "vs" cell between them.
                itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                itemView.setText(item.getHome());
                break;
            case 3:
                itemView.setText("vs");
                break;
            case 4:
                itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                itemView.setText(item.getAway());
                break;
            case 5:
                itemView.setText(item.getDay());
                break;
        }
    }
    @Override
    public void bindCell(TextView itemView, int row, int column, String text) {
        super.bindCell(itemView, row, column, text);
        // Gravity is reset after the base binding so the header for rows 2 and 4 lines up with the
        // team names below it.
        itemView.setGravity(Gravity.CENTER);
        if (row == 2){
            itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else if(row == 4){
            itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public void onItemClick(TeamMatchBean item) {
        super.onItemClick(item);
        // A false return means no in-app page took the link, so the same link opens in
        // WebActivity.
        if (!WebToAppPage.openLocalPage(getContext(), item.getInner_page())) {
            WebActivity.open(getContext(), item.getInner_page());
        }
    }
}
