/*
 * Shows a coach's honor section: a title above a vertical list of honor strings. Every constructor
 * chains to the four-argument one, which inflates a merge layout straight into this vertical
 * LinearLayout and gives the RecyclerView its layout manager once. setHonor can then be called
 * repeatedly: it fills the title and installs a fresh adapter for the list each time, and a null
 * honor hides the whole view. Each row is built by ViewHolder, which writes one string into its
 * title text.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CoachIntroduction;

import java.util.List;

/**
 * 教练荣誉列表
 */
public class NBACoachHonorView extends LinearLayout {
    /**
     * Robust hot-patch hook shared by the methods below: when PatchProxy.proxy reports
     * isSupported, a patch has already handled the call and the method returns at once, or returns
     * the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private RecyclerView honorList;

    public NBACoachHonorView(Context context) {
        this(context, null);
    }

    public NBACoachHonorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBACoachHonorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NBACoachHonorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Orientation is set before inflating because the merge layout's children are added
        // directly to this LinearLayout and must stack vertically.
        setOrientation(VERTICAL);
        // Inflating a merge layout with this as root attaches its children here and returns this
        // view, so root.findViewById searches this view's own children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.merge_nba_coach_honor, this);
        titleView = (TextView) root.findViewById(R.id.tv_title);
        honorList = (RecyclerView) root.findViewById(R.id.rv_honor_list);
        honorList.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * A null honor hides the view and leaves the previous title and list in place; any other value
     * makes it visible again, so one instance can be reused as data changes.
     */
    public void setHonor(CoachIntroduction.Honor honor){
        if (PatchProxy.proxy(new Object[]{honor}, this, changeQuickRedirect, false, 10105, new Class[]{CoachIntroduction.Honor.class}, Void.TYPE).isSupported) {
            return;
        }
        if (honor == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        String title = honor.getTitle();
        titleView.setText(title);
        List<String> list = honor.getList();
        // A new adapter is built on every call and replaces the previous one; the list from
        // honor.getList() is handed to it as it stands.
        BaseRecyclerViewAdapter<String, ViewHolder> adapter = new BaseRecyclerViewAdapter<String, ViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 10106, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
                if (proxy.isSupported) {
                    return (ViewHolder) proxy.result;
                }
                return new ViewHolder(parent);
            }
        };
        adapter.setDataList(list);
        honorList.setAdapter(adapter);
    }

    /**
     * Row holder inflating item_coach_honor into the given parent; bindData puts the row's string
     * into its tv_title view.
     */
    public static class ViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.item_coach_honor, parent);
        }

        @Override
        public void bindData(String data, int position) {
            if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(position)}, this, changeQuickRedirect, false, 10107, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            TextView textView = (TextView) getView(R.id.tv_title);
            textView.setText(data);
        }
    }
}
