package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The small dark action menu over a chat or comment row (reply, copy, report ...): one cell per
 * item, at most `columns` to a row, each an icon above its title. A tap runs the item's action and
 * closes the menu. The size is known as soon as it is built, so callers can centre it.
 */
public class ChatMenuPopup extends PopupWindow {

    /** One menu action; subclasses handle the tap in one of onClick, onItemClick or onSelect. */
    public static class ChatMenuItem {
        public final String title;
        public final int iconRes;
        public boolean isLocal;

        public ChatMenuItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public void onClick(View v, ChatMenuItem item) {
            onItemClick(v, item);
        }

        public void onItemClick(View v, ChatMenuItem item) {
            onSelect(v, item);
        }

        public void onSelect(View v, ChatMenuItem item) {
        }
    }

    private final int width;
    private final int height;

    public ChatMenuPopup(Context context, List<? extends ChatMenuItem> items, int columns) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int cols = Math.max(1, columns);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(6 * density);
        root.setBackground(background);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % cols == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(row);
            }
            final ChatMenuItem item = items.get(i);
            TextView cell = new TextView(context);
            cell.setText(item.title);
            cell.setTextColor(Color.WHITE);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.setGravity(Gravity.CENTER);
            int pad = Math.round(8 * density);
            cell.setPadding(pad, pad, pad, pad);
            if (item.iconRes != 0) {
                cell.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    item.onClick(v, item);
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(Math.round(56 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = root.getMeasuredWidth();
        height = root.getMeasuredHeight();
        setContentView(root);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** Shows the menu centred over anchor, its bottom at y pixels from the anchor's top. */
    public void show(View anchor, int y) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + anchor.getWidth() / 2 - width / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, location[1] + y - height));
    }

    public void showAt(View anchor, int y) {
        show(anchor, y);
    }
}
