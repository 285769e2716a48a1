/*
 * Supplies the views for an Indicator strip of search sub-tabs, one CheckedTextView per SubTab in
 * the list. The adapter keeps a single selectedIndex, and getView draws the tab at that index
 * checked in the theme primary color and every other tab unchecked in the text color. Clicking an
 * unselected tab calls setSelectedIndex, which stores the index and calls notifyDataSetChanged so
 * the strip is redrawn. The registered OnTabSelectListener is then told the new position and its
 * SubTab.
 */
package com.valrilio.az.ui.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchMatchInfo;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class SearchSubTabAdapter extends Indicator.IndicatorAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final List<SearchMatchInfo.SubTab> tabs;
    private final int primaryColor;
    private final int textColor;
    /**
     * 15 dp converted to pixels once at construction, used as the outer margin of the first and
     * last tabs.
     */
    private int margin;
    /**
     * Starts at 0, so the first tab is drawn as selected until setSelectedIndex changes it; the
     * value is not range-checked.
     */
    private int selectedIndex;
    private OnTabSelectListener listener;

    public SearchSubTabAdapter(List<SearchMatchInfo.SubTab> tabs, Context context) {
        this.tabs = tabs;
        this.context = context;
        this.primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        this.textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        this.margin = ScreenUtils2.dpToPx(context, 15);
    }

    @Override
    public int getCount() {
        // Robust's PatchProxy is asked first whether a patch handles this call; if isSupported is
        // true its result is returned and the normal body is skipped, and the same check opens the
        // other methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5353, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : this.tabs.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 5354, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_type, container, false);
        }
        // The cast assumes the root of item_search_type is a CheckedTextView.
        CheckedTextView textView = (CheckedTextView) convertView;
        // The cast requires the container to give its children margin-aware layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        SearchMatchInfo.SubTab tab = this.tabs.get(position);
        // A null SubTab shows empty text rather than failing.
        String name = "";
        if (tab != null) {
            name = tab.name;
        }
        // Only the first and last tabs get an outer margin
        lp.setMargins(position == 0 ? this.margin : 0, 0, position == this.tabs.size() - 1 ? this.margin : 0, 0);
        // Both branches set color and checked state because a recycled convertView keeps whatever
        // the previous tab left on it.
        if (this.selectedIndex == position) {
            textView.setTextColor(this.primaryColor);
            textView.setChecked(true);
        } else {
            textView.setChecked(false);
            textView.setTextColor(this.textColor);
        }
        textView.setText(name);
        // Clicking the tab that is already selected does nothing, so the listener fires only on a
        // real change.
        textView.setOnClickListener(v -> {
            Object[] objArr = {new Integer(position), v};
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 5356, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported && this.selectedIndex != position) {
                setSelectedIndex(position);
                if (this.listener != null) {
                    this.listener.onTabSelected(position, this.tabs.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Can also be called from outside to move the selection; that path does not notify the
     * listener.
     */
    public void setSelectedIndex(int index) {
        Object[] objArr = {new Integer(index)};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 5355, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.selectedIndex = index;
            this.notifyDataSetChanged();
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position, SearchMatchInfo.SubTab tab);
    }
}
