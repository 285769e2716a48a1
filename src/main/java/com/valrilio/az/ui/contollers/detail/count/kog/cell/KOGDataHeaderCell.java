/*
 * A bold, themed title row for the selected game. setUp writes the bean's label. setFrom and
 * setRedirectBean store what the click handler needs, and a tap on the whole cell opens the
 * redirect.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.kog.KOGDataBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * The selected game's heading; tapping it opens the redirect page.
 */
public class KOGDataHeaderCell extends LinearLayout implements View.OnClickListener {
    private final TextView titleView;
    /**
     * Both values are read at tap time, so they can be set in any order before a tap.
     */
    private String from;
    private String redirect;

    public KOGDataHeaderCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(15);
        titleView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
        int padding = ScreenUtils2.dpToPx(context, 12);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener is on the cell itself, so a tap anywhere in it, padding included, counts.
        setOnClickListener(this);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRedirectBean(String redirect) {
        this.redirect = redirect;
    }

    public void setUp(KOGDataBean bean) {
        titleView.setText(bean != null ? bean.getLabel() : "");
    }

    @Override
    public void onClick(View v) {
        // An empty redirect makes the tap do nothing. Otherwise the in-app page is tried first,
        // with the web page as fallback.
        if (TextUtils.isEmpty(redirect)) {
            return;
        }
        if (!WebToAppPage.openLocalPage(getContext(), redirect, from)) {
            WebActivity.open(getContext(), redirect, from);
        }
    }
}
