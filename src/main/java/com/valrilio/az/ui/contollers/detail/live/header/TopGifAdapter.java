/*
 * Binds GIF header items to a list row that shows an HTML title and a thumbnail. setData copies
 * the items and rebuilds four parallel lists (urls, webp urls, thumbnails, titles), with index i
 * matching item i, so a click can hand the whole set plus the clicked position to the listener.
 * The title colour comes from the item, then from the defaults set by setTextColors, and then from
 * fixed colour resources when parsing fails. The context and the night-mode flag are read once,
 * when the first view holder is created.
 */
package com.valrilio.az.ui.contollers.detail.live.header;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class TopGifAdapter extends RecyclerView.Adapter<TopGifAdapter.TopGifViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source list. The four lists below are derived from it by splitFields and must be rebuilt
     * whenever it changes.
     */
    private final ArrayList<GifItem> gifItems = new ArrayList<>();
    private final ArrayList<String> webpUrls = new ArrayList<>();
    private final ArrayList<String> urls = new ArrayList<>();
    private final ArrayList<String> thumbnailUrls = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private Context context;
    private String dayTextColor;
    private String nightTextColor;
    /**
     * Read only in the first onCreateViewHolder, so a later change to the setting is not picked up
     * by this adapter.
     */
    private boolean nightMode;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15238, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        return gifItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final TopGifViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{ holder, new Integer(position) }, this, changeQuickRedirect, false, 15237, new Class[] { TopGifViewHolder.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        GifItem item = gifItems.get(position);
        holder.titleView.setHtml(item.title);
        try {
            // The item's own colour wins when it is non-empty, otherwise the adapter default is
            // used; for example, an empty text_color with a day default of "#FF0000" gives red.
            if (nightMode) {
                holder.titleView.setTextColor(Color.parseColor(TextUtils.isEmpty(item.text_color_night) ? nightTextColor : item.text_color_night));
            } else {
                holder.titleView.setTextColor(Color.parseColor(TextUtils.isEmpty(item.text_color) ? dayTextColor : item.text_color));
            }
        } catch (Exception e) {
            if (nightMode) {
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_d9ffffff));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            }
        }
        ImageLoader.loadImage(holder.thumbnailView, item.thumbnail_url);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{ v }, this, changeQuickRedirect, false, 15241, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    // Position is read at click time, so it reflects moves made after binding;
                    // RecyclerView returns NO_POSITION (-1) once the holder is no longer in the
                    // adapter.
                    itemClickListener.onItemClick(urls, webpUrls, thumbnailUrls, titles, holder.getAbsoluteAdapterPosition()); }
            }
        });
    }

    @NonNull
    @Override
    public TopGifViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ parent, new Integer(viewType) }, this, changeQuickRedirect, false, 15236, new Class[] { ViewGroup.class, Integer.TYPE }, TopGifViewHolder.class);
        if(result.isSupported) {
            return (TopGifViewHolder) result.result;
        }
        // Only the first call stores the context and reads the night-mode setting.
        if (context == null) {
            context = parent.getContext();
            nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        }
        return new TopGifViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top_gif, parent, false));
    }

    public void setData(List<GifItem> all) {
        if(PatchProxy.proxy(new Object[]{ all }, this, changeQuickRedirect, false, 15239, new Class[] { List.class }, Void.TYPE).isSupported) {
            return;
        }
        // A null list keeps the current items, while an empty list clears them.
        if (all == null) {
            return;
        }
        gifItems.clear();
        gifItems.addAll(all);
        splitFields();
        notifyDataSetChanged();
    }

    private void splitFields() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lists are cleared and refilled in one pass, so all four keep the same length and
        // order as gifItems.
        webpUrls.clear();
        urls.clear();
        thumbnailUrls.clear();
        titles.clear();
        for (int i = 0; i < gifItems.size(); i++) {
            GifItem item = gifItems.get(i);
            webpUrls.add(item.getWebpImg());
            urls.add(item.url);
            thumbnailUrls.add(item.thumbnail_url);
            titles.add(item.title);
        }
    }

    /**
     * Does not refresh rows; the colours take effect on the next bind, so callers set them before
     * setData.
     */
    public void setTextColors(String dayTextColor, String nightTextColor) {
        this.dayTextColor = dayTextColor;
        this.nightTextColor = nightTextColor;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The lists are the adapter's own instances, refilled in place by the next setData.
         */
        void onItemClick(List<String> urlList, List<String> webpUrlList, List<String> thumbnailUrlList, List<String> titleList, int position);
    }

    public static class TopGifViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final HtmlView titleView;
        private final ImageView thumbnailView;

        public TopGifViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.hv_title);
            this.thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
