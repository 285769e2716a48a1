/*
 * Shows colored tag labels from a tag list, skipping the first offset tags. setTags stores the
 * tags and the offset, and getCount derives how many remain and may reset the offset. getView maps
 * each visible position back to a tag by adding the offset. Text and background colors come from
 * the day or night fields of each tag, chosen by the night-mode setting.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class ExpertCommendAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private int offset;
    /**
     * Read once at construction, so a later change of the night-mode setting does not recolor this
     * adapter.
     */
    private final boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue();
    private final List<GuessNewEntry.TagBean> tags = new ArrayList();

    public ExpertCommendAdapter(Context context2) {
        this.context = context2;
    }

    public void setTags(List<GuessNewEntry.TagBean> tags2, int offset2) {
        if (PatchProxy.proxy(new Object[]{tags2, new Integer(offset2)}, this, changeQuickRedirect, false, 5156, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The offset is stored even when tags2 is null, but then the list keeps its old tags and
        // no refresh is triggered.
        this.offset = offset2;
        if (tags2 != null) {
            this.tags.clear();
            this.tags.addAll(tags2);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Tags before the offset are skipped; an offset past the end is reset to show all tags.
        int i = this.offset;
        List<GuessNewEntry.TagBean> list = this.tags;
        // For example, 5 tags with offset 2 give a count of 3, and offset 5 gives 0. Offset 7
        // resets the offset to 0 and gives 5, which getView then relies on.
        if (i <= list.size()) {
            return this.tags.size() - this.offset;
        }
        this.offset = 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 5155, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_expert_commend_left2, parent, false);
        }
        // The tag index stays in range only because getCount has already capped the offset.
        int position2 = position + this.offset;
        TextView textView = (TextView) convertView;
        GuessNewEntry.TagBean item = this.tags.get(position2);
        if (item != null) {
            textView.setText(item.title);
            try {
                // A null or malformed color string makes parseColor throw, and the catch leaves
                // the view's current text color unchanged.
                textView.setTextColor(Color.parseColor(this.nightMode ? item.text_color_dark : item.text_color));
            } catch (Exception e) {
            }
            ScreenUtils2.setDrawableColor(textView, this.nightMode ? item.bg_color_dark : item.bg_color, "1a");
        }
        return convertView;
    }
}
