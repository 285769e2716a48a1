/*
 * Base for bottom popups that show a list loaded on demand, with loading, empty and retry states
 * around a RecyclerView. The constructor lets the subclass build its views through initView, then
 * attaches the shared adapter and a StatusLayoutManager to the list it returns, and wires the
 * bottom controls to the listener. refresh starts the subclass's requestData call, and the
 * DataCallback it receives routes the reply to showData, which picks the state and swaps in the
 * new list. Dismissal cancels the pending call, detaches the status view and drops the listener.
 */
package com.valrilio.az.ui.views.wemedia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.az.ui.views.StatusLayoutManager;

import java.util.List;

import okhttp3.Call;

public abstract class PopupBaseWeMediaView<T> extends BottomPopupView {
    /**
     * Items the adapter reads by position; replaced only by a non-empty result or by the
     * list-taking constructor.
     */
    private List<T> data;
    private BaseAdapter adapter = new BaseAdapter();
    private StatusLayoutManager stateView;
    private ItemListener<T> listener;
    /**
     * Request in flight, kept so that refresh and onDismiss can cancel it.
     */
    private Call call;

    public PopupBaseWeMediaView(@NonNull Context context, ItemListener<T> listener) {
        super(context);
        this.listener = listener;
        // initView runs from this constructor, so the subclass's own fields are still at their
        // defaults when it runs.
        initView();
        // A null list leaves stateView null, and showData then does nothing.
        RecyclerView recycleView = getRecycleView();
        if (recycleView != null) {
            recycleView.setAdapter(adapter);
            stateView = new StatusLayoutManager(recycleView);
        }
        // Either bottom view is optional; both report to onBottomClick.
        View mBottom = findViewById(R.id.iv_bottom);
        View mBottomTxt = findViewById(R.id.iv_bottom_txt);
        if (mBottom != null) {
            mBottom.setOnClickListener(clickListener);
        }
        if (mBottomTxt != null) {
            mBottomTxt.setOnClickListener(clickListener);
        }
    }

    public PopupBaseWeMediaView(@NonNull Context context, ItemListener<T> listener, List<T> data) {
        super(context);
        this.listener = listener;
        this.data = data;
        initView();
        RecyclerView recycleView = getRecycleView();
        if (recycleView != null) {
            recycleView.setAdapter(adapter);
            stateView = new StatusLayoutManager(recycleView);
        }
        View mBottom = findViewById(R.id.iv_bottom);
        View mBottomTxt = findViewById(R.id.iv_bottom_txt);
        if (mBottom != null) {
            mBottom.setOnClickListener(clickListener);
        }
        if (mBottomTxt != null) {
            mBottomTxt.setOnClickListener(clickListener);
        }
        // With a given list the state is chosen at once: null shows a retry prompt with an empty
        // hint, an empty list shows the empty view, and any other list shows the content.
        showData(data, "");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_wemedia_memu;
    }

    public abstract void initView();
    /**
     * 获取具体的ITEM
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindItem(T item, @NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * Must return the started call, or null if nothing was started; a null list passed to the
     * callback is shown as a retry prompt with the hint text.
     */
    public abstract Call requestData(DataCallback<T> datadatacallback);


    public abstract RecyclerView getRecycleView();

    /**
     * Values above zero select the empty view with an icon; the default -1 selects the plain
     * retry-style empty view.
     */
    public int getEmptyIcon() {
        return -1;
    }

    public String getEmptyString() {
        return "";
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public ItemListener<T> getListener() {
        return listener;
    }

    //获取具体内容的长度
    public int getRecycleItemCount() {
        return ListUtils.size(data);
    }

    public void refresh() {
        // A previous call still running is cancelled before the new request starts.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = requestData(dataCallback);
        // Loading is shown only when a call was started and loading is not already shown, so a
        // null return leaves the current state.
        if (call != null) {
            if (stateView != null && !stateView.isLoadingState())
                stateView.showLoading();
        }
    }

    private void showData(List<T> value, String hint) {
        if (stateView == null)
            return;
        if (value != null) {
            // An empty list leaves the earlier items in data, and the adapter is not notified.
            if (value.size() == 0) {
                if (getEmptyIcon() > 0) {
                    stateView.showEmptyWithButton(getEmptyString(), getEmptyIcon(), null, null);
                } else {
                    stateView.showEmptyWithRetry(getEmptyString(), "", null);
                }
            } else {
                stateView.showContent();
                this.data = value;
                adapter.notifyDataSetChanged();
            }
        } else {
            // A null list means the request failed: the hint is shown and tapping retry calls
            // refresh again.
            stateView.showEmptyWithRetry(hint, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }
    }


    /**
     * Checks for null because onDismiss clears the listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onBottomClick();
            }
        }
    };

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        if (stateView != null) {
            stateView.detach();
        }
        // After dismissal bottom clicks are ignored, and item clicks end in the adapter's catch
        // block without effect.
        listener = null;
    }

    /**
     * Raw type; showData updates views, so requestData implementations must invoke it on the UI
     * thread.
     */
    private DataCallback dataCallback = new DataCallback() {
        @Override
        public void onDataLoaded(List value, String hint) {
            showData(value, hint);
        }
    };

    public interface ItemListener<T1> {
        void onItemClick(ViewGroup parent, RecyclerView mRecycleView, T1 item, int position);

        void onBottomClick();
    }


    public interface DataCallback<T1> {
        void onDataLoaded(List<T1> value, String hint);
    }

    /**
     * Private constructor, so only this popup creates it; view holders and binding are delegated
     * to the popup's abstract methods.
     */
    public final class BaseAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private BaseAdapter() {
        }

        @Override
        public int getItemCount() {
            return ListUtils.size(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position is stored as the item view's tag so that the shared click handler can
            // look the item up.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            bindItem(data.get(position), holder, position);
        }

        @Override
        public void onClick(View v) {
            try {
                // Example: a tap on the row bound at position 2 reads tag 2 and passes data.get(2)
                // with index 2. Any exception, such as a null listener or a stale index, is
                // swallowed.
                Integer tag = (Integer) v.getTag();
                listener.onItemClick(PopupBaseWeMediaView.this, getRecycleView(), data.get(tag), tag);
            } catch (Exception ignored) {

            }

        }
    }
}
