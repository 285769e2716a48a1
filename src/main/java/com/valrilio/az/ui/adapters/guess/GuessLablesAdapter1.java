/*
 * Reuses the label list adapter with its own row layout and rich data text. The bindText override
 * hands the text to buildSpannable, which walks the characters and groups consecutive Chinese and
 * non-Chinese characters into runs. It appends each run to a SpanUtils builder and applies font
 * size 20 only to the non-Chinese runs. isChinese decides each character by its code point range.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.app.utils.SpanUtils;

import java.util.List;

public class GuessLablesAdapter1 extends GuessLablesAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessLablesAdapter1(Context context, List<GuessHomeEntry.DataBean.RankBean.FootballBean.LabelsBean> list) {
        super(context, list);
    }

    @Override
    public void bindText(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 4823,
                new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 20 is applied to digits, letters and symbols; Chinese runs get no size span and keep the
        // TextView's own size.
        SpannableStringBuilder spannableStringBuilder = buildSpannable(text, 20);
        textView.setText(spannableStringBuilder);
    }

    // Splits the text into Chinese and non-Chinese runs; non-Chinese runs get the given font size.
    private SpannableStringBuilder buildSpannable(String text, int size) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{text, new Integer(size)}, this, changeQuickRedirect, false, 4824, new Class[]{String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (patchResult.isSupported) {
            return (SpannableStringBuilder) patchResult.result;
        }
        // Null or empty text returns null, which TextView.setText shows as empty.
        if (text != null && text.length() != 0) {
            SpanUtils spanUtils = new SpanUtils();
            char[] array = text.toCharArray();
            String chinese = "";
            String number = "";
            // Example: for 胜率80%, the loop gathers 胜率, then at 8 appends it plainly and starts a
            // non-Chinese run; 80% is still pending when the loop ends.
            for (char c : array) {
                if (isChinese(c)) {
                    // A run is flushed only when a character of the other kind begins, so each
                    // append carries the whole run and the size applies to all of it.
                    if (!TextUtils.isEmpty(number)) {
                        spanUtils.append((CharSequence) number);
                        spanUtils.setFontSize(size, true);
                        number = "";
                    }
                    chinese = chinese + c;
                } else {
                    if (!TextUtils.isEmpty(chinese)) {
                        spanUtils.append((CharSequence) chinese);
                        chinese = "";
                    }
                    number = number + c;
                }
            }
            // At most one run can be pending here, because starting either kind always empties the
            // other; in the example, 80% is appended and sized in the else branch.
            if (!TextUtils.isEmpty(chinese)) {
                spanUtils.append((CharSequence) chinese);
            } else if (!TextUtils.isEmpty(number)) {
                spanUtils.append((CharSequence) number);
                spanUtils.setFontSize(size, true);
            }
            return spanUtils.create();
        }
        return null;
    }

    // CJK unified ideographs range U+4E00..U+9FA5
    private boolean isChinese(char c) {
        return c >= 19968 && c <= 40869;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_guess_home_labels1;
    }
}
