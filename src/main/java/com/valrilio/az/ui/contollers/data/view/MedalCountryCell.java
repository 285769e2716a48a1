/*
 * Supplies MedalTableCell with the medal_country_data section of ChinaDataEntity: no title, six
 * columns labelled by its items, one row per list entry and each entry's url as its row link.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valrilio.az.entries.data.ChinaDataEntity;
import com.valrilio.az.entries.data.MedalCountryDataBean;

import java.util.List;

/** Medal table by country or area: rank, name, gold, silver, bronze, total. */
public class MedalCountryCell extends MedalTableCell {

    public MedalCountryCell(Context context) {
        super(context);
    }

    public MedalCountryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle(ChinaDataEntity entity) {
        return null;
    }

    @Override
    protected String[] getHeaders(ChinaDataEntity entity) {
        // Reached only after getRows returned rows, so medal_country_data is present here.
        MedalCountryDataBean.ItemsBean items = entity.medal_country_data.items;
        if (items == null) {
            return null;
        }
        return new String[]{items.ranking, items.country_area, items.gold_medal, items.silver_medal, items.bronze_medal, items.medal_count};
    }

    @Override
    protected List<String[]> getRows(ChinaDataEntity entity) {
        // A missing section gives null, which makes setUp hide the cell before the other getters
        // run.
        if (entity.medal_country_data == null) {
            return null;
        }
        return rowsOf(entity.medal_country_data.list, item -> new String[]{item.ranking, item.country_area,
                item.gold_medal, item.silver_medal, item.bronze_medal, item.medal_count});
    }

    @Override
    protected String getRowUrl(ChinaDataEntity entity, int i) {
        // Index i matches row i because rows were built from this same list in order.
        return entity.medal_country_data.list.get(i).url;
    }

    @Override
    protected ChinaDataEntity.More getMore(ChinaDataEntity entity) {
        return entity.medal_country_data.more;
    }
}
