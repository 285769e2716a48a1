/*
 * Shows a popup with a vertical list of integer counts. The constructor fills the popup with the
 * count layout and puts a GuessGiftCountAdapter carrying the caller's click listener on its
 * RecyclerView. It then loads the given list into the adapter and refreshes it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.ui.adapters.guess.GuessGiftCountAdapter;
import com.valrilio.az.ui.views.base.BasePopWindow;

import java.util.List;

/** 赠送数量选择列表 */
public class GuessGiftCountDialog extends BasePopWindow {
    private RecyclerView recyclerView;

    public GuessGiftCountDialog(Activity activity, List<Integer> dataList, HFAdapter.OnItemClickListener onItemClickListener) {
        super(activity, LayoutInflater.from(activity));
        setContentLayout(R.layout.layout_guess_gift_count);
        GuessGiftCountAdapter adapter = new GuessGiftCountAdapter(activity);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The counts are handed over only after the adapter and layout manager are attached. The
        // notify call that follows makes the list draw them right away.
        adapter.setCounts(dataList);
        adapter.notifyDataSetChangedHF();
    }
}
