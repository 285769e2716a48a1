package com.valrilio.az.ui.contollers.emoji.gif;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.picture.GifEmojiItem;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The GIF panel's grid: the recently used GIFs, then all of them, each group under a title row
 * that spans the 4 columns. One GIF at a time is selected: a tap selects it, a second tap on it
 * clears the selection, and the listener hears the new selection (null when cleared). When a
 * selection is restored the list scrolls to it.
 */
public class GifSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface GifSelectListener {
        void onItemSelected(GifEmojiItem gifEmojiItem);
    }

    private static final int SPAN_COUNT = 4;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_GIF = 1;

    private final Context context;
    private final GifSelectListener listener;
    private final RecyclerView recyclerView;
    /** Title strings and GifEmojiItems, in display order. */
    private final List<Object> rows = new ArrayList<>();
    private GifEmojiItem selectedGif;
    private String selectedUrl;

    public GifSelectorAdapter(Context context, GifSelectListener listener, RecyclerView recyclerView) {
        this.context = context;
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    private void scrollToSelected() {
        int index = selectedGif != null ? rows.indexOf(selectedGif) : -1;
        if (index >= 0 && recyclerView != null) {
            recyclerView.scrollToPosition(index);
        }
    }

    /** Shows the GIFs, the recent ones first; null for both empties the grid. */
    public void setData(List<GifEmojiItem> gifs, List<GifEmojiItem> latestGifs) {
        rows.clear();
        if (latestGifs != null && !latestGifs.isEmpty()) {
            rows.add("最近使用");
            rows.addAll(latestGifs);
        }
        if (gifs != null && !gifs.isEmpty()) {
            rows.add("全部");
            rows.addAll(gifs);
        }
        if (selectedGif == null) {
            selectedGif = findByUrl(selectedUrl);
        }
        notifyDataSetChanged();
        scrollToSelected();
    }

    /** Selects the GIF with this URL (once loaded, if it is not yet); empty clears the selection. */
    public void setSelectedGif(String url) {
        selectedUrl = TextUtils.isEmpty(url) ? null : url;
        selectedGif = findByUrl(selectedUrl);
        notifyDataSetChanged();
        scrollToSelected();
    }

    public GifEmojiItem getSelectedGif() {
        return selectedGif;
    }

    /** Columns the row at the position takes: all 4 for a title, 1 for a GIF. */
    public int getSpanSize(int position) {
        return position >= 0 && position < rows.size() && rows.get(position) instanceof String ? SPAN_COUNT : 1;
    }

    private GifEmojiItem findByUrl(String url) {
        if (url == null) {
            return null;
        }
        for (Object row : rows) {
            if (row instanceof GifEmojiItem && TextUtils.equals(url, ((GifEmojiItem) row).url)) {
                return (GifEmojiItem) row;
            }
        }
        return null;
    }

    private boolean isSelected(GifEmojiItem item) {
        return selectedGif != null && (selectedGif == item
                || (!TextUtils.isEmpty(item.id) && TextUtils.equals(item.id, selectedGif.id)));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_GIF;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = ScreenUtils2.dpToPx(context, 5);
        if (viewType == TYPE_TITLE) {
            TextView title = new TextView(context);
            title.setPadding(padding, padding * 2, padding, padding);
            title.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
            title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(title) {
            };
        }
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(padding, padding, padding, padding);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 80)));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        final GifEmojiItem item = (GifEmojiItem) row;
        ImageView image = (ImageView) holder.itemView;
        ImageLoader.loadImage(context, image, TextUtils.isEmpty(item.thumbnail) ? item.url : item.thumbnail, ImageLoader.getThemeSetting());
        boolean selected = isSelected(item);
        image.setSelected(selected);
        image.setAlpha(selectedGif == null || selected ? 1f : 0.4f);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGif = isSelected(item) ? null : item;
                selectedUrl = selectedGif != null ? selectedGif.url : null;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(selectedGif);
                }
            }
        });
    }
}
