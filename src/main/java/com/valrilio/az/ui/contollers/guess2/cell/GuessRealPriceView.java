/*
 * Shows a single price string and hides itself when the string is empty. init2 inflates the
 * layout, finds the text view, then calls setUp with null so the view starts hidden until a price
 * arrives.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.BaseViewCell;

public class GuessRealPriceView extends BaseViewCell<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView priceView;


    public GuessRealPriceView(@NonNull Context context) {
        super(context);
    }

    public GuessRealPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessRealPriceView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 20281, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        inflate(getContext(), R.layout.layout_guess_real_price, this);
        priceView = findViewById(R.id.tv_real_price);

        // Passing null takes the empty branch, so the cell is GONE until a real price is set.
        setUp(null);
    }

    @Override
    public void setUp(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this,
                changeQuickRedirect, false, 20282, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null and "" both hide the view; the old text is left in place but is not visible.
        if (TextUtils.isEmpty(s)) {
            setVisibility(GONE);
            return;
        }

        // Visibility is set again each time so a view hidden by an earlier empty price reappears.
        setVisibility(VISIBLE);
        priceView.setText(s);
    }

}
