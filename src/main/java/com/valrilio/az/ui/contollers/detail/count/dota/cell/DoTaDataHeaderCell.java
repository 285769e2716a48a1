package com.valrilio.az.ui.contollers.detail.count.dota.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaDataBean;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * Above the selected game's players: the data's definition text and a strip in the left team's
 * colour; tapping it opens the team page of the redirect links.
 */
public class DoTaDataHeaderCell extends LinearLayout implements View.OnClickListener {
    private final TextView defineView;
    private final View colorView;
    private String teamPage;

    public DoTaDataHeaderCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        defineView = new TextView(context);
        defineView.setGravity(Gravity.CENTER_VERTICAL);
        defineView.setTypeface(Typeface.DEFAULT_BOLD);
        defineView.setTextSize(13);
        defineView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
        int padding = ScreenUtils2.dpToPx(context, 12);
        defineView.setPadding(padding, padding, padding, padding);
        addView(defineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        colorView = new View(context);
        addView(colorView, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 2)));
        setOnClickListener(this);
    }

    public void setRedirectBean(GameRedirectObj redirect) {
        this.teamPage = redirect != null ? redirect.getTeam() : null;
    }

    public void setDefineBean(String define) {
        defineView.setText(define);
        defineView.setVisibility(TextUtils.isEmpty(define) ? GONE : VISIBLE);
    }

    public void setUp(DoTaDataBean bean) {
        int color = 0;
        try {
            color = bean == null || TextUtils.isEmpty(bean.getLeft_color()) ? 0 : Color.parseColor(bean.getLeft_color());
        } catch (IllegalArgumentException ignored) {
            // An unreadable colour leaves the strip empty.
        }
        colorView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(teamPage)) {
            return;
        }
        if (!WebToAppPage.openLocalPage(getContext(), teamPage, "数据")) {
            WebActivity.open(getContext(), teamPage, "数据");
        }
    }
}
