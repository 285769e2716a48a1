/*
 * Shared base for the search-result row holders: it paints each row's themed background at init,
 * keeps a per-row search keyword and scale factor set from outside, and lazily resolves the
 * hosting Activity. Subclasses call getResultPosition and getResultCount to report where a row
 * sits among the content items; both ask the owning SearchAllAdapter and fall back to 0 when the
 * holder is attached to any other adapter.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.ui.adapters.search.SearchAllAdapter;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.ThemeResolver;

public abstract class BaseSearchAllViewHolder<T> extends BaseViewHolder<T> {
    private Activity activity;
    /**
     * Starts empty rather than null, so getKeyword returns "" until setKeyword is called.
     */
    private String keyword = "";
    private float scale = 1;

    public BaseSearchAllViewHolder(@LayoutRes int resid, ViewGroup parent) {
        super(resid, parent);
    }

    public BaseSearchAllViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void init() {
        super.init();
        // Divider rows are left out so they keep whatever background their own layout declares.
        if (!(this instanceof DividerViewHolder)) {
            itemView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getKeyword() {
        return keyword;
    }

    public Activity getActivity() {
        // The Activity is cached after the first non-null lookup, and a null result is looked up
        // again on the next call.
        if (activity == null) {
            activity = ActivityUtils.getActivity(getContext());
        }
        return activity;
    }

    public SearchAllAdapter getSearchAllAdapter() {
        if (getAdapter() instanceof SearchAllAdapter) {
            return ((SearchAllAdapter) getAdapter());
        }
        return null;
    }

    public int getResultPosition(int position) {
        SearchAllAdapter adapter = getSearchAllAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter.countContentItemsUpTo(position);
    }

    public int getResultCount() {
        SearchAllAdapter adapter = getSearchAllAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter.countContentItems();
    }
}
