/*
 * Flattens a city picker result into parallel lists of section titles and city lists, which
 * SectionedBaseAdapter reads to draw pinned headers over city rows. notifyDataChanged rebuilds
 * both lists on each call, whatever isRefresh says. getLetterPosition maps a section title to its
 * flat list position, and search filters the letter groups by name. Views are plain TextViews
 * created in code and reused when offered.
 */
package com.valrilio.az.ui.adapters.platform;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.entries.platform.MatchCityEntity;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Cities of the match-city picker grouped by section: the located city, the hot cities, then one
 * section per initial letter. Sections without cities are left out. A tap on a city reports it.
 */
public class MatchCityAdapter extends SectionedBaseAdapter implements IDataAdapter<MatchCityEntity> {

    public interface OnCityClickListener {
        void onCityClick(MatchCityEntity.City data);
    }

    private final Context context;
    /**
     * titles.get(i) names sections.get(i); addSection adds to both together so the indexes stay
     * paired.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<List<MatchCityEntity.City>> sections = new ArrayList<>();
    /**
     * The raw entity, kept for getData and for search, which walks it rather than the sections.
     */
    private MatchCityEntity data;
    private OnCityClickListener onCityClickListener;

    public MatchCityAdapter(Context context) {
        this.context = context;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    @Override
    public void notifyDataChanged(MatchCityEntity entity, boolean isRefresh) {
        // Every call rebuilds from scratch, so pages are never appended.
        data = entity;
        titles.clear();
        sections.clear();
        if (entity != null) {
            if (entity.localCity != null) {
                List<MatchCityEntity.City> local = new ArrayList<>();
                local.add(entity.localCity);
                // The located city becomes a one-city section, placed first.
                addSection("当前定位城市", local);
            }
            addSection("热门城市", entity.hot_cities);
            if (entity.cities != null) {
                for (MatchCityEntity.CitiesBean bean : entity.cities) {
                    // Each letter group's charX becomes its section title, which getLetterPosition
                    // matches against.
                    addSection(bean.charX, bean.list);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void addSection(String title, List<MatchCityEntity.City> cities) {
        // Null or empty city lists add no section, so a missing hot list leaves no empty header.
        if (cities != null && !cities.isEmpty()) {
            // A null title is stored as an empty string.
            titles.add(title == null ? "" : title);
            sections.add(cities);
        }
    }

    @Override
    public MatchCityEntity getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        // Empty means no section has a city, which holds for a null entity and for one with only
        // empty lists.
        return sections.isEmpty();
    }

    /** List position of the header of the section titled letter, or -1. */
    public int getLetterPosition(String letter) {
        // Adds one header plus the cities of each earlier section; sections of 1, 8 and 20 cities
        // put the third header at (1+1)+(8+1) = 11.
        int position = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (TextUtils.equals(titles.get(i), letter)) {
                return position;
            }
            position += sections.get(i).size() + 1;
        }
        return -1;
    }

    /** Cities of the letter sections whose name contains input (each city once). */
    public List<MatchCityEntity.City> search(String input) {
        List<MatchCityEntity.City> result = new ArrayList<>();
        // Empty input, no data or no letter groups give an empty list rather than null.
        if (TextUtils.isEmpty(input) || data == null || data.cities == null) {
            return result;
        }
        for (MatchCityEntity.CitiesBean bean : data.cities) {
            if (bean.list == null) {
                continue;
            }
            for (MatchCityEntity.City city : bean.list) {
                // Matching is a case-sensitive substring test on the name; the hot and located
                // sections are not searched, and the result.contains check drops a city equal to
                // one already found.
                if (city != null && city.name != null && city.name.contains(input) && !result.contains(city)) {
                    result.add(city);
                }
            }
        }
        return result;
    }

    @Override
    public Object getItem(int section, int position) {
        return sections.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is only the position within its section, so ids repeat across sections.
        return position;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getCountForSection(int section) {
        return sections.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; otherwise a new one is made with 16dp vertical padding.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newText(16);
        final MatchCityEntity.City city = sections.get(section).get(position);
        textView.setText(city.name);
        // A new listener on each bind captures this slot's city, so a recycled view reports the
        // city it now shows.
        textView.setOnClickListener(v -> {
            if (onCityClickListener != null) {
                onCityClickListener.onCityClick(city);
            }
        });
        return textView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Headers get 8dp of vertical padding against 16dp for city rows.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newText(8);
        textView.setText(titles.get(section));
        return textView;
    }

    private TextView newText(int verticalPaddingDp) {
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp on the sides; the vertical padding comes from the argument, converted with the
        // density and truncated to whole pixels.
        textView.setPadding((int) (15 * density), (int) (verticalPaddingDp * density), (int) (15 * density), (int) (verticalPaddingDp * density));
        return textView;
    }
}
