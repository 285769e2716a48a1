/*
 * Binds a notice bean to the bar and opens its URL on tap. setUp stores the bean and chooses the
 * text, the icon and whether the bar is visible and clickable. onClick later reads the same stored
 * bean. The bar starts hidden and is shown only after setUp finds text to display.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.image.NetworkImageView;

/**
 * The notice bar above search results: an optional icon, the notice's title/content, and a tap
 * that opens the notice's page. Hidden while there is no notice.
 */
public class SearchPublicityHintView extends LinearLayout implements View.OnClickListener {

    private final NetworkImageView iconView;
    private final TextView textView;
    private SearchPublicityHintBean bean;
    private boolean inList;

    public SearchPublicityHintView(Context context) {
        this(context, null);
    }

    public SearchPublicityHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPublicityHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, dp(8), pad, dp(8));
        setBackgroundColor(0xFFFFF7E6);

        iconView = new NetworkImageView(context);
        LayoutParams iconLp = new LayoutParams(dp(16), dp(16));
        iconLp.rightMargin = dp(6);
        addView(iconView, iconLp);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFFFF7A00);
        // Long notices are cut to two lines and end with an ellipsis.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // A width of 0 with weight 1 lets the text take all the space the icon leaves.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // setOnClickListener makes the bar clickable; setUp later sets clickability from whether
        // the bean has a URL.
        setOnClickListener(this);
        setVisibility(GONE);
    }

    /** Shows the notice, or hides the bar when there is none. */
    public void setUp(SearchPublicityHintBean bean) {
        setUp(bean, false);
    }

    /**
     * @param inList true when the bar is a row of the results list (it then has no bottom gap
     *               of its own)
     */
    public void setUp(SearchPublicityHintBean bean, boolean inList) {
        this.bean = bean;
        // inList is only stored for isInList; nothing in this class changes its layout from it.
        this.inList = inList;
        // Content wins over title. For example, empty content with title "A" shows "A", and a null
        // bean gives null text, which hides the bar.
        String text = bean == null ? null : firstNonEmpty(bean.getContent(), bean.getTitle());
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        textView.setText(text);
        // Without an icon URL the icon is GONE, so the text moves left into its space.
        if (TextUtils.isEmpty(bean.getIcon())) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageUrl(bean.getIcon());
        }
        // A bar with no URL is not clickable and gives no tap feedback.
        setClickable(!TextUtils.isEmpty(bean.getUrl()));
    }

    public SearchPublicityHintBean getBean() {
        return bean;
    }

    public boolean isInList() {
        return inList;
    }

    @Override
    public void onClick(View v) {
        // onClick checks again for a bean and a URL, because the bar is clickable from
        // construction until setUp runs.
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        WebToAppPage.openLocalPage(getContext(), bean.getUrl());
    }

    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    private int dp(float v) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 6 dp at density
        // 2.75 gives 16.5 + 0.5 = 17 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
