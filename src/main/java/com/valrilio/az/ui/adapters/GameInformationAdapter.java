/*
 * Shows rows of name and value pairs from GameInformationEntity.Info, with a divider under every
 * row except the last.
 */
package com.valrilio.az.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.GameInformationEntity;

public class GameInformationAdapter extends BaseRecyclerViewAdapter<GameInformationEntity.Info, GameInformationAdapter.ViewHolder> {
    @Override
    public ViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * A non-static inner class, so bindData can call the outer adapter's getItemCountHF.
     */
    public class ViewHolder extends BaseViewHolder<GameInformationEntity.Info> {


        public ViewHolder(ViewGroup viewGroup) {
            super(R.layout.adapter_game_info_baseinfo, viewGroup);
        }

        @Override
        public void bindData(GameInformationEntity.Info entity, int position) {
            View line = getView(R.id.line);

            TextView name = (TextView) getView(R.id.tv_name);
            TextView pan = (TextView) getView(R.id.tv_value);

            name.setText(entity.getName());
            pan.setText(entity.getValue());

            // With 3 rows, positions 0 and 1 show the line and position 2 hides it. INVISIBLE
            // keeps the line's space, so the last row stays the same height as the others.
            line.setVisibility(getItemCountHF() - 1 == position ? View.INVISIBLE : View.VISIBLE);
        }


    }
}
