/*
 * A pay view that reuses the normal pay view's behaviour with a different layout and different
 * price and button text. It requires the entry to have a non-empty id. After the parent's setUp,
 * it rewrites the texts depending on whether the price ends with a fixed currency suffix.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;

public class GuessReadNewStylePayView extends GuessReadNormalPayView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessReadNewStylePayView(@NonNull Context context) {
        super(context);
    }

    public GuessReadNewStylePayView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessReadNewStylePayView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Supplies this variant's layout resource in place of the parent's.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_bottom_normal_pay_new_style;
    }


    @Override
    public boolean isEntityValid(GuessRecommendDetailEntry entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false,
                20249, new Class[]{GuessRecommendDetailEntry.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // entry.data is read without a check, so a non-null entry must carry data; a null or empty
        // id makes the entry invalid.
        return entry != null && !TextUtils.isEmpty(entry.data.id);
    }


    @Override
    public void setUp(GuessRecommendDetailEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this,
                changeQuickRedirect, false, 20250, new Class[]{GuessRecommendDetailEntry.class},
                Void.TYPE).isSupported) {
            return;
        }

        // The parent runs first, so the price and button text set below replace whatever it wrote.
        super.setUp(entry);

        // Neither entry nor data.scheme is checked here, so both must be non-null when setUp is
        // called.
        String price = entry.data.scheme.price;

        // When the price ends with the suffix, every occurrence of the suffix is removed from the
        // shown price and the button gets the suffix-specific label. Any other price, including
        // null or empty, is shown as given, with the plain label.
        if (!TextUtils.isEmpty(price) && price.endsWith("吧币")) {
            //有后缀
            priceView.setText(price.replaceAll("吧币", ""));
            buyView.setText("吧币解锁查看");
        } else {
            priceView.setText(entry.data.scheme.price);
            buyView.setText("解锁查看");
        }

    }


}
