/*
 * Builds the header cells of a trend view from a list of strings, giving each cell a width
 * computed once from the screen size. setItems copies the strings and redraws. getView reuses or
 * inflates a cell, sets its width and a 22dp square text area, and marks the cell selected only
 * when its text is exactly 红.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势头部适配器
 */
public class GuessReadHeadTrendAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> texts = new ArrayList<>();
    public LayoutInflater inflater;
    private final int itemWidth;

    public GuessReadHeadTrendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Cells share 60% of the screen width. Integer division finds how many 27dp cells fit, and
        // the width is then split evenly among that count. For example, a 1000px screen where 27dp
        // is 54px gives 600px, then 600 / 54 = 11 cells, then 600 / 11 = 54px per cell.
        final int totalWidth = ScreenUtils2.getScreenWidth() * 6 / 10;
        itemWidth = totalWidth / (totalWidth / ScreenUtils2.dpToPx(context, 27));
    }

    public void setItems(List<String> receive) {
        if (PatchProxy.proxy(new Object[]{receive}, this, changeQuickRedirect, false, 4966, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Copies the strings; null just clears the cells.
        texts.clear();
        if (receive != null) {
            this.texts.addAll(receive);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4967, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return texts.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4968,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return texts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup},
                this, changeQuickRedirect, false, 4969, new Class[]{int.class, View.class, ViewGroup.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (view == null) {
            view = inflater.inflate(R.layout.item_guess_read_head_trend, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_trend);
        ViewGroup.LayoutParams parentParams = view.getLayoutParams();
        // A view may have no layout params yet, so the width is applied only when they are
        // present.
        if (parentParams != null) {
            parentParams.width = itemWidth;
        }
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.height = layoutParams.width = ScreenUtils2.dpToPx(view.getContext(), 22);
        String text = texts.get(position);
        // Null or empty text is shown as an empty string.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
        // The selected state is turned on for the exact text 红 and explicitly off otherwise, which
        // matters for reused cells.
        textView.setSelected(TextUtils.equals("红", text));
        return view;
    }
}
