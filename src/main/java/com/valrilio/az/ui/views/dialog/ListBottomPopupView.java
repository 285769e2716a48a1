/*
 * Builds a bottom popup that shows a list of text rows with optional left icons, plus a title and
 * an action label. ListBottomPopupBuilder collects styling and data and forwards each value that
 * is set (non-zero or non-empty) to a new ListBottomPopupView. It then calls complete() and wraps
 * the view in a ZBUIBottomPopup. The view's setters only store values; complete() pushes them onto
 * the child views and attaches the adapter, so it must run after every setter. MyAdapter reads the
 * view's list, text color, text size and listener when each row is bound, and sends row and action
 * clicks to OnItemClickListener.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.bottompopupview.DividerItemDecoration;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;
import com.valrilio.az.R;

import java.util.List;

public class ListBottomPopupView extends ZBUIBottomPopupView {

    /**
     * Holds popup settings until build(). An int left at 0 or a string left empty means the layout
     * default is kept, so 0 cannot pass a real value such as a fully transparent color.
     */
    public static class ListBottomPopupBuilder {
        List<ListItem> datas;
        OnItemClickListener itemClickListener;
        int contentTextColor;
        int contentTextSize;
        @ColorInt
        int itemDecorationColor;
        int spaceColor;
        String titleText;
        String actionText;
        int actionTextColor;
        int actionTextSize;
        int containerBackground;

        public ListBottomPopupBuilder actionTextColor(@ColorInt int actionTextColor) {
            this.actionTextColor = actionTextColor;
            return this;
        }

        public ListBottomPopupBuilder actionTextSize(int actionTextSize) {
            this.actionTextSize = actionTextSize;
            return this;
        }

        public ListBottomPopupBuilder containerBackground(@DrawableRes int containerBackground) {
            this.containerBackground = containerBackground;
            return this;
        }

        public ListBottomPopupBuilder contentTextColor(@ColorInt int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public ListBottomPopupBuilder contentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public ListBottomPopupBuilder itemDecorationColor(@ColorInt int itemDecorationColor) {
            this.itemDecorationColor = itemDecorationColor;
            return this;
        }

        public ListBottomPopupBuilder spaceColor(@ColorInt int spaceColor) {
            this.spaceColor = spaceColor;
            return this;
        }

        public ListBottomPopupBuilder datas(List datas) {
            this.datas = datas;
            return this;
        }

        public ListBottomPopupBuilder titleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public ListBottomPopupBuilder onItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public ListBottomPopupBuilder actionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        /**
         * Creates a new view on every call, so one builder can produce several popups. Each
         * setting is forwarded only when set, and the popup callback is explicitly cleared.
         */
        public ZBUIBottomPopup build(Context context) {
            ZBUIBottomPopup zbuiBottomPopup = null;
            ListBottomPopupView listBottomPopupView = new ListBottomPopupView(context);
            if (actionTextColor != 0)
                listBottomPopupView.setActionTextColor(actionTextColor);
            if (actionTextSize != 0)
                listBottomPopupView.setActionTextSize(actionTextSize);
            if (contentTextColor != 0)
                listBottomPopupView.setContentTextColor(contentTextColor);
            if (contentTextSize != 0)
                listBottomPopupView.setContentTextSize(contentTextSize);
            if (spaceColor != 0)
                listBottomPopupView.setSpaceColor(spaceColor);
            if (itemDecorationColor != 0)
                listBottomPopupView.setItemDecorationColor(itemDecorationColor);
            if (datas != null)
                listBottomPopupView.setDatas(datas);
            if (itemClickListener != null)
                listBottomPopupView.setOnItemClickListener(itemClickListener);
            if (containerBackground != 0)
                listBottomPopupView.setContainerBackGround(containerBackground);
            if (!TextUtils.isEmpty(actionText)) {
                listBottomPopupView.setActionText(actionText);
            }
            if (!TextUtils.isEmpty(titleText)) {
                listBottomPopupView.setTitleText(titleText);
            }
            // Must come after the setters above, because complete() reads the fields they store;
            // called earlier, it would show only the layout defaults.
            listBottomPopupView.complete();
            zbuiBottomPopup = ZBUIBottomPopup.get(context)
                    .setPopupView(listBottomPopupView)
                    .setPopupCallback(null);
            return zbuiBottomPopup;
        }
    }

    private RecyclerView recyclerView;
    private List<ListItem> datas;
    private MyAdapter adapter;
    private int contentTextColor;
    private int contentTextSize;
    @ColorInt
    private int itemDecorationColor;

    private View spaceView;
    private int spaceColor;
    private int actionTextColor;
    private int actionTextSize;
    private TextView actionTextView;
    private String actionText;
    private TextView titleTextView;
    private String titleText;
    private View titleSpaceView;
    private ViewGroup containerLayout;
    private int containerBackground;

    private OnItemClickListener onItemClickListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bottom_list;
    }

    /**
     * Applies the stored settings to the inflated children and installs a new adapter. The row
     * divider and the title separator are colored only when itemDecorationColor is non-zero; with
     * 0, no divider is added at all. ColorStateList.valueOf(c).getDefaultColor() yields c itself,
     * so the divider and the title separator share one color. Each call adds another divider
     * decoration.
     */
    public void complete() {
        adapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
        itemDecoration.setItemSize(1f);
        recyclerView.setAdapter(adapter);
        if (itemDecorationColor != 0) {
            itemDecoration.setColor(ColorStateList.valueOf(itemDecorationColor).getDefaultColor());
            recyclerView.addItemDecoration(itemDecoration);
            titleSpaceView.setBackgroundColor(itemDecorationColor);
        }
        if (spaceColor != 0) {
            spaceView.setBackgroundColor(spaceColor);
        }

        if (actionTextColor != 0) {
            actionTextView.setTextColor(actionTextColor);
        }

        if (actionTextSize != 0) {
            // The size is read as sp, so a value of 16 renders as 16sp and scales with the user's
            // font setting.
            actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, actionTextSize);
        }

        if (!TextUtils.isEmpty(actionText)) {
            actionTextView.setText(actionText);
        }

        if (containerBackground != 0) {
            containerLayout.setBackground(getResources().getDrawable(containerBackground));
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleTextView.setText(titleText);
        }

        // The action label reports through the same listener as the rows; with no listener set,
        // tapping it does nothing.
        actionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onActionClick(ListBottomPopupView.this);
            }
        });

    }

    public ListBottomPopupView(@NonNull Context context) {
        super(context);
        initData();
    }

    /**
     * Looks up the children right after super(context), so the layout from getImplLayoutId must
     * already be attached by then. Otherwise these references are null and complete() fails when
     * it uses them.
     */
    private void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        spaceView = findViewById(R.id.view_space);
        actionTextView = findViewById(R.id.tv_action);
        titleTextView = findViewById(R.id.tv_title);
        containerLayout = findViewById(R.id.layout_container);
        titleSpaceView = findViewById(R.id.view_space_title);

    }

    public void setContainerBackGround(int containerBackground) {
        this.containerBackground = containerBackground;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setActionTextSize(int actionTextSize) {
        this.actionTextSize = actionTextSize;
    }

    public void setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
    }

    public void setSpaceColor(int spaceColor) {
        this.spaceColor = spaceColor;
    }

    /**
     * The list is stored as given. The adapter reads it on each bind and on each item count, so it
     * must be set before rows are laid out.
     */
    public void setDatas(List<ListItem> datas) {
        this.datas = datas;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    public void setItemDecorationColor(@ColorInt int itemDecorationColor) {
        this.itemDecorationColor = itemDecorationColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Receives row taps with the tapped item's text rather than its position, and taps on the
     * action label. Both callbacks get the popup view so the handler can act on it.
     */
    public interface OnItemClickListener {
        void onItemClick(ListBottomPopupView pop, String item);
        void onActionClick(ListBottomPopupView pop);
    }

    public class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        MyAdapter() {
        }

        /**
         * Text color and size are applied on every bind only when non-zero; with 0, a row keeps
         * what the item layout sets. An iconRes of 0 puts no drawable on the left. The listener
         * captures this row's item, so the text passed on belongs to the row that was tapped.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ListItem item = datas.get(position);
            holder.contentText.setText(item.getText());
            holder.contentText.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            if (contentTextColor != 0)
                holder.contentText.setTextColor(contentTextColor);
            if (contentTextSize != 0)
                holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(ListBottomPopupView.this, item.getText());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the outer datas field, which must be non-null by the time the RecyclerView
            // asks for rows.
            return datas.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ListBottomPopupView.this.getContext())
                    .inflate(R.layout.dialog_bottom_list_item, parent, false));
        }
    }

    /**
     * Caches the single TextView of a row so that binding does not look it up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * One row: its text and a drawable resource shown to the left of it, where 0 means no icon.
     */
    public static class ListItem {
        private String text;
        private int iconRes;

        public ListItem(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
