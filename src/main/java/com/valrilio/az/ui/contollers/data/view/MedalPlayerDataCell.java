/*
 * Supplies MedalTableCell with the player_data section: the section's own title, six columns
 * labelled by its items, one row per player and each player's url as the row link.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valrilio.az.entries.data.ChinaDataEntity;
import com.valrilio.az.entries.data.PlayerDataBean;

import java.util.List;

/** The personal medal table: rank, player, gold, silver, bronze, total. */
public class MedalPlayerDataCell extends MedalTableCell {

    public MedalPlayerDataCell(Context context) {
        super(context);
    }

    public MedalPlayerDataCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle(ChinaDataEntity entity) {
        // Called only after getRows found player_data, since setUp hides the cell first otherwise.
        return entity.player_data.title;
    }

    @Override
    protected String[] getHeaders(ChinaDataEntity entity) {
        PlayerDataBean.ItemsBean items = entity.player_data.items;
        if (items == null) {
            return null;
        }
        return new String[]{items.ranking, items.player, items.gold_medal, items.silver_medal, items.bronze_medal, items.medal_count};
    }

    @Override
    protected List<String[]> getRows(ChinaDataEntity entity) {
        // A missing section gives null, which hides the cell in setUp.
        if (entity.player_data == null) {
            return null;
        }
        return rowsOf(entity.player_data.list, item -> new String[]{item.ranking, item.player,
                item.gold_medal, item.silver_medal, item.bronze_medal, item.medal_count});
    }

    @Override
    protected String getRowUrl(ChinaDataEntity entity, int i) {
        // Row i and list entry i are the same player, since rows keep the list order.
        return entity.player_data.list.get(i).url;
    }

    @Override
    protected ChinaDataEntity.More getMore(ChinaDataEntity entity) {
        return entity.player_data.more;
    }
}
