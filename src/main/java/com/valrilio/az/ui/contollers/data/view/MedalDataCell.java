/*
 * Supplies MedalTableCell with the medal_data section: no title, four columns labelled by its
 * items and one row per medal entry.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valrilio.az.entries.data.ChinaDataEntity;
import com.valrilio.az.entries.data.MedalDataBean;

import java.util.List;

/** The medal history: medal, event, player and score per medal won. */
public class MedalDataCell extends MedalTableCell {

    public MedalDataCell(Context context) {
        super(context);
    }

    public MedalDataCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle(ChinaDataEntity entity) {
        return null;
    }

    @Override
    protected String[] getHeaders(ChinaDataEntity entity) {
        // Reached only after getRows found the section, so medal_data is present here.
        MedalDataBean.ItemsBean items = entity.medal_data.items;
        if (items == null) {
            return null;
        }
        return new String[]{items.medal, items.match, items.player, items.score};
    }

    @Override
    protected List<String[]> getRows(ChinaDataEntity entity) {
        // A missing section gives null, which hides the whole cell in setUp.
        if (entity.medal_data == null) {
            return null;
        }
        return rowsOf(entity.medal_data.list, item -> new String[]{item.medal, item.match, item.player, item.score});
    }

    @Override
    protected String getRowUrl(ChinaDataEntity entity, int i) {
        MedalDataBean.ListBean item = entity.medal_data.list.get(i);
        // A row opens its match link when it has one, otherwise its player link.
        return item.match_url != null ? item.match_url : item.player_url;
    }

    @Override
    protected ChinaDataEntity.More getMore(ChinaDataEntity entity) {
        return entity.medal_data.more;
    }
}
