/*
 * Shows a list of World Cup activity entries, each with a title and an icon, and opens the entry's
 * url when it is tapped. The constructor copies the given list, onCreateViewHolder inflates rows
 * and captures the Context, and onBindViewHolder fills a row and attaches a click listener. On a
 * click, a tracking event is reported first, then the url goes to a native page through
 * WebToAppPage, or to WebActivity if no native page takes it.
 */
package com.valrilio.az.ui.contollers.live.worldcup.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WorldCupActivitiesAdapter extends RecyclerView.Adapter<WorldCupActivitiesAdapter.MyViewHolder> {

    /**
     * Holds the adapter's own list, filled once by the constructor, so later add or remove calls
     * on the caller's list do not change the rows shown.
     */
    private final List<WorldCupBean.WorldCupActivities> items = new ArrayList<>();

    /**
     * Set from the first parent in onCreateViewHolder and then reused by every click listener to
     * start pages.
     */
    private Context context;
    private LayoutInflater inflater;


    /**
     * A null or empty list leaves items empty, so getItemCount returns 0 and no rows are drawn.
     */
    public WorldCupActivitiesAdapter(List<WorldCupBean.WorldCupActivities> activitiesList) {
        if (!CollectionUtils.isEmpty(activitiesList)) {
            items.clear();
            items.addAll(activitiesList);
        }
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(items) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WorldCupBean.WorldCupActivities data = items.get(position);
        holder.title.setText(data.text);
        ImageLoader.loadImage(holder.icon, data.icon);
        // Copied into a final local so the listener keeps the url of this position; rebinding a
        // recycled holder replaces the listener with one for the new item.
        final String url = data.url;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url makes the tap do nothing: no event is tracked and no page
                // opens.
                if (TextUtils.isEmpty(url)) return;
                StatisticsParams params = new StatisticsParams();
                params.setUrl(url).setTab("世界杯");
                // Reported before navigation, so the click is counted whether a native page or the
                // web page opens.
                StatisticsReporter.trackEvent("主页频道", "点击世界杯金刚区", params);
                // Fall back to the web page when no native page handles the url
                if (!WebToAppPage.openLocalPage(context, url, "主页_世界杯")) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter(url));
                    intent.putExtra("from", "主页_世界杯");
                    context.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first call sets context and inflater; later calls reuse them, so all parents
        // are assumed to share one Context.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_world_cup_activities, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;

        public MyViewHolder(View view) {
            super(view);
            // Both ids must exist in item_world_cup_activities, otherwise the fields are null and
            // onBindViewHolder throws when it sets text.
            icon = (ImageView) view.findViewById(R.id.iv_activities);
            title = (TextView) view.findViewById(R.id.tv_activities_name);
        }
    }
}
