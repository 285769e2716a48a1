/*
 * Builds the whole option list in code at construction: one padded text row per item in a vertical
 * layout, wrapped in a ScrollView so a long list scrolls. The popup is full width and wraps its
 * content height. Row clicks read the listener field at click time, so setDropdownItemListener may
 * be called before or after the popup is shown. showAtLocation does nothing when the activity is
 * finishing or destroyed.
 */
package com.valrilio.az.ui.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A drop-down list of text options under a filter: the selected one is highlighted, tapping an
 * option reports it to the {@link DropdownItemListener}. Tapping outside dismisses it.
 */
public class DropdownPopup extends PopupWindow {

    public interface DropdownItemListener {
        void onItemSelected(String item);
    }

    /**
     * Text color of the selected row; the other rows use the fixed color set in the loop.
     */
    private static final int HIGHLIGHT = 0xFFF44236;

    private DropdownItemListener listener;

    public DropdownPopup(Context context) {
        // No items and nothing selected, so the popup holds only an empty scroll container.
        this(context, LayoutInflater.from(context), new String[0], -1);
    }

    /**
     * @param items         the options, top to bottom
     * @param selectedIndex the option to highlight (-1: none)
     */
    public DropdownPopup(Context context, LayoutInflater inflater, String[] items, int selectedIndex) {
        super(context);
        // Padding is written in dp and turned into pixels with the density; e.g. 16 dp is 32 px at
        // density 2.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // A null array gives an empty list instead of failing.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // A final copy, so each click listener reports its own row's text.
                final String item = items[i];
                TextView option = new TextView(context);
                option.setText(item);
                option.setGravity(Gravity.CENTER_VERTICAL);
                option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                option.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
                // An index of -1, or one past the array, matches no row, so no row is highlighted.
                boolean selected = i == selectedIndex;
                option.setTextColor(selected ? HIGHLIGHT : 0xFF333333);
                option.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Also marks the row selected, so state-based styling sees it.
                option.setSelected(selected);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only reports the item; nothing here dismisses the popup.
                        if (listener != null) {
                            listener.onItemSelected(item);
                        }
                    }
                });
                list.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Touches outside the popup are delivered to it, and being focusable lets it take key
        // input such as back.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setDropdownItemListener(DropdownItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Context context = parent.getContext();
        // Showing a window over a finishing or destroyed activity fails, so the call is dropped
        // without showing anything.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
