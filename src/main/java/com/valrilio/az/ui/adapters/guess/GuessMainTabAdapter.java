/*
 * Binds menu entries into a tab row built by LinearAdapter. An entry with a non-empty value is an
 * ordinary tab: tapping it makes it the selected tab, redraws the row and reports onMenuClick. An
 * entry with an empty value acts as a trigger: it shows an up or down arrow according to arrowUp,
 * and when tapped it reports onSubMenuClick with the currently selected menu and the subMenus
 * list, leaving the selection unchanged. Taps do nothing until setMenuListener supplies a
 * listener.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class GuessMainTabAdapter extends LinearAdapter<GuessMainTypeEntity.DataBean.MenuBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the highlighted tab; only taps on entries that have a value change it.
     */
    public int selectedIndex = 0;
    public OnMenuClickListener menuListener;
    public boolean arrowUp = false;
    public List<GuessMainTypeEntity.DataBean.SubMenuBean> subMenus;

    public interface OnMenuClickListener {
        void onMenuClick(GuessMainTypeEntity.DataBean.MenuBean item);

        void onSubMenuClick(GuessMainTypeEntity.DataBean.MenuBean item, List<GuessMainTypeEntity.DataBean.SubMenuBean> subMenus);
    }

    public GuessMainTabAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guess_recommend_tab;
    }

    @Override
    public void bindView(int position, GuessMainTypeEntity.DataBean.MenuBean dataBean, View convertView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataBean, convertView}, this, changeQuickRedirect,
                false, 5000, new Class[]{int.class, GuessMainTypeEntity.DataBean.MenuBean.class, View.class},
                void.class).isSupported) {
            return;
        }
        TextView tabView = convertView.findViewById(R.id.tv_tab);
        tabView.setText(dataBean.name);
        tabView.setSelected(selectedIndex == position);
        tabView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5002,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (menuListener != null) {
                    if (!TextUtils.isEmpty(dataBean.value)) {
                        // The selection is stored before notifyDataChanged so the redraw
                        // highlights the tapped tab.
                        selectedIndex = position;
                        notifyDataChanged();
                        menuListener.onMenuClick(dataBean);
                    } else {
                        // Passes the currently selected menu, not the tapped trigger entry,
                        // together with the sub-menus given to setMenuListener.
                        menuListener.onSubMenuClick(getDataList() != null && getDataList().get(selectedIndex) != null ? getDataList().get(selectedIndex) : null, subMenus);
                    }

                }
            }
        });

        // The arrow goes in the right-hand drawable slot (the third argument). Value tabs have all
        // four slots cleared, so a reused view shows no stale arrow.
        if (TextUtils.isEmpty(dataBean.value)) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowUp ? ThemeResolver.getThemeResourceId(convertView.getContext(), R.attr.ep_ic_arrow_up) : ThemeResolver.getThemeResourceId(convertView.getContext(), R.attr.ep_ic_arrow_down), 0);
        } else {
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        final ViewGroup.MarginLayoutParams tabLayoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
        // Only the last tab loses its right margin, so the row ends without a trailing gap.
        if (position == getItemCount() - 1 && tabLayoutParams != null) {
            tabLayoutParams.rightMargin = 0;
        }
        tabView.setLayoutParams(tabLayoutParams);
    }

    public void setMenuListener(OnMenuClickListener menuListener, List<GuessMainTypeEntity.DataBean.SubMenuBean> subMenus) {
        this.menuListener = menuListener;
        this.subMenus = subMenus;
    }

    public void setArrowUp(boolean arrowUp) {
        if (PatchProxy.proxy(new Object[]{new Byte(arrowUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                5001, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Redraws so that bindView picks the new arrow icon for every entry with an empty value.
        this.arrowUp = arrowUp;
        notifyDataChanged();
    }
}
