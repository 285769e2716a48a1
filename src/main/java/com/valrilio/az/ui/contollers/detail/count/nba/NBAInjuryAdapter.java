/*
 * Fills a four-column injury table laid out in a grid. The constructor sets the column headers,
 * and fillCell writes one field of an injury item into each cell according to its column index.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;

import java.util.List;

/**
 * Класс адаптер для отображения таблицы травм
 */
public class NBAInjuryAdapter extends TeamBaseAdapter<InJuryInfoBean.InJuryInfoItemBean> {

    /**
     * @param layoutManager макет разметки
     * @param context       контекст приложения
     * @param teamEntries   список травм
     * @param tiles         заголовки столбцов
     */
    public NBAInjuryAdapter(GridLayoutManager layoutManager, Context context, List<InJuryInfoBean.InJuryInfoItemBean> teamEntries, List<String> tiles) {
        super(layoutManager, context, teamEntries);
        // Default headers; a caller-supplied list replaces them only when it has exactly four
        // entries, and otherwise setTitles is not called.
        String[] strs = {"球员", "部位", "状态", "日期"};
        if (tiles != null && tiles.size() == 4) {
            for (int i = 0; i < tiles.size(); i++) {
                strs[i] = tiles.get(i);
            }
            setTitles(strs);
        }

    }

    @Override
    public String[] getTitles(){
        // Always returns the fixed default headers, whatever was passed to the constructor.
        return new String[]{"球员", "部位", "状态", "日期"};
}


    @Override
    public void fillCell(TextView textView, int position, int row, InJuryInfoBean.InJuryInfoItemBean entry) {
        // position is the column: 0 name, 1 reason, 2 status, 3 date; any other column leaves the
        // cell unchanged.
        switch (position) {
            case 0:
                textView.setText(entry.getName());
                break;
            case 1:
                textView.setText(entry.getReason());
                break;
            case 2:
                textView.setText(entry.getStatus());
                break;
            case 3:
                textView.setText(entry.getDate());
                break;
            default:
                break;
        }
    }
}
