/*
 * Collects notice rows from paged results delivered through IDataAdapter.notifyDataChanged; a
 * refresh clears them first. Each row is bound into a code-built vertical layout of title, summary
 * and time TextViews. A tap first offers the notice URL to WebToAppPage.openLocalPage and opens
 * WebActivity only when that returns false. release empties the rows and the stored result without
 * notifying the list.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessForecastNoticeEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Exclusive-notice list: title, summary and publish time of each notice; a tap opens its page.
 */
public class GuessForecastNoticeAdapter extends HFAdapter implements IDataAdapter<GuessForecastNoticeEntity> {

    private final Context context;
    private final List<GuessForecastNoticeEntity.ListBean> items = new ArrayList<>();
    /**
     * Only the latest page is kept here and returned by getData. items holds every row gathered
     * since the last refresh.
     */
    private GuessForecastNoticeEntity data;

    public GuessForecastNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void notifyDataChanged(GuessForecastNoticeEntity entity, boolean isRefresh) {
        if (isRefresh) {
            items.clear();
        }
        data = entity;
        if (entity != null && entity.list != null) {
            // A next page appends its entries after the existing ones, in the order the result
            // gives them.
            items.addAll(entity.list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public GuessForecastNoticeEntity getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Drops the rows when the screen closes. */
    public void release() {
        items.clear();
        data = null;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The same padding value from ScreenUtils2.dpToPx is applied on all four sides.
        int padding = ScreenUtils2.dpToPx(context, 12);
        layout.setPadding(padding, padding, padding, padding);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final GuessForecastNoticeEntity.ListBean bean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(bean.title);
        // The summary prefers sub_title and falls back to content. When both are empty the view is
        // set to GONE, so the time line moves up under the title.
        String summary = !TextUtils.isEmpty(bean.sub_title) ? bean.sub_title : bean.content;
        viewHolder.summary.setText(summary);
        viewHolder.summary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        // publish_time is shown when non-empty, else show_time.
        viewHolder.time.setText(!TextUtils.isEmpty(bean.publish_time) ? bean.publish_time : bean.show_time);
        // A new listener is attached on every bind, so a recycled row opens the URL of the bean
        // now bound to it, not a previous one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty URL does nothing. Otherwise the web page is opened only when
                // openLocalPage returns false.
                if (!TextUtils.isEmpty(bean.url) && !WebToAppPage.openLocalPage(v.getContext(), bean.url)) {
                    WebActivity.open(v.getContext(), bean.url);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;
        final TextView time;

        ViewHolder(LinearLayout layout) {
            super(layout);
            // The three add calls run in this order, which stacks title (15 sp), summary (13 sp)
            // and time (11 sp) from top to bottom.
            title = add(layout, 15);
            summary = add(layout, 13);
            time = add(layout, 11);
        }

        /**
         * Creates a full-width TextView with the size in sp and appends it to the layout.
         */
        private static TextView add(LinearLayout layout, int size) {
            TextView text = new TextView(layout.getContext());
            text.setTextSize(size);
            layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return text;
        }
    }
}
