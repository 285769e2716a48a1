/*
 * Shows one hero advantage block: an HTML title chosen for the day or night theme, followed by a
 * three-column grid of counter heroes filled by LOLHeroCounterAdapter. The cell stays hidden until
 * setUp gets non-null data.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLHeroCounterAdapter;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class LOLHeroAdvantageView extends BaseViewCell<LOLHeroHanbokOverall.HeroAdvantage> {
    private LOLHeroCounterAdapter counterAdapter;
    private HtmlView titleView;

    public LOLHeroAdvantageView(@NonNull Context context) {
        super(context);
    }

    public LOLHeroAdvantageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LOLHeroAdvantageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_lol_hero_hanbok_advantage, this);
        titleView = findViewById(R.id.tv_title);
        RecyclerView rv = findViewById(R.id.recycle_view);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        counterAdapter = new LOLHeroCounterAdapter();
        rv.setAdapter(counterAdapter);

        // Starts hidden, so nothing shows before real data arrives.
        setUp(null);
    }

    @Override
    public void setUp(LOLHeroHanbokOverall.HeroAdvantage data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The night-mode flag from settings storage, defaulting to false, picks which HTML title
        // variant to use.
        boolean isNightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        String htmlTitle = data.getHtmlTitle(isNightMode);
        // If the HTML title is empty, the plain title is used instead, and an empty string is
        // shown when both are empty.
        if (TextUtils.isEmpty(htmlTitle)) {
            htmlTitle = data.title;
        }
        titleView.setHtml(TextUtils.isEmpty(htmlTitle) ? "" : htmlTitle);

        counterAdapter.setTitle(data.title);
        counterAdapter.setHeroList(data.list);
    }
}
