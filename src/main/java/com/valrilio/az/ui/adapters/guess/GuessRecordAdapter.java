/*
 * Adapts guess records to the IDataAdapter contract and shows them in a RecyclerView. Pages passed
 * to notifyDataChanged either replace the list on refresh or are appended to it, and the status
 * layout is switched to its content view. Each record is wrapped in a GuessSaishiEntry and shown
 * through GuessAdapterViewHolder in a fixed category, read-only option and fixed display mode.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecordListEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.LabelDecoder;

import java.util.ArrayList;
import java.util.List;

public class GuessRecordAdapter extends RecyclerView.Adapter implements IDataAdapter<List<GuessRecordListEntry>> {

    private List<GuessRecordListEntry> records = new ArrayList<>();
    private LayoutInflater inflater;
    private StatusLayoutManager listener;
    private Activity activity;

    public GuessRecordAdapter(Activity activity,
                              String title,
                              boolean isHighQuality,
                              StatusLayoutManager listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @Override
    public void notifyDataChanged(List<GuessRecordListEntry> data, boolean isRefresh) {
        // On refresh the old records are dropped first; otherwise the page is appended after them.
        // data must not be null, because addAll(null) throws NullPointerException.
        if (isRefresh) {
            records.clear();
        }
        records.addAll(data);

        // The status manager is optional; when it is absent, only the list is refreshed.
        if (listener != null) {
            listener.showContent();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public List<GuessRecordListEntry> getData() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return records == null || records.isEmpty();
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder label combines the text from LabelDecoder.getLabel12() with a fixed suffix
        // and is set once per created holder.
        return new GuessAdapterViewHolder(activity,
                LabelDecoder.getLabel12() + "记录",
                inflater.inflate(R.layout.adapter_item_expert_commend3, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuessRecordListEntry recordList = records.get(position);
        // A new wrapper entry is built on every bind rather than cached per record.
        GuessSaishiEntry entity = new GuessSaishiEntry(recordList);
        GuessAdapterViewHolder viewHolder = (GuessAdapterViewHolder) holder;
        // Category and option state are set before bindData and the display mode after it.
        viewHolder.setCategory(3);
        viewHolder.setOptionEnabled(false);
        viewHolder.bindData(entity);
        viewHolder.setDisplayMode(2);
    }
}
