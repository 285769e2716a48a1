/*
 * A custom action WebView whose text-selection menu holds a single copy action. Its label is the
 * system's localized copy string, or "复制" when that string is empty.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valrilio.az.ui.views.detailscrollview.ui.CustomActionWebView;

public class MessageWebView extends CustomActionWebView {

    public MessageWebView(Context context) {
        super(context);
    }

    public MessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initActions() {
        Resources resources = getContext().getResources();
        // Clearing first keeps repeated calls from adding duplicate copy entries.
        actions.clear();
        String copyText = resources.getString(android.R.string.copy);
        if (TextUtils.isEmpty(copyText)) {
            copyText = "复制";
        }
        actions.add(new CustomActionItem(copyText, "复制", true));
    }

}
