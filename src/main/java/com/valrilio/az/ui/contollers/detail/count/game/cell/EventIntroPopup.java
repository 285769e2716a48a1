/*
 * A popup window whose content is a vertical list built in code. setEvents rebuilds the list with
 * one row per event kind, each row holding an 18dp icon loaded through ImageLoader and the kind's
 * name. The popup sizes itself to its content and closes when the user touches outside it.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameEventData;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * A drop-down legend of the key-event kinds: each kind's icon and name.
 */
public class EventIntroPopup extends PopupWindow {
    private final Context context;
    private final LinearLayout content;

    public EventIntroPopup(Context context, LayoutInflater inflater) {
        // Width and height are WRAP_CONTENT, so the popup grows with the number of rows and the
        // length of the names.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils2.dpToPx(context, 10);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525));
        setContentView(content);
        // Outside touches dismiss the popup, and focusability lets it take focus and key events
        // such as back. The transparent background drawable keeps the content's own themed
        // background visible.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setEvents(List<GameEventData.Events> events) {
        // Old rows are cleared first, so calling this again replaces the legend instead of adding
        // to it. A null list leaves the popup empty.
        content.removeAllViews();
        if (events == null) {
            return;
        }
        // The icon side is also used for the gap before each name: size / 2 gives a 9dp left
        // padding on the name.
        int size = ScreenUtils2.dpToPx(context, 18);
        int color = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        for (GameEventData.Events event : events) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            ImageView icon = new ImageView(context);
            ImageLoader.loadImage(context, icon, event.logo);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextColor(color);
            name.setTextSize(12);
            name.setText(event.name);
            name.setPadding(size / 2, 0, 0, 0);
            row.addView(name);
            content.addView(row);
        }
    }
}
