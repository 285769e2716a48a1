package com.valrilio.az.ui.contollers.detail.index.basketball;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tabs that keep their own selection: a tapped tab becomes the selected one (drawn selected)
 * and the listener hears its position. Subclasses may give an item layout (its root or first
 * TextView shows the title) and backgrounds for the first and last tab.
 */
public class TabIndicatorAdapter extends Indicator.IndicatorAdapter {

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    private final List<String> titles = new ArrayList<>();
    private TabSelectListener listener;
    private int selectedIndex;
    private int tabWidth;

    public TabIndicatorAdapter(List<String> titles) {
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /** Width of every tab in px; 0 or less wraps the title. */
    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
        notifyDataSetChanged();
    }

    /** Replaces the titles and selects the given tab, without telling the listener. */
    public void setData(List<String> newTitles, int selected) {
        titles.clear();
        if (newTitles != null) {
            titles.addAll(newTitles);
        }
        this.selectedIndex = selected;
        notifyDataSetChanged();
    }

    /** Selects a tab without telling the listener. */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The selected tab's title. */
    public String getSelectedTab() {
        return getTitle(selectedIndex);
    }

    public String getSelectedTitle() {
        return getSelectedTab();
    }

    public String getTitle(int position) {
        return position >= 0 && position < titles.size() ? titles.get(position) : null;
    }

    /** An item layout to inflate; 0 for a plain text tab. */
    public int getLayoutId() {
        return 0;
    }

    /** Background drawable of the first tab (0: none). */
    public int getLabelBackground(Context context) {
        return 0;
    }

    /** Background drawable of the last tab (0: none). */
    public int getRightLabelBackground(Context context) {
        return 0;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout container = new FrameLayout(context);
        View item = getLayoutId() != 0 ? LayoutInflater.from(context).inflate(getLayoutId(), container, false) : null;
        TextView text = findText(item);
        if (text == null) {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(14);
            text.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            item = text;
        }
        text.setText(getTitle(position));
        int background = position == 0 ? getLabelBackground(context)
                : position == getCount() - 1 ? getRightLabelBackground(context) : 0;
        if (background != 0) {
            item.setBackgroundResource(background);
        }
        item.setSelected(position == selectedIndex);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTabSelected(position);
                }
            }
        });
        container.addView(item, new FrameLayout.LayoutParams(
                tabWidth > 0 ? tabWidth : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
