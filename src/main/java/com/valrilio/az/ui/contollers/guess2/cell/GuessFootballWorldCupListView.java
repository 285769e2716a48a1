/*
 * Shows a titled vertical list whose rows come from an ItemListProvider: setUp hides the view when
 * there is no provider or no item, otherwise sets the header title and content top margin, then
 * inflates the provider's row layout once per item and lets the provider bind it.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

import java.util.List;

public class GuessFootballWorldCupListView extends BaseViewCell<ItemListProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuessFootballWorldCupTopView header;
    private LinearVerticalLayout contentLayout;

    public GuessFootballWorldCupListView(@NonNull Context context) {
        super(context);
    }

    public GuessFootballWorldCupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessFootballWorldCupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20044, new Class[0], Void.TYPE).isSupported) {
            inflate(getContext(), R.layout.layout_football_worldcup_list, this);
            this.header = (GuessFootballWorldCupTopView) findViewById(R.id.list_header);
            this.contentLayout = (LinearVerticalLayout) findViewById(R.id.ll_data);
        }
    }

    @Override
    public void setUp(ItemListProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 20045, new Class[]{ItemListProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // getItems is called again below, so a provider must return the same list both times.
        if (provider == null || ListUtils.getSize(provider.getItems()) == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The line after this applies the provider's value as a raw pixel top margin, e.g. 8 for
        // the expert list and 0 for the match list.
        this.header.setUp(provider.getTitle());
        ((MarginLayoutParams) this.contentLayout.getLayoutParams()).topMargin = provider.getTopMargin();
        // Clears rows from the previous setUp so repeated calls do not stack them.
        this.contentLayout.removeAllViews();
        List items = provider.getItems();
        int i = 0;
        for (Object item : items) {
            View child = LayoutInflater.from(getContext()).inflate(provider.getLayout(), this.contentLayout, false);
            // Rows are inflated without attaching, then added after binding. last is true only for
            // the final index: with 3 items, only for i = 2.
            provider.bindItem(item, child, i == items.size() - 1);
            this.contentLayout.addView(child);
            i++;
        }
    }
}
