/*
 * Shows a full-height panel at the end edge of a landscape screen with a list of display options,
 * such as 16:9 and 4:3, and reports the one picked. onCreate runs initViews, which sets the
 * layout, the colors, the list and the window, and then initData fills the list with five fixed
 * RateItems. Tapping a row stores its position in selectedIndex, passes its RateItem to the
 * listener and redraws the list, and each ViewHolder colors its row by comparing its position with
 * selectedIndex. Tapping the root layout dismisses the dialog, but picking a row does not.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;

public class FullVideoChangeRateDialog extends ZBUIBaseDialog implements HFAdapter.OnItemClickListener,
        View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseRecyclerViewAdapter<RateItem, ViewHolder> adapter;
    private OnRateSelectedListener listener;
    /**
     * Starts at 0 as a field default, so the first option is highlighted before any tap.
     */
    private int selectedIndex;
    /**
     * Resolved in initViews; both colors must be set before any row is bound.
     */
    private int selectedColor;
    private int normalColor;

    public FullVideoChangeRateDialog(Context context) {
        super(context, R.style.Land_Transparent_Dialog);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30804, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tap on the root layout closes the dialog without changing the selection.
        if (v.getId() == R.id.rl_rate_root) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30800, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder itemHolder, int realPosition) {
        if (PatchProxy.proxy(new Object[]{adapter, itemHolder, realPosition}, this, changeQuickRedirect, false, 30803, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // realPosition indexes the data list directly, so it follows the order built in initData;
        // e.g. position 1 holds the item of type 3.
        selectedIndex = realPosition;
        // The selection is recorded even with no listener, so the highlight still moves.
        if (listener != null) {
            RateItem item = this.adapter.getDataList().get(realPosition);
            listener.onRateSelected(item);

        }
        // Rebinds all rows so that both the old and the new selected row change color.
        this.adapter.notifyDataSetChangedHF();

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.dialog_landscape_video_rate);
        normalColor = ThemeResolver.getColorRes(getContext(), R.color.color_d9ffffff);
        selectedColor = ThemeResolver.getColorRes(getContext(), R.color.color_f44236);
        RelativeLayout rateRootView = findViewById(R.id.rl_rate_root);
        rateRootView.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Only view creation is supplied here; binding lives in ViewHolder.bindData, and every row
        // uses the item_video_rate layout.
        adapter = new BaseRecyclerViewAdapter<RateItem, ViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder<RateItem> doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                        false, 30805, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder<RateItem>) result.result;
                }
                return new ViewHolder(R.layout.item_video_rate, parent);
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        //全屏时靠右显示
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            View decorView = window.getDecorView();
            // Hides the navigation bar and adds FLAG_FULLSCREEN so the system bars stay hidden
            // while the panel is shown.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Full height with END gravity places the panel along the end edge; the width stays as
            // the window defines it.
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.END;
            window.setAttributes(layoutParams);
        }
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list order differs from the type numbers, which are passed on unchanged in the
        // RateItem given to the listener.
        ArrayList<RateItem> list = new ArrayList<>();
        list.add(new RateItem("适应", 0));
        list.add(new RateItem("拉伸", 3));
        list.add(new RateItem("填充", 1));
        list.add(new RateItem("16:9", 4));
        list.add(new RateItem("4:3", 5));
        adapter.addDataList(list);
    }

    public void setOnRateSelectedListener(OnRateSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Called with the tapped RateItem on every row tap, including a repeat tap on the row already
     * selected.
     */
    public static interface OnRateSelectedListener {
        void onRateSelected(RateItem item);
    }

    /**
     * An inner, non-static class, so bindData reads selectedIndex and both colors from the
     * enclosing dialog.
     */
    public class ViewHolder extends BaseViewHolder<RateItem> {
        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bindData(RateItem data, int position) {
            if (PatchProxy.proxy(new Object[]{data, position}, this, changeQuickRedirect, false, 30806, new Class[]{RateItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            TextView textView = getView(R.id.tv_name);
            textView.setText(data.name);
            // Compares position with selectedIndex, so the highlight follows list position, not
            // item type.
            if (selectedIndex == position) {
                textView.setTextColor(selectedColor);
            } else {
                textView.setTextColor(normalColor);
            }

        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Pairs a shown label with a type number that this dialog only passes along.
     */
    public static class RateItem {
        public String name;
        public int type;

        public RateItem(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }
}
