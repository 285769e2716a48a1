/*
 * Binds round items into rows built by LinearAdapter2; each row is a text plus a circular image
 * filled with a solid colour. The colour string comes from dark_color or color, depending on the
 * night-mode flag read once at construction.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.AppThemeModeManager;

public class GuessRoundContentAdapter extends LinearAdapter2<GuessHomeEntry.RoundItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the saved night-mode setting at construction time, so a later theme change is not seen
     * by this adapter instance.
     */
    private boolean darkMode;

    public GuessRoundContentAdapter(Context context) {
        super(context);
        darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_round_content_item;
    }

    @Override
    public void bindView(int position, GuessHomeEntry.RoundItem data, View convertView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data, convertView}, this, changeQuickRedirect, false,
                5014, new Class[]{int.class, GuessHomeEntry.RoundItem.class, View.class}, void.class).isSupported) {
            return;
        }
        CircleImageView imageView = convertView.findViewById(R.id.iv);
        TextView textView = convertView.findViewById(R.id.tv_content);

        textView.setText(data.text);

        String color = darkMode ? data.dark_color : data.color;

        try {
            // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB; for example, #FF0000
            // fills the circle red.
            imageView.setImageDrawable(new ColorDrawable(Color.parseColor(color)));
        } catch (Exception e) {
            // an invalid colour string leaves the image unchanged
        }
    }
}
