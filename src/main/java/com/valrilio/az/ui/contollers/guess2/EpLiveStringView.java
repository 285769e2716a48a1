/*
 * Shows one string as HTML, prefixed by BracketLabels.commaLabel and a space. init2 inflates the
 * layout, finds the HtmlView, gives it an HtmlViewConfig element and hides the cell. setUp fills
 * the view and shows the cell only for a non-empty string, so it depends on the htmlView that
 * init2 found.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.ui.views.htmlview.BracketLabels;
import com.valrilio.ui.views.htmlview.HtmlElementCollector;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.htmlview.spans.HtmlViewConfig;

public class EpLiveStringView extends BaseViewCell<String> {

    private HtmlView htmlView;

    public EpLiveStringView(@NonNull Context context) {
        super(context);
    }

    public EpLiveStringView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpLiveStringView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_live_string_view,this);
        htmlView = findViewById(R.id.html_value);
        htmlView.setConfig(HtmlElementCollector.create().addElement(new HtmlViewConfig()));
        // Starts hidden, so an unfilled cell takes no space until setUp receives a non-empty
        // string.
        setVisibility(GONE);
    }

    @Override
    public void setUp(String data) {
        htmlView.setHtml(BracketLabels.commaLabel + " " +data);
        // The label is written whatever the data, but a null or empty string leaves the cell
        // hidden.
        setVisibility(TextUtils.isEmpty(data) ? GONE : VISIBLE);
    }
}
