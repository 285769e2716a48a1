/*
 * Header cell that stacks a title row above a vertical list of video entries and opens the replay
 * when an entry is tapped. The constructor builds the views through init2. setUp then fills the
 * title and hands the entity's single data entry to NBAVideoAdapter2 as a one-element array. Taps
 * from the adapter go to a listener that ignores the position and entry and calls the base cell's
 * openReplay.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.nba.ConditionVideoEntity;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;

public class NBAVideoCell extends ConditionBaseCell<ConditionVideoEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;


    private TextView titleView;
    private RecyclerView recyclerView;


    private NBAVideoAdapter2 adapter;

    public NBAVideoCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both layouts are attached to this view in this order, so in the vertical orientation the
        // title sits above the list.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_title, this, true);
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_video, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);

        recyclerView = (RecyclerView) findViewById(R.id.video_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NBAVideoAdapter2(getContext());
        recyclerView.setAdapter(adapter);

        // The list lives inside the cell and does not scroll on its own. With fixed size set,
        // adapter changes do not resize the RecyclerView itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

    }

    @Override
    public void setUp(ConditionVideoEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 12756, new Class[]{ConditionVideoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // An entity that fails verification leaves the cell showing whatever it showed before.
        if (!ConditionEntityUtils.verify(entity)) return;

        titleView.setText(entity.name);

        // Without data the title still updates but the list keeps its old rows. With data the list
        // holds exactly one row.
        if (entity.data != null) {
            adapter.setOnItemClickListener(itemClickListener);
            adapter.setData(new ConditionVideoEntity.Data[]{entity.data});
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every tap, whatever its position or entry, leads to the same openReplay call on the
     * enclosing cell.
     */
    private NBAVideoAdapter2.OnItemClickListener itemClickListener = new NBAVideoAdapter2.OnItemClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(int position, ConditionVideoEntity.Data data) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 12757, new Class[]{Integer.TYPE, ConditionVideoEntity.Data.class}, Void.TYPE).isSupported) {
                return;
            }
            NBAVideoCell.this.openReplay();
        }
    };
}
