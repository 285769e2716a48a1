package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;

/**
 * A sectioned list holding a page's data (T) whose section headers show the section titles: a
 * section has a header when getSectionTitle gives a text. The header layout comes from
 * getHeaderLayoutRes / getHeaderLayoutId (its title view from getHeaderTextViewId, else its first
 * TextView), or is a plain text row.
 */
public class BaseSectionedHFAdapter<T> extends SectionedHFAdapter<BaseSectionedHFAdapter.HeaderViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> implements IDataAdapter<T> {

    /** A section header: its view and its title text. */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View headerView;
        public final TextView titleView;
        public final TextView titleText;
        public final int type;

        public HeaderViewHolder(View view, int type) {
            this(view, type, 0);
        }

        public HeaderViewHolder(View view, int type, int titleId) {
            super(view);
            this.headerView = view;
            this.type = type;
            TextView title = titleId != 0 ? (TextView) view.findViewById(titleId) : null;
            if (title == null) {
                title = findTextView(view);
            }
            this.titleView = title;
            this.titleText = title;
        }

        private static TextView findTextView(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = findTextView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    private T data;

    public BaseSectionedHFAdapter() {
        super();
    }

    @Override
    protected Class<?>[] stopClasses() {
        return new Class<?>[]{SectionedHFAdapter.class, BaseSectionedHFAdapter.class};
    }

    /** Binds an item of a comment list; DetailRecyAdapter and its subclasses bind through it. */
    public void bindDiscussItem(RecyclerView.ViewHolder holder, int section, int position) {
    }

    /** Typed as HeaderViewHolder also where the adapter is used without its type arguments. */
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateHeaderViewHolder(parent, viewType);
    }

    public String getSectionTitle(int section) {
        return "";
    }

    public int getHeaderLayoutRes() {
        return 0;
    }

    public int getHeaderLayoutId() {
        return 0;
    }

    public int getHeaderTextViewId() {
        return 0;
    }

    @Override
    protected boolean defaultHasHeader(int section) {
        return !TextUtils.isEmpty(getSectionTitle(section));
    }

    @Override
    protected RecyclerView.ViewHolder defaultCreateHeader(ViewGroup parent, int viewType) {
        int layout = getHeaderLayoutRes() != 0 ? getHeaderLayoutRes() : getHeaderLayoutId();
        if (layout != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new HeaderViewHolder(view, viewType, getHeaderTextViewId());
        }
        TextView title = new TextView(parent.getContext());
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad / 2, pad, pad / 2);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderViewHolder(title, viewType);
    }

    @Override
    protected void defaultBindHeader(RecyclerView.ViewHolder holder, int section) {
        if (holder instanceof HeaderViewHolder && ((HeaderViewHolder) holder).titleView != null) {
            ((HeaderViewHolder) holder).titleView.setText(getSectionTitle(section));
        }
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(T data, boolean isRefresh) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Hooks of the ad-slot wrappers; a plain sectioned list has nothing to remove or reset. */
    public void remove(int position) {
    }

    public void clear() {
    }

    public void reset() {
    }
}
