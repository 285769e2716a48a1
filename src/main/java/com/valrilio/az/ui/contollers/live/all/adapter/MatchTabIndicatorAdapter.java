/*
 * Supplies the tab views for a match tab indicator, with titles from the app config map keyed by
 * position as a string. Each getView call inflates a new tab and styles it as selected or normal
 * against selectedIndex. It also shows the badge on one tab and wires a click that may move the
 * selection, redraws all tabs and tells the listener. Colors and typefaces are resolved on the
 * first getView call from the parent's context. getTitleAt maps page indices onto the title keys
 * of the selectable tabs.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.HashMap;
import java.util.Map;

public class MatchTabIndicatorAdapter extends Indicator.IndicatorAdapter {
    /**
     * Robust hot-patch hook: a supported PatchProxy result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Changed only by clicks on positions 0, 1 or 4, or by setSelectedIndex.
     */
    private int selectedIndex;
    //设置选中时文本色
    private int selectedTextColor;
    //设置正常时文本色
    private int normalTextColor;
    //设置选中时背景色
    private int selectedBgColor;
    //设置正常时背景色
    private int normalBgColor;
    private Typeface boldTypeface;
    private Typeface normalTypeface;

    /**
     * getCount uses the map size as the tab count, and getView looks up the key
     * String.valueOf(position), so keys are expected to run from "0" to size - 1.
     */
    private Map<String, String> titles = new HashMap<>();

    private OnTabSelectListener tabSelectListener;

    private String badgeText;

    public MatchTabIndicatorAdapter() {
        // Replaces the empty default map with the config map, which getTitle, getCount and
        // getTitleAt check for null.
        titles = ConfigManager.getConfig().matchs.nav;
    }

    public String getTitle(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21281, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return titles != null ? titles.get(String.valueOf(i)) : null;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Does not redraw; the new highlight appears on the next notifyDataSetChanged, for example
        // from setBadgeText or a click.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21279, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return titles != null ? titles.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 21280, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // inflater doubles as the init flag, so colors and typefaces are resolved once, from the
        // first parent's context.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            // Selected and normal states resolve the same color resources, so they differ only in
            // typeface, text size and the color bar.
            selectedBgColor = ThemeResolver.getColorRes(context, R.color.color_00000000);
            selectedTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            normalBgColor = ThemeResolver.getColorRes(context, R.color.color_00000000);
            normalTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            boldTypeface = Typeface.DEFAULT_BOLD;
            normalTypeface = Typeface.DEFAULT;
        }
        // convertView is ignored and a new tab is inflated every time, so no state carries over
        // between calls.
        convertView = inflater.inflate(R.layout.tab_all, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.tv);
        TextView newMsgView = (TextView) convertView.findViewById(R.id.tv_msg_num);
        textView.setText(titles.get(String.valueOf(position)));

        View indicatorView = convertView.findViewById(R.id.color_bar);
        if (position == selectedIndex) {
            textView.setBackgroundColor(selectedBgColor);
            textView.setTextColor(selectedTextColor);
            textView.setTypeface(boldTypeface);
            // setTextSize with a bare number uses sp units: 17 sp when selected, 14 sp otherwise.
            textView.setTextSize(17);
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            textView.setBackgroundColor(normalBgColor);
            textView.setTextColor(normalTextColor);
            textView.setTypeface(normalTypeface);
            textView.setTextSize(14);
            indicatorView.setVisibility(View.GONE);
        }
        newMsgView.setVisibility(View.GONE);
        // the badge is shown only on tab 4
        if (position == 4 && !TextUtils.equals("0", badgeText) && !TextUtils.isEmpty(badgeText)) {
            newMsgView.setVisibility(View.VISIBLE);
            newMsgView.setText(badgeText);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21284, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only tabs 0, 1 and 4 take the highlight. Clicks on tabs 2 or 3 still redraw and
                // reach the listener, but leave selectedIndex as it was.
                if (position < 2 || position == 4) {
                    selectedIndex = position;
                }
                // Redraws every tab so both the old and the new selection restyle.
                notifyDataSetChanged();
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelect(position);
                }
            }
        });
        return convertView;
    }

    public String getTitleAt(int item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 21282, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Page indices above 1 skip two keys: 0 gives "0", 1 gives "1", 2 gives "4", matching the
        // three selectable tabs.
        item = item > 1 ? item + 2 : item;
        return titles != null ? titles.get(String.valueOf(item)) : null;
    }

    public void setBadgeText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 21283, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        badgeText = text;
        // Redraws at once so the badge appears or disappears without waiting for a click.
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
