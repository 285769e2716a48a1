/*
 * A filter panel with a list of sub-menu options and clear and save buttons. It remembers the last
 * saved selection for each filter key. setUp reloads the adapter with the options and a copy of
 * the remembered selection, and starts a fresh memory when the key changes. Saving copies the
 * adapter's selection into memory and reports JSON and names to a listener. Clearing empties only
 * the adapter. The constructors inflate the layout and then call initViews, which wires up the
 * list and the two buttons.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.ui.adapters.guess.GuessRecommendFilterAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuessRecommendFilterCell extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GuessRecommendFilterAdapter adapter;

    private TextView clearView;
    private TextView saveView;

    private String filterKey;//选项关键字，筛选使用

    //记录已经筛选项
    private Map<String, Boolean> selectedLabels = new HashMap<>();

    public interface OnSaveListener {
        /**
         * Receives the adapter's selected items as a JSON string and the selected names as one
         * string.
         */
        void onSave(String jsonArray, String labelName);
    }

    private OnSaveListener saveListener;

    public GuessRecommendFilterCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessRecommendFilterCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessRecommendFilterCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_recommend_filter, this);
        initViews();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 20286, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

        // Options are laid out in a single vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GuessRecommendFilterAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        clearView = findViewById(R.id.tv_clear);
        saveView = findViewById(R.id.tv_save);

        clearView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    public void setUp(String filterKey, List<GuessMainTypeEntity.DataBean.SubMenuBean> data) {
        if (PatchProxy.proxy(new Object[]{filterKey,
                data}, this, changeQuickRedirect, false, 20287, new Class[]{String.class,
                List.class}, Void.TYPE).isSupported) {
            return;
        }

        // TextUtils.equals treats two nulls as equal. A first call with key "A" while filterKey is
        // null starts an empty map; a second call with "A" keeps the saved selection.
        if (!TextUtils.equals(filterKey, this.filterKey)) {
            selectedLabels = new HashMap<>();
        }

        this.filterKey = filterKey;

        // The adapter gets a filtered copy, so selections it makes do not write into the
        // remembered map.
        adapter.setData(data, getSelectLabel());
    }

    public Map<String, Boolean> getSelectLabel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 20288, new Class[0], Map.class);

        if (proxy.isSupported) {
            return (Map<String, Boolean>) proxy.result;
        }

        // Builds a new map holding only true entries; for example {a:true, b:false} gives
        // {a:true}.
        Map<String, Boolean> map = new HashMap<>();
        for (Map.Entry<String, Boolean> entry : selectedLabels.entrySet()) {
            if (entry.getValue()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        return map;
    }

    //清空adapter的选择
    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 20290, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only the adapter's checks are cleared. selectedLabels keeps the last saved state, so a
        // later setUp with the same key restores it.
        if (adapter != null)
            adapter.clear();
    }

    //重置记录
    public void resetSelection() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 20292, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only the remembered map is replaced. The adapter keeps its current checks until the next
        // setUp.
        selectedLabels = new HashMap<>();
    }


    public void save() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 20291, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without a listener, nothing is saved and the remembered map stays as it was.
        if (adapter != null && saveListener != null) {
            // The record is replaced before the callback, so a setUp made from inside onSave
            // already sees the new selection.
            selectedLabels = adapter.getSelectedMap(); //更新记录

            saveListener.onSave(adapter.getSelectedJson(), adapter.getSelectedNames());
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this,
                changeQuickRedirect, false, 20289, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clicks are matched by view identity against the two buttons; any other view is ignored.
        if (saveView == v) {
            save();
        } else if (clearView == v) {
            clearSelection();
        }
    }

    public void setOnSaveListener(OnSaveListener listener) {
        // Only one listener is kept; a new one replaces the old, and null turns save into a no-op.
        this.saveListener = listener;
    }
}
