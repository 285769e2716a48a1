/*
 * Turns grouped table data into one flat section for a pinned-header list. notifyDataChanged
 * flattens the display groups into rows, putting a one-entry title map before each titled group,
 * and builds groupedRows the same way from the original groups with empty maps in the title slots,
 * so both lists share indices. It then renames header titles, measures through DataFragmentUtils
 * and sums the result. getItemView tells title rows from data rows by their first key and binds
 * data rows with the matching original row and its index inside its own group; the pinned header
 * is drawn from titles.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataChangeEntity;
import com.valrilio.az.entries.data.DataColor;
import com.valrilio.az.entries.data.DataFont;
import com.valrilio.az.entries.data.DataGroupItem;
import com.valrilio.az.entries.data.DataImage;
import com.valrilio.az.entries.data.DataItemObject;
import com.valrilio.az.entries.data.DataRedirectItem;
import com.valrilio.az.entries.data.DataTextAlignment;
import com.valrilio.az.ui.contollers.data.DataFragmentUtils;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderNestedScrollListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class GroupedDataAdapter extends SectionedBaseAdapter implements IDataAdapter<DataChangeEntity<List<DataGroupItem>>>, PinnedHeaderNestedScrollListView.PinnedSectionedHeaderAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Groups being shown; replaced on each notifyDataChanged and never null after it.
     */
    private List<DataGroupItem> groups = new ArrayList<DataGroupItem>();
    /**
     * Flattened display rows, one per list position; a title row is a map whose only key is
     * GROUP_TITLE_KEY.
     */
    public List<ArrayMap2<String, String>> rows = new ArrayList<ArrayMap2<String, String>>();
    /**
     * Parallel to rows but taken from originalGroups, with an empty map wherever rows has a title,
     * so getItemView can read both at one position.
     */
    public List<ArrayMap2<String, String>> groupedRows = new ArrayList<ArrayMap2<String, String>>();
    public ArrayMap2<String, DataImage> images = new ArrayMap2<>();
    private DataColor colors = new DataColor();
    public List<String> titles = new ArrayList<>();
    private List<DataRedirectItem> redirects;
    private List<DataTextAlignment> textAlignments = new ArrayList<>();
    private ArrayMap2<String, DataFont> fonts;
    /**
     * Searched by indexOfRow to find a row's position inside its own group.
     */
    private List<DataGroupItem> originalGroups = new ArrayList<>();
    /**
     * Array returned by measureGroupColumns; shared by row inflation, cell binding and the header
     * row.
     */
    private int[] itemHeights;
    /**
     * Sum of itemHeights, recomputed on each data change.
     */
    private int totalHeight;
    private LayoutInflater inflater;
    private Context context;
    /**
     * View types 0 and 1 stay below the count of 2 that getItemViewTypeCount reports, as ListView
     * requires.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_TITLE = 0;
    /**
     * Marks a title row that the adapter inserts itself, as opposed to a data row.
     */
    private static final String GROUP_TITLE_KEY = "zhibo8_group_title_key";
    private int bgColor;
    private DataItemObject.LineTips lineTips;
    private TextView baseTextView;


    /**
     * baseTextView is inflated once without a parent and never attached. It is only passed to
     * DataFragmentUtils.measureGroupColumns each time data changes.
     */
    public GroupedDataAdapter(Activity context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        // Theme attribute resolved to a resource ID and handed on to bindHeaderRow.
        bgColor = ThemeResolver.getThemeResourceId(context, R.attr.bg_color_ffffff_252525);
        View baseView = inflater.inflate(R.layout.item_data_textimg_base, null);
        baseTextView = (TextView) baseView.findViewById(R.id.tv_text_base);
    }

    @Override
    public void notifyDataChanged(DataChangeEntity<List<DataGroupItem>> data, boolean isRefresh) {
        // A loaded patch may take over the whole refresh.
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3435, new Class[]{DataChangeEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null lists become empty ones, so the loops below run zero times.
        this.groups = data.data == null ? new ArrayList<DataGroupItem>() : data.data;
        this.originalGroups = data.originalData == null ? new ArrayList<DataGroupItem>() : data.originalData;
        // Example: groups [{title "A", list [r1, r2]}, {title "", list [r3]}] flatten to rows
        // [{GROUP_TITLE_KEY: "A"}, r1, r2, r3].
        rows.clear();
        for (DataGroupItem group : this.groups) {
            if (!TextUtils.isEmpty(group.title)) {
                ArrayMap2<String, String> titleMap = new ArrayMap2<>();
                titleMap.put(GROUP_TITLE_KEY, group.title);
                rows.add(titleMap);
            }
            if (!CollectionUtils.isEmpty(group.list)) {
                rows.addAll(group.list);
            }
        }
        // For originals shaped like that example this yields [{}, o1, o2, o3]; the empty map sits
        // where rows has its title, keeping the two lists index-aligned.
        groupedRows.clear();
        for (DataGroupItem originalOne : this.originalGroups) {
            if (!TextUtils.isEmpty(originalOne.title)) {
                groupedRows.add(new ArrayMap2<String, String>(0));
            }
            if (!CollectionUtils.isEmpty(originalOne.list)) {
                groupedRows.addAll(originalOne.list);
            }
        }
        // These are taken by reference from data, with no empty defaults.
        images = data.dataImageMap;
        this.titles = data.titles;
        // Renames entries of data.titles in place before the header is drawn from them.
        applyItemEdits(this.titles, data.items_edit);

        this.redirects = data.redirect;
        this.textAlignments = data.text_alignment;
        this.colors = data.dataColor;
        this.fonts = data.font;
        this.lineTips = data.line_tips;

        // Measured with the never-attached baseTextView against the display groups, not the
        // originals.
        itemHeights = DataFragmentUtils.measureGroupColumns(context, baseTextView, groups, images, lineTips);

        // Example: itemHeights {80, 120, 100} gives totalHeight 300.
        totalHeight = 0;
        for (int h : itemHeights) {
            totalHeight = totalHeight + h;
        }
        // The list redraws only after every field that row and header binding read has been set.
        notifyDataSetChanged();
    }

    private void applyItemEdits(List<String> titles, List<DataItemObject.ItemEdit> items_edit) {
        // Nothing to do when a patch handles the call or either list is empty.
        if (PatchProxy.proxy(new Object[]{titles, items_edit}, this, changeQuickRedirect, false, 3436, new Class[]{List.class, List.class}, Void.TYPE).isSupported || CollectionUtils.isEmpty(items_edit) || CollectionUtils.isEmpty(titles)) {
            return;
        }
        // Each title takes the new_text of the first non-null edit whose key equals it, and later
        // edits for that key are ignored. Example: titles ["Pts", "Reb"] with edits [{key "Reb",
        // new_text "Rebounds"}] become ["Pts", "Rebounds"].
        for (int i = 0, len = titles.size(); i < len; i++) {
            String title = titles.get(i);
            for (int j = 0, lenT = items_edit.size(); j < lenT; j++) {
                DataItemObject.ItemEdit itemEdit = items_edit.get(j);
                if (itemEdit == null) {
                    continue;
                }
                if (TextUtils.equals(title, itemEdit.key)) {
                    // The caller's list is changed directly; each title is checked once, so edits
                    // never chain.
                    titles.set(i, itemEdit.new_text);
                    break;
                }
            }
        }
    }

    /**
     * The adapter keeps no entity, so this returns null.
     */
    @Override
    public DataChangeEntity<List<DataGroupItem>> getData() {
        return null;
    }

    /**
     * Every row lives in section 0, so section arguments are ignored and position indexes rows
     * directly.
     */
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 3439, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Title rows are included in the count.
        return rows.size();
    }

    @Override
    public Object getItem(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 3438, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return rows.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 3440, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A map with no keys counts as a data row, which also keeps keyAt(0) from running on an
        // empty map.
        if (rows.get(position).size() <= 0) {
            return TYPE_ITEM;
        }
        // A row is a title only when its first key is GROUP_TITLE_KEY.
        if (TextUtils.equals(GROUP_TITLE_KEY, rows.get(position).keyAt(0))) {
            return TYPE_TITLE;
        }
        return TYPE_ITEM;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3437, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Title rows count here, so a list holding only titles is not empty.
        return rows.isEmpty();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        View dataItemView;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3442, new Class[]{Integer.TYPE, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Every entry of rows is an ArrayMap2 of strings, so the unchecked cast holds.
        ArrayMap2<String, String> rowItem = (ArrayMap2<String, String>) getItem(section, position);
        if (getItemViewType(section, position) == TYPE_TITLE) {
            dataItemView = getTitleView(rowItem, position, convertView, parent);
        } else {
            // Data rows are bound with the original row at the same position and that row's index
            // within its own original group, so groupedRows must be at least as long as rows.
            dataItemView = bindDataItemView(rowItem, groupedRows.get(position), indexOfRow(groupedRows.get(position)), convertView, parent);
        }
        return dataItemView;
    }

    private int indexOfRow(ArrayMap2<String, String> pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 3441, new Class[]{ArrayMap2.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Scans groups in order and returns the index inside the first group whose list contains
        // pos, compared with equals. Example: originalGroups [[a, b], [c]] gives 1 for b and 0 for
        // c; a row found in no group gives 0.
        for (int i = 0; i < originalGroups.size(); i++) {
            if (originalGroups.get(i).list.contains(pos)) {
                return originalGroups.get(i).list.indexOf(pos);
            }
        }
        return 0;
    }

    public View getTitleView(ArrayMap2<String, String> itemValue, int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemValue, new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3443, new Class[]{ArrayMap2.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        TextView textView;
        // The title layout's root is itself the TextView, so a recycled title view is cast
        // directly; recycling by view type keeps data row views out of here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_data_group_title, parent, false);
            textView = (TextView) convertView;
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(itemValue.get(GROUP_TITLE_KEY));
        return textView;
    }

    public View bindDataItemView(ArrayMap2<String, String> itemValue, ArrayMap2<String, String> everyGroupMap, int groupItemPosition, View oldView, ViewGroup parent) {
        View view;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemValue, everyGroupMap, new Integer(groupItemPosition), oldView, parent}, this, changeQuickRedirect, false, 3444, new Class[]{ArrayMap2.class, ArrayMap2.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Only fresh rows are inflated; recycled ones keep their layout and are just rebound
        // below.
        if (oldView == null) {
            view = DataFragmentUtils.inflateRowViewWithTips(inflater, itemHeights, images, itemValue, everyGroupMap, -1, parent, lineTips);
        } else {
            view = oldView;
        }
        LinearLayout public_ll_content = (LinearLayout) view.findViewById(R.id.data_item);
        // Cells are rebound on every call, using the in-group position from indexOfRow rather than
        // the list position.
        DataFragmentUtils.bindRowCells(public_ll_content, groupItemPosition,itemValue, everyGroupMap, images, redirects, colors, itemHeights, totalHeight, textAlignments, fonts, lineTips);
        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), convertView, parent}, this, changeQuickRedirect, false, 3445, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The header row is built from titles after applyItemEdits, sized with the same
        // itemHeights and totalHeight as the data rows.
        return DataFragmentUtils.bindHeaderRow(convertView, inflater, itemHeights, bgColor, totalHeight, titles);
    }
}
