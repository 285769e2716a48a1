/*
 * Lists choice names for a plan header popup and marks the row at selectedIndex with selected text
 * and a visible check icon. A click logs an analytics event tagged with the row's name, records
 * the new index and reports the position to the OnSelectListener given at construction. bindView
 * and its click handler consult PatchProxy first.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.PlanHeaderPopup;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

public class PlanHeaderChooseAdapter extends LinearAdapter2<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PlanHeaderPopup.OnSelectListener listener;

    private int selectedIndex;

    /**
     * Prefix for the analytics event name, to which "_购买记录" is appended on click.
     */
    private String statsPrefix;

    public PlanHeaderChooseAdapter(String statsPrefix, Context context, int selectedIndex, PlanHeaderPopup.OnSelectListener listener) {
        super(context);
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        this.statsPrefix = statsPrefix;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ep_plan_header_choose;
    }

    @Override
    public void bindView(final int position, final String name, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), name, view}, this, changeQuickRedirect, false, 4409,
                new Class[]{int.class, String.class, View.class}, void.class).isSupported) {
            return;
        }
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView ivSelect = view.findViewById(R.id.iv_select);

        tvName.setText(name);
        // Selection is decided by position alone, so the same name at another position is not
        // marked.
        tvName.setSelected(position == selectedIndex);
        // The check icon uses GONE rather than INVISIBLE for unselected rows, so it takes no
        // space.
        ivSelect.setVisibility(position != selectedIndex ? View.GONE : View.VISIBLE);

        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4410,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Analytics.onEvent(statsPrefix + "_购买记录", "点击筛选", new StatisticsParams().setTab(name));
                // Only the stored index changes here, and rows already bound keep their look until
                // bindView runs for them again.
                selectedIndex = position;
                // listener may be null, in which case the click only logs the event and updates
                // the index.
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });
    }
}
