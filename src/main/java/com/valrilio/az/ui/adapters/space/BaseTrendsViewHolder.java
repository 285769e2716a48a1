/*
 * Base for trend list holders. It keeps the item's context and inflater, the tab, type and
 * expanded state that subclasses set on bind, and the listener for more-button actions. It also
 * offers a two-step way to show an icon before some links: markIconLinks inserts a text marker
 * into the HTML, and applyIconSpans later covers each marker's characters with an image span.
 */
package com.valrilio.az.ui.adapters.space;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.CenteredImageSpan;
import com.valrilio.app.utils.ThemeResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class BaseTrendsViewHolder extends RecyclerView.ViewHolder {

    public LayoutInflater inflater;
    public Context context;
    public boolean expanded = false;
    public TrendsActionListener listener;

    public String type;
    public String tab;
    /**
     * The marker is the 11-character text "[imageicon]"; both helpers use this same field, so the
     * spans land on the text the marker step inserted.
     */
    private String iconMarker = "[imageicon]";

    /**
     * 在 data-icon="1" 的链接文字前加上图标占位符，解析失败时返回空串
     */
    public String markIconLinks(String htmlStr) {
        try {
            if (TextUtils.isEmpty(htmlStr)) return "";
            Document doc = Jsoup.parse(htmlStr);
            Elements links = doc.select("a[data-icon]");
            for (Element link : links) {
                String icon = link.attr("data-icon");
                if (icon.equals("1")) {
                    // For example, <a data-icon="1">topic</a> becomes a link whose text is
                    // [imageicon]topic. Setting the text replaces any child tags with plain text,
                    // and links with another data-icon value are left unchanged.
                    link.text(iconMarker + link.text());
                }
            }
            return doc.body().html();
        } catch (Exception e) {
        }
        return "";
    }

    public void applyIconSpans(SpannableStringBuilder ssb) {
        try {

            // Works on text that already contains the marker. Each match gets a span exactly as
            // long as the marker, so a marker at index 0 spans 0 to 11, and the marker characters
            // stay in the builder beneath the image.
            int searched = ssb.toString().indexOf(iconMarker);
            while (searched > -1) {
                // The theme drawable is resolved again for each marker and sized to its intrinsic
                // width and height before it is wrapped in the span.
                Drawable dr = ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_discuss_img);
                dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
                ssb.setSpan(new CenteredImageSpan(dr),
                        searched,
                        searched + iconMarker.length(),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from one past the last hit finds the next marker without
                // matching the same one twice.
                searched = ssb.toString().indexOf(iconMarker, searched + 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public BaseTrendsViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        inflater = LayoutInflater.from(context);
    }

    public abstract void bindTrends(TrendsEntity.TrendsList trends, String tab, String type, int position, boolean expanded);

    public void setActionListener(TrendsActionListener listener) {
        this.listener = listener;
    }

    public interface TrendsActionListener {

        void onAction(String delParam, int position, StatisticsParams params);
    }
}
