/*
 * Shows a vertical list of two-sided comparison rows, each with left and right values, a subject
 * and two bar pairs whose weights reflect each side's share of the total. setData passes a list to
 * MyAdapter, which diffs it against its previous contents using each item's getString() and
 * dispatches only the changes. setHomeAtLeft and setFootBallStyle change the colors used at bind
 * time but do not notify the adapter, so only rows bound afterwards pick them up. Call them before
 * setData to color the whole list.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.basketball.CommonProgressBean;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.DataPartNotifyCalBack;
import com.valrilio.az.ui.views.news.RecyclerViewUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ProgressListView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Only stored here; the adapter keeps its own copy, which is what binding reads.
     */
    private boolean homeAtLeft;



    public ProgressListView(Context context) {
        this(context, null);
    }

    public ProgressListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs exactly once per instance.
     */
    public ProgressListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14496, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_vertical_progress, this, true);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        adapter = new MyAdapter(context);
        // The adapter does not override getItemViewType, so every row is type 0 and this cap of 50
        // covers all rows.
        recyclerView.setAdapter(adapter);
        //设置RecycledView
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0,50);
        //关闭动画
        RecyclerViewUtils.disableItemAnimations(recyclerView);
    }

    /**
     * A null list keeps the current rows; see computeDiff.
     */
    public void setData(List<CommonProgressBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14497, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        adapter.submitItems(list);
    }

    /**
     * Swaps the two team colors relative to the constructor. Calling it again has no further
     * effect, because it assigns fixed theme values.
     */
    public void setFootBallStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.refreshColors();
        }
    }

    /**
     * Forwards to the adapter without a rebind, so rows already on screen keep their old colors
     * until they are bound again.
     */
    public void setHomeAtLeft(boolean homeAtLeft) {
        if (PatchProxy.proxy(new Object[]{new Byte(homeAtLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14495, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.homeAtLeft = homeAtLeft;
        if (adapter != null) {
            adapter.setHomeAtLeft2(homeAtLeft);
        }
    }

    /**
     * Owns the row data. items is what binding reads, and oldItems is a snapshot that only lives
     * during a diff.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private LayoutInflater inflater;
        private boolean homeAtLeft;
        /**
         * neutralColor stays fixed and fills the non-highlighted bar; primaryColor and accentColor
         * can be swapped by refreshColors.
         */
        private final int neutralColor;
        private int primaryColor;
        private int accentColor;
        private final List<CommonProgressBean> items = new ArrayList<>();
        private final List<CommonProgressBean> oldItems = new ArrayList<>();

        public MyAdapter(Context context) {
            this.context = context;
            if (context != null) {
                // The inflater exists only for a non-null context, and onCreateViewHolder depends
                // on it.
                inflater = LayoutInflater.from(context);
            }
            this.neutralColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_4d999fac_4d707070);
            this.primaryColor = ThemeResolver.getThemeColor(context, R.attr.text_color_2e9fff_3c9ae8);
            this.accentColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_ff2678_de266c);
        }
        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14503, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return items.size();
        }

        /**
         * Snapshots the current items into oldItems, then replaces items with the new list. The
         * two lists are compared by each item's getString(). With null input, items is left
         * unchanged and the diff finds no change.
         */
        public DiffUtil.DiffResult computeDiff(List<CommonProgressBean> stretches) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stretches}, this, changeQuickRedirect, false, 14506, new Class[]{List.class}, DiffUtil.DiffResult.class);
            if (proxyResult.isSupported) {
                return (DiffUtil.DiffResult) proxyResult.result;
            }
            //先存储之前的内容
            oldItems.clear();
            oldItems.addAll(items);
            //如果变化了，就需要用oldItems
            if (stretches != null) {
                //更新内容
                items.clear();
                items.addAll(stretches);
            }
            // The sizes are captured here, after items has been replaced, so the callback reports
            // the exact sizes the diff was computed from.
            List oldList = this.oldItems;
            List newList = this.items;
            int oldSize = oldList.size();
            int newSize = newList.size();

            return DiffUtil.calculateDiff(new DataPartNotifyCalBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String getNewContent(int newItemPosition) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newItemPosition}, this, changeQuickRedirect, false, 14509, new Class[]{int.class}, String.class);
                    if (proxyResult.isSupported) {
                        return (String) proxyResult.result;
                    }
                    // Entries are compared as strings from getStringAt, which gives null for a
                    // null entry.
                    return getStringAt(items, newItemPosition);
                }

                @Override
                public String getOldContent(int oldItemPosition) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oldItemPosition}, this, changeQuickRedirect, false, 14508, new Class[]{int.class}, String.class);
                    if (proxyResult.isSupported) {
                        return (String) proxyResult.result;
                    }
                    return getStringAt(oldItems, oldItemPosition);
                }
                @Override
                public int getOldListSize() {
                    return oldSize;
                }

                @Override
                public int getNewListSize() {
                    return newSize;
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14501, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
            if (proxyResult.isSupported) {
                return (ViewHolder) proxyResult.result;
            }
            // Every row uses the same item layout, which matches the single view type.
            View itemView = inflater.inflate(R.layout.layout_vertical_progress_item4, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * Stores the flag without notifying the adapter; it takes effect on the next bind of each
         * row.
         */
        public void setHomeAtLeft2(boolean homeAtLeft) {
            this.homeAtLeft = homeAtLeft;
        }

        public void refreshColors() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14499, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Reads the same two theme attributes as the constructor, but into the opposite
            // fields.
            this.primaryColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_ff2678_de266c);
            this.accentColor = ThemeResolver.getThemeColor(context, R.attr.text_color_2e9fff_3c9ae8);
        }

        public void submitItems(List<CommonProgressBean> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14500, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            DiffUtil.DiffResult diffResult = computeDiff(data);
            // The diff dispatch works because computeDiff has already replaced items with the new
            // list; the notifications it sends then match what binding reads.
            diffResult.dispatchUpdatesTo(this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14502, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The position comes from the adapter, so it is within the range reported by
            // getItemCount.
            CommonProgressBean item = items.get(position);

            applyProgressWeights(true, holder.leftProgressView, holder.leftProgressOther, item);
            applyProgressWeights(false, holder.rightProgressView, holder.rightProgressOther, item);

            // 绑定文本
            bindText(holder.tvLeft, item.getLeft());
            bindText(holder.tvRight, item.getRight());
            bindText(holder.tvSubject, item.getSubject());

            // Status 1 highlights only the left bar, 2 only the right, 0 both, and any other value
            // neither. The highlight color follows the team: with homeAtLeft the left bar is
            // accent and the right primary, otherwise they swap.
            if (item.getStatus() == 1) {
                holder.leftProgressView.setBackgroundColor(homeAtLeft ? accentColor : primaryColor);
                holder.rightProgressView.setBackgroundColor(neutralColor);
            } else if (item.getStatus() == 2) {
                holder.leftProgressView.setBackgroundColor(neutralColor);
                holder.rightProgressView.setBackgroundColor(homeAtLeft ? primaryColor : accentColor);
            }else if (item.getStatus() == 0) {
                holder.leftProgressView.setBackgroundColor(homeAtLeft ? accentColor : primaryColor);
                holder.rightProgressView.setBackgroundColor(homeAtLeft ? primaryColor : accentColor);
            } else {
                holder.leftProgressView.setBackgroundColor(neutralColor);
                holder.rightProgressView.setBackgroundColor(neutralColor);
            }

        }

        // 核心权重计算方法
        private void applyProgressWeights(boolean isLeft, View progressView, View otherProgressView, CommonProgressBean item) {
            // Each side's bar takes its share of the total, and its filler takes the rest.
            // Example: left 30, right 10 gives a total of 40, so the left bar is 0.75 and its
            // filler 0.25, and the right bar is 0.25 and its filler 0.75.
            if (PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0), progressView, otherProgressView, item}, this, changeQuickRedirect, false, 14504, new Class[]{Boolean.TYPE, View.class, View.class, CommonProgressBean.class}, Void.TYPE).isSupported) {
                return;
            }
            float leftVal = item.getLeftValue();
            float rightVal = item.getRightValue();
            float total = leftVal + rightVal;
            // If both values are 0, the divisor becomes 1, so both bars get weight 0 and their
            // fillers 1, which shows empty bars instead of dividing by zero.
            total = (total == 0) ? 1 : total;

            float weight = isLeft ? (leftVal / total) : (rightVal / total);

            // 修改权重（两个视图互补）
            LayoutParams lp1 = (LayoutParams) progressView.getLayoutParams();
            // LayoutParams here means LinearLayout.LayoutParams, so both views must sit directly
            // in a LinearLayout or the cast throws.
            LayoutParams lp2 = (LayoutParams) otherProgressView.getLayoutParams();
            lp1.weight = weight;
            lp2.weight = 1 - weight;

            // The params are changed in place, which does not trigger a layout by itself, so both
            // views request one.
            otherProgressView.requestLayout();
            progressView.requestLayout();
        }

        // 统一处理文本绑定
        private void bindText(TextView textView, String text) {
            if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 14505, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            textView.setText(text);
        }
        /**
         * Reads from the list passed in, so the same helper serves both the old and the new side
         * of the diff.
         */
        private String getStringAt(List<CommonProgressBean> data, int index) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, new Integer(index)}, this, changeQuickRedirect, false, 14507, new Class[]{List.class, Integer.TYPE}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            CommonProgressBean item = data.get(index);
            if (item != null) {
                return item.getString();
            }
            return null;
        }

        /**
         * Looks up the row's views once when the holder is created, so binding does not repeat
         * findViewById.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final View leftProgressView,leftProgressOther;
            private final View rightProgressView,rightProgressOther;
            private final TextView tvSubject,tvLeft,tvRight;

            public ViewHolder(View itemView) {
                super(itemView);
                this.leftProgressView = itemView.findViewById(R.id.left_progress_view);
                this.leftProgressOther = itemView.findViewById(R.id.left_progress_other);
                this.rightProgressView = itemView.findViewById(R.id.right_progress_view);
                this.rightProgressOther = itemView.findViewById(R.id.right_progress_other);
                this.tvLeft = itemView.findViewById(R.id.tv_left);
                this.tvRight = itemView.findViewById(R.id.tv_right);
                this.tvSubject = itemView.findViewById(R.id.tv_subject);
            }
        }
    }
}
