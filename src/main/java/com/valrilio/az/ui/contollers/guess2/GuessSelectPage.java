/*
 * Popup window that lists near entries in a vertical RecyclerView with one entry preselected, and
 * sends item clicks to the caller's listener.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.ui.adapters.guess.GuessSelectAdapter;
import com.valrilio.az.ui.views.base.BasePopWindow;

import java.util.List;

public class GuessSelectPage extends BasePopWindow {
    private RecyclerView recyclerView;

    public GuessSelectPage(Activity context, List<GuessHomeEntry.NearBean> data, int selectedIndex, HFAdapter.OnItemClickListener itemClick) {
        super(context, LayoutInflater.from(context));
        setContentLayout(R.layout.layout_guess_select);
        GuessSelectAdapter adapter = new GuessSelectAdapter(context);
        adapter.setOnItemClickListener(itemClick);
        // Runs after setContentLayout, so the RecyclerView is looked up in the popup's content
        // layout.
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Data and selected index are handed over only after the adapter and layout manager are
        // attached; notifyDataSetChangedHF then redraws the list from that data.
        adapter.setItemsWithSelection(data, selectedIndex);
        adapter.notifyDataSetChangedHF();
    }
}
