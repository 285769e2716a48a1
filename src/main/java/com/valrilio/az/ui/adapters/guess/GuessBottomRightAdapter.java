/*
 * Shows a short row of text cells built from a list of strings. buildItems turns the strings into
 * TextItem cells, and onBindViewHolder draws them. Three strings are merged into two cells; any
 * other count gives one cell per string. A cell whose text contains suffixMarker is drawn as a
 * span, with the part before the marker highlighted and the rest smaller. Other cells take their
 * color from their own useNormalColor flag. Both colors are resolved from theme attributes at
 * construction.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.SpanUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessBottomRightAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int normalColor;
    private int highlightColor;
    /**
     * Rebuilt in place by buildItems and indexed directly by position when binding.
     */
    private List<TextItem> items = new ArrayList<>();
    /**
     * Read at bind time: when true, the suffix of a marker cell uses the highlight color,
     * otherwise the normal color.
     */
    private boolean highlightSuffix;
    /**
     * Text that switches a cell to the span layout; everything from its first occurrence onward
     * counts as the suffix.
     */
    String suffixMarker = "吧币";

    /**
     * Starts with no cells; setItems fills it.
     */
    public GuessBottomRightAdapter(Context context) {
        this.context = context;
        initColors();
    }

    /**
     * Both colors are resolved only from the constructors, using the context they were given.
     */
    private void initColors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4509, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4509, new Class[0], Void.TYPE);
            return;
        }

        this.normalColor = ThemeResolver.getThemeColor(this.context, R.attr.text_color_999fac_73ffffff);
        this.highlightColor = ThemeResolver.getThemeColor(this.context, R.attr.text_color_f44236_ac3830);
    }

    private void buildItems(List<String> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4514, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4514, new Class[]{List.class}, Void.TYPE);
            return;
        }

        // Old cells are dropped first, so null or empty input leaves the adapter empty.
        items.clear();
        if (data == null || data.isEmpty()) {
            return;
        }
        int size = data.size();
        // One or two strings, and four or more, each become one cell with the default normal
        // color.
        if (size <= 2) {
            for (String item : data) {
                TextItem textItem = new TextItem();
                textItem.text = item;
                items.add(textItem);
            }
        } else if (size == 3) {
            // Three strings become two cells: the first string alone, then the second with the
            // third appended. The second cell keeps the normal color only when the third string is
            // empty. Example: ["A", "B", "C"] gives "A" and a highlighted "BC"; ["A", "B", ""]
            // gives "A" and "B" in the normal color.
            boolean isForeMark = TextUtils.isEmpty(data.get(2));
            TextItem textItem0 = new TextItem();
            textItem0.text = data.get(0);
            items.add(textItem0);
            TextItem textItem1 = new TextItem();
            textItem1.useNormalColor = isForeMark;
            textItem1.text = data.get(1) + (TextUtils.isEmpty(data.get(2)) ? "" : data.get(2));
            items.add(textItem1);
        } else {
            for (String item : data) {
                TextItem t = new TextItem();
                t.text = item;
                items.add(t);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)},
                this,
                changeQuickRedirect,
                false,
                4510,
                new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent,
                    new Integer(viewType)},
                    this,
                    changeQuickRedirect,
                    false,
                    4510,
                    new Class[]{ViewGroup.class,
                            Integer.TYPE},
                    RecyclerView.ViewHolder.class);
        }

        return new RecyclerView.ViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.adapter_head_guess_expert_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.isSupport(new Object[]{holder,
                Integer.valueOf(position)}, this, changeQuickRedirect, false, 4511, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder,
                    Integer.valueOf(position)}, this, changeQuickRedirect, false, 4511, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        View root = holder.itemView;
        TextView title = root.findViewById(R.id.tv_head_right_title);
        View line = root.findViewById(R.id.view_head_right_line);
        ImageView refreshView = root.findViewById(R.id.tv_head_right_refresh);
        // Color and size are reset on every bind, because holders are recycled and an earlier
        // marker cell may have left size 15.
        title.setTextColor(this.normalColor);
        title.setTextSize(13);

        TextItem textItem = items.get(position);
        if (textItem == null || TextUtils.isEmpty(textItem.text)) {
            title.setText("");
        } else {
            // Marker cells ignore useNormalColor. The prefix is always highlighted, and the text
            // from the first marker onward is shrunk to size 12. Example: "120" followed by the
            // marker shows "120" in the highlight color and the marker in the normal color unless
            // highlightSuffix is set.
            if (textItem.text.contains(suffixMarker)) {
                title.setTextSize(15);
                int index = textItem.text.indexOf(suffixMarker);
                title.setText(new SpanUtils()
                        .append(textItem.text.substring(0, index))
                        .setForegroundColor(highlightColor)
                        .append(textItem.text.substring(index))
                        .setForegroundColor(highlightSuffix ? highlightColor : normalColor)
                        .setFontSize(12, true)
                        .create());
            } else {
                title.setText(textItem.text);
                title.setTextColor(textItem.useNormalColor ? normalColor : highlightColor);
            }
        }
        // Casts to LinearLayout params, so the title must sit in a LinearLayout; every cell except
        // the first gets an 8dp left gap.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
        if (position == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(ScreenUtils2.dpToPx(context, 8), 0, 0, 0);
        }
        // The separator is hidden after the last cell, and the refresh icon in the shared layout
        // is always hidden here.
        line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        refreshView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4512, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    false,
                    4512,
                    new Class[0],
                    Integer.TYPE)).intValue();
        }

        return items.size();
    }

    /**
     * buildItems reads no colors, so it can run before initColors.
     */
    public GuessBottomRightAdapter(Context context, @NonNull List<String> data) {
        this.context = context;
        buildItems(data);
        initColors();
    }

    /**
     * Returns this so the call can be chained after construction; it does not redraw by itself.
     */
    public GuessBottomRightAdapter setHighlightSuffix(boolean b) {
        this.highlightSuffix = b;
        return this;
    }

    public void setItems(List<String> data) {
        {

            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4513, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4513, new Class[]{List.class}, Void.TYPE);
                return;
            }

            // A null list is ignored and the current cells stay; an empty list clears them and
            // redraws.
            if (null != data) {
                buildItems(data);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Cell model; the private constructor limits creation to this adapter, and useNormalColor
     * defaults to true.
     */
    public static final class TextItem {
        public String text;
        public boolean useNormalColor = true;

        private TextItem() {
        }
    }
}
