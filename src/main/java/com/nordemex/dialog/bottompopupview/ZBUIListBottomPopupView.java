/*
 * The Builder's create makes a view, copies the builder's settings into rows through bind, and
 * wraps the view in a ZBUIBottomPopup that is ready to show. bind rebuilds one vertical
 * LinearLayout inside the sheet container. It holds a centred TextView for each item, optional
 * thin dividers between them and, when action text is set, an 8 dp gap followed by the action row.
 * The click handlers keep a reference to the builder, so changing its listener after create
 * changes what taps call.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet listing text rows, then a gap and an action row (such as a cancel button). Taps
 * go to the OnItemClickListener. Built with its Builder.
 */
public class ZBUIListBottomPopupView extends ZBUIBottomPopupView {

    public interface OnItemClickListener {
        void onItemClick(ZBUIListBottomPopupView popup, String item);

        void onActionClick(ZBUIListBottomPopupView popup);
    }

    /**
     * This is the single full-width column that every row, divider and gap is added to.
     */
    private final LinearLayout content;

    public ZBUIListBottomPopupView(@NonNull Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        bottomPopupContainer.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView row(String text, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        // The padding is 15 dp on each side, which is 45 pixels on a density of 3.
        int padding = Math.round(15 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // A colour of 0 keeps the TextView's default text colour, so fully transparent black
        // cannot be chosen here.
        if (color != 0) {
            view.setTextColor(color);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    void bind(final Builder builder) {
        // Clearing first lets bind run again on the same view without duplicating rows.
        content.removeAllViews();
        // The divider is half a dp but at least one pixel: density 3 gives round(1.5) = 2 pixels,
        // and density 0.75 gives 0, which is raised to 1.
        int dividerHeight = Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2));
        for (int i = 0; i < builder.datas.size(); i++) {
            final String item = builder.datas.get(i);
            // A divider goes before every row except the first, and only when a non-zero
            // decoration colour is set; the default of 0 means no dividers.
            if (i > 0 && builder.itemDecorationColor != 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(builder.itemDecorationColor);
                content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            }
            // A text size of 0 or below falls back to 16 sp.
            TextView row = row(item, builder.contentTextColor, builder.contentTextSize > 0 ? builder.contentTextSize : 16);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.listener != null) {
                        builder.listener.onItemClick(ZBUIListBottomPopupView.this, item);
                    }
                }
            });
            content.addView(row);
        }
        // The gap and the action row appear only when the action text is non-null. The gap uses
        // spaceColor, which defaults to 0, fully transparent.
        if (builder.actionText != null) {
            View space = new View(getContext());
            space.setBackgroundColor(builder.spaceColor);
            content.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(8 * getResources().getDisplayMetrics().density)));
            TextView action = row(builder.actionText, builder.actionTextColor, builder.actionTextSize > 0 ? builder.actionTextSize : 16);
            action.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, that listener must close the sheet itself; only
                    // without one does the action row dismiss it. Item rows never dismiss on their
                    // own.
                    if (builder.listener != null) {
                        builder.listener.onActionClick(ZBUIListBottomPopupView.this);
                    } else {
                        dismiss();
                    }
                }
            });
            content.addView(action);
        }
    }

    public static class Builder {
        private final List<String> datas = new ArrayList<>();
        private int contentTextColor;
        private int contentTextSize;
        private int actionTextColor;
        private int actionTextSize;
        private int itemDecorationColor;
        private int spaceColor;
        private String actionText;
        private OnItemClickListener listener;

        public Builder setContentTextColor(int color) {
            contentTextColor = color;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            contentTextSize = sizeSp;
            return this;
        }

        public Builder setActionTextColor(int color) {
            actionTextColor = color;
            return this;
        }

        public Builder setActionTextSize(int sizeSp) {
            actionTextSize = sizeSp;
            return this;
        }

        public Builder setItemDecorationColor(int color) {
            itemDecorationColor = color;
            return this;
        }

        public Builder setSpaceColor(int color) {
            spaceColor = color;
            return this;
        }

        /**
         * The items are copied into the builder's own list, so later changes to the caller's list
         * have no effect, and null gives an empty list.
         */
        public Builder setDatas(List<String> items) {
            datas.clear();
            if (items != null) {
                datas.addAll(items);
            }
            return this;
        }

        public Builder setActionText(String text) {
            actionText = text;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ZBUIBottomPopup create(Context context) {
            ZBUIListBottomPopupView view = new ZBUIListBottomPopupView(context);
            view.bind(this);
            return ZBUIBottomPopup.get(context).setPopupView(view);
        }
    }
}
