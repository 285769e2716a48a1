/*
 * Popup that shows a grid of string options, highlights the one matching a given value, and on a
 * tap dismisses itself and then reports the option's position and text to a SelectListener. The
 * constructor inflates the layout, sets up a grid of spanCount columns, and connects the adapter's
 * item click to the dismiss-and-report step. A tap on the root layout only dismisses.
 * showAtLocation stretches the root from the given y down to the screen bottom before anchoring
 * the popup below the parent. SelectAdapter keeps its own list of options, the selected index, and
 * two theme colours resolved the first time it creates a view holder.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ExpertSelectPopWindow extends BasePopWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private SelectAdapter adapter;
    /**
     * Read once at construction. A later change of screen size is not picked up by showAtLocation.
     */
    private final int screenHeight;
    private SelectListener selectListener;

    public ExpertSelectPopWindow(Activity context, List<String> items, String selectedValue, int spanCount) {
        super(context, LayoutInflater.from(context));
        setContentLayout(R.layout.pop_expert_rank_select);
        setAnimationStyle(R.style.anim_no);
        this.screenHeight = ScreenUtils2.getScreenHeight(context);
        this.rootLayout = (LinearLayout) findView(R.id.ll_root);
        this.recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // With a null list the popup has no adapter and no click handlers, so neither an item tap
        // nor a root tap dismisses it.
        if (items == null) return;
        recyclerView.setLayoutManager(new GridLayoutManager(App.getContext(), spanCount));
        adapter = new SelectAdapter(items, selectedValue);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new SelectAdapter.ItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int position, String value) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), value}, this, changeQuickRedirect, false, 18410, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The popup closes before the callback runs. With no SelectListener set, a tap
                // only closes the popup.
                ExpertSelectPopWindow.this.dismiss();
                if (selectListener != null) selectListener.onSelected(position, value);
            }
        });

        rootLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18411, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ExpertSelectPopWindow.this.dismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Object[] objArr = new Object[4];
        objArr[0] = parent;
        objArr[1] = Integer.valueOf(gravity);
        objArr[2] = Integer.valueOf(x);
        objArr[3] = Integer.valueOf(y);
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18409, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // Only y feeds the layout; gravity and x take part in the redirect check alone. The root's
        // height runs from y to the screen bottom, plus the navigation and status bar heights.
        // Example: 2000 - 300 + 120 + 80 = 1900 px.
        params.height = screenHeight - y + ScreenUtils2.getNavigationBarHeight(parent.getContext()) + ScreenUtils2.getStatusBarHeight(parent.getContext());
        rootLayout.setLayoutParams(params);
        // The popup is anchored below parent, with the stretched root covering the rest of the
        // screen.
        showAsDropDown(parent);
    }

    public void setOnSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public interface SelectListener {
        void onSelected(int position, String value);
    }


    /**
     * Grid adapter for the options. Each cell is a CheckedTextView that is checked and tinted when
     * its position equals selectedIndex.
     */
    public static class SelectAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final CheckedTextView checkedTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                checkedTextView = itemView.findViewById(R.id.ctv_type);
            }
        }

        private Context context;
        /**
         * Defaults to 0, so the first option is highlighted when no option matches the value
         * passed in.
         */
        private int selectedIndex;
        private int checkedColor;
        private int normalColor;
        private List<String> items = new ArrayList<>();

        /**
         * list must not be null, because addAll on null throws NullPointerException. The adapter
         * copies the entries into its own list, so later changes to the caller's list are not
         * shown.
         */
        public SelectAdapter(List<String> list, String defaultValue) {
            items.clear();
            items.addAll(list);
            selectByValue(defaultValue);
        }

        /**
         * Marks the first option equal to value. TextUtils.equals treats two nulls as equal, so a
         * null value selects a null entry if one exists. If nothing matches, the index keeps its
         * previous value.
         */
        private void selectByValue(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18412, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (items == null) return;
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i), value)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18415, new Class[0], Integer.TYPE);
            if (patchResult.isSupported) {
                return ((Integer) patchResult.result).intValue();
            }
            return items != null ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 18413, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (patchResult.isSupported) {
                return (RecyclerView.ViewHolder) patchResult.result;
            }
            // Colours are resolved from the first parent's context and then cached for every later
            // holder.
            if (context == null) {
                this.context = parent.getContext();
                this.checkedColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
                this.normalColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            }

            // The item is inflated against parent for its layout params, without attaching it,
            // because RecyclerView attaches it itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_expert_rank_type, parent, false);
            return new ExpertSelectPopWindow.SelectAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 18414, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            String value = items.get(position);
            ViewHolder vh = (ViewHolder) holder;
            vh.checkedTextView.setText(value);
            // Colour and checked state are set in both branches, because recycled holders keep the
            // state of their previous position.
            if (selectedIndex == position) {
                vh.checkedTextView.setTextColor(checkedColor);
                vh.checkedTextView.setChecked(true);
            } else {
                vh.checkedTextView.setTextColor(normalColor);
                vh.checkedTextView.setChecked(false);
            }

            vh.checkedTextView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18416, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            // This is the listener the cell keeps. It reports the position captured at bind time
            // and that item's text to itemClickListener, which in the popup dismisses and forwards
            // to SelectListener.
            vh.checkedTextView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18417, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position, items.get(position));
                }
            });

        }

        private ItemClickListener itemClickListener;

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public interface ItemClickListener {
            void onItemClick(int position, String value);
        }


    }

}
