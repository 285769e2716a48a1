/*
 * Abstract bottom popup that shows items of type T in a RecyclerView, with an optional title and a
 * bottom button that closes the popup by default. The dialog keeps its own list of items. The
 * inner BaseAdapter reads that list, delegates holder creation and binding to the subclass's
 * createViewHolder and bindViewHolder, and routes row taps back to onItemClick. Subclasses change
 * the title, button text and visibility, layout manager and click hooks by overriding them.
 * setDatas replaces the list and refreshes the adapter.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的列表弹窗
 */
public abstract class BottomUpRecyclerDialog<T> extends BottomPopupView {




    /**
     * Robust patch hook; each method returns early when PatchProxy reports that a loaded patch
     * handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog's own list: the constructor and setDatas copy into it, so later changes to the
     * caller's list are not shown until setDatas is called again.
     */
    private List<T> datas = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private TextView sureButton;

    public BottomUpRecyclerDialog(@NonNull Context context, List<T> datas) {
        super(context);
        // A null list leaves the popup empty rather than failing.
        if (datas != null)
            this.datas.addAll(datas);
        // initViews runs inside this constructor, so overrides of getTitle, getSureText,
        // isSureButtonVisible and getRecyclerManager are called before any subclass fields are
        // assigned and must not depend on them.
        initViews();
    }

    /**
     * For 4 items only position 3 returns true; with no items size-1 is -1, so no valid position
     * matches.
     */
    public boolean isLastPosition(int position){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30758, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return position == datas.size()-1;
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        // Each view is looked up with a null check, so a layout returned by an overridden
        // getImplLayoutId may leave out the title, list or button.
        if (titleView != null) {
            titleView.setText(getTitle());
            // The title is hidden when getTitle returns null or empty, which is the default.
            titleView.setVisibility(TextUtils.isEmpty(getTitle()) ? View.GONE : View.VISIBLE);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(getRecyclerManager());
            // The adapter exists only if the list view was found; refreshAdapter checks for null
            // for this reason.
            adapter = new BaseAdapter();
            recyclerView.setAdapter(adapter);
        }

        sureButton = (TextView) findViewById(R.id.tv_sure);
        if (sureButton != null) {
            sureButton.setText(getSureText());
            sureButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30761, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onSureClick();
                }
            });
            sureButton.setVisibility(isSureButtonVisible() ? View.VISIBLE : View.GONE);
        }
        try {
            // The bottom line takes the same visibility as the button, so it hides together with
            // it.
            findViewById(R.id.view_bottom_line).setVisibility(sureButton.getVisibility());
        } catch (Exception e) {
            // 布局中可能没有底部分割线或确认按钮
        }
    }

    public void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30753, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return datas.size();
    }

    /**
     * Called from BaseAdapter.onCreateViewHolder. i is the view type, which is 0 because
     * BaseAdapter does not override getItemViewType.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i);

    /**
     * Called for each bound row with its position and the item at that position in the dialog's
     * list.
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, T bean);

    public LinearLayoutManager getRecyclerManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30755, new Class[0], LinearLayoutManager.class);
        if (proxy.isSupported) {
            return (LinearLayoutManager) proxy.result;
        }
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bottom_up_recyclerview;
    }

    public boolean isSureButtonVisible() {
        return true;
    }

    public String getSureText() {
        // The default label means "Cancel"; it matches the default onSureClick, which only
        // dismisses.
        return "取消";
    }

    public String getTitle() {
        return null;
    }

    public void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    public void setDatas(List<T> ts) {
        if (PatchProxy.proxy(new Object[]{ts}, this, changeQuickRedirect, false, 30759, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means a null or empty argument leaves the popup empty.
        datas.clear();
        if(!CollectionUtils.isEmpty(ts))
            datas.addAll(ts);
        refreshAdapter();
    }

    /**
     * By default a tap only dismisses; subclasses override this to act on the chosen item.
     */
    public void onItemClick(View view, int i, T t) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(i), t}, this, changeQuickRedirect, false, 30757, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    /**
     * Inner (non-static) class, so it can read the dialog's list and call its abstract hooks
     * directly.
     */
    public final class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{


        public static ChangeQuickRedirect changeQuickRedirect;

        private BaseAdapter() {
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30764, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            return datas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 30763, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The position is stored as the view's tag so one shared click listener can recover
            // it; a recycled view gets a fresh tag on each bind.
            viewHolder.itemView.setTag(i);
            viewHolder.itemView.setOnClickListener(this);
            BottomUpRecyclerDialog.this.bindViewHolder(viewHolder,i,datas.get(i));
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30765, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Reads back the position stored at bind time and passes the view, position and item
            // to the dialog's onItemClick.
            int pos = (int) v.getTag();
            onItemClick(v,pos, datas.get(pos));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 30762, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            return BottomUpRecyclerDialog.this.createViewHolder(viewGroup, i);
        }
        
    }
}
