/*
 * Shows a points table in a dialog: a title, a subtitle, an optional remote background image, and
 * a grid built from a list of rows whose first row holds header cells with width values. initViews
 * turns those widths into span sizes, flattens every row into one cell list, and gives both to
 * MatchIntegralAdapter. Rows therefore come only from the span sizes adding up to the grid's span
 * count. Unless keepShowing is set, show schedules a dismiss after four seconds on a main-thread
 * handler, and dismiss clears that handler so a pending close cannot fire later.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.MatchIntegralBean;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.image.DrawableCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchIntegralDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The header row counts toward this limit; beyond it the list gets a fixed height and scrolls.
     */
    private static final int MAX_VISIBLE_ROWS = 7;

    private final MatchIntegralBean matchData;
    private final boolean keepShowing;
    private ImageView closeView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * setContentView has to run before initViews, because initViews looks up views inside that
     * content.
     */
    public MatchIntegralDialog(Activity activity, boolean keepShowing, @NonNull MatchIntegralBean matchIntegralBean) {
        super(activity, true);
        setContentView(R.layout.dialog_match_integral);
        this.matchData = matchIntegralBean;
        this.keepShowing = keepShowing;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
    }

    private void initViews() {
        LinearLayout root = findViewById(R.id.ll_root);
        ViewGroup.LayoutParams rootParams = root.getLayoutParams();
        // Makes the dialog 60dp narrower than the screen.
        rootParams.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 60);
        root.setLayoutParams(rootParams);

        final View content = findViewById(R.id.ll_content);
        MatchIntegralBean.Background background = matchData.background;
        if (background != null && !TextUtils.isEmpty(background.android)) {
            // The image loads asynchronously, and a null result keeps whatever background the
            // layout already sets.
            ImageLoader.loadDrawable(content.getContext(), matchData.background.android, new DrawableCallback() {
                @Override
                public void onDrawableReady(Drawable drawable) {
                    if (drawable != null) {
                        content.setBackground(drawable);
                    }
                }
            });
        }

        TextView title = findViewById(R.id.tv_title);
        TextView subTitle = findViewById(R.id.tv_sub_title);
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        closeView = findViewById(R.id.iv_close);
        closeView.setVisibility(View.VISIBLE);

        title.setText(matchData.title);
        subTitle.setText(matchData.sub_title);

        // With no rows, or an empty header row, only the title and subtitle are filled and the
        // grid gets no adapter.
        if (CollectionUtils.isEmpty(matchData.list)) {
            return;
        }
        List<MatchIntegralBean.MatchIntegralItemBean> headers = matchData.list.get(0);
        if (CollectionUtils.isEmpty(headers)) {
            return;
        }

        // Each header's w is scaled by 100 and truncated, with 0.1 as the parser fallback. For
        // example, "0.25", "0.25" and "0.5" give spans 25, 25 and 50 with sum 100, and a cell
        // without a usable w gets 10. The sum becomes the grid's span count, which
        // GridLayoutManager requires to be at least 1.
        int[] spanSizeArray = new int[headers.size()];
        int sum = 0;
        for (int i = 0; i < headers.size(); i++) {
            float w = ParseUtils.parseFloatOrDefault(headers.get(i).w, 0.1f);
            int curSize = (int) (w * 100);
            sum += curSize;
            spanSizeArray[i] = curSize;
        }
        int rowSize = matchData.list.size();

        // For example, a header plus 8 data rows is 9 rows, so the list is capped at 7 × 44dp =
        // 308dp.
        if (rowSize > MAX_VISIBLE_ROWS) {
            ViewGroup.LayoutParams rvLayoutParams = recycleView.getLayoutParams();
            rvLayoutParams.height = ScreenUtils2.dpToPx(App.getContext(), 44) * MAX_VISIBLE_ROWS;
            recycleView.setLayoutParams(rvLayoutParams);
        }

        List<MatchIntegralBean.MatchIntegralItemBean> integralItemBeans = new ArrayList<>();
        // Empty rows are skipped. Every kept row must have as many cells as the header row;
        // otherwise the position-based spans in the adapter put later cells in the wrong columns.
        for (int i = 0; i < rowSize; i++) {
            List<MatchIntegralBean.MatchIntegralItemBean> items = matchData.list.get(i);
            if (!CollectionUtils.isEmpty(items)) {
                integralItemBeans.addAll(items);
            }
        }

        // The grid is as wide as all header column widths together
        GridLayoutManager layoutManager = new GridLayoutManager(App.getContext(), sum, RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(new MatchIntegralAdapter(integralItemBeans, layoutManager, spanSizeArray));
    }

    @Override
    public void dismiss() {
        // Removing the callbacks also cancels an auto-dismiss that has not yet run.
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // When keepShowing is false, the dialog closes itself 4000 ms after each show.
        if (!keepShowing) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 4000);
        }
    }

    /**
     * Shows the flattened cells as one grid. It chooses a cell layout from each cell's fields and
     * gives each cell the span size of its column.
     */
    public static class MatchIntegralAdapter extends RecyclerView.Adapter<MatchIntegralHolder> {

        public static final int TYPE_TITLE = 0;
        public static final int TYPE_IMAGE_RIGHT = 1;
        public static final int TYPE_TEXT = 2;
        public static final int TYPE_IMAGE_LEFT = 3;
        public static final int TYPE_RANK = 4;

        /**
         * Holds its own list of the cells; a null or empty input leaves it empty.
         */
        private final List<MatchIntegralBean.MatchIntegralItemBean> items = new ArrayList<>();
        private LayoutInflater inflater;
        private final GridLayoutManager layoutManager;
        /**
         * The number of header columns; columnOf and rowOf divide by it, so with 3 columns
         * position 7 is column 1 of row 2.
         */
        private final int columnCount;
        private final int[] spanSizes;

        public MatchIntegralAdapter(List<MatchIntegralBean.MatchIntegralItemBean> items, @NonNull GridLayoutManager layoutManager, @NonNull int[] spanSizes) {
            this.layoutManager = layoutManager;
            this.columnCount = spanSizes.length;
            this.spanSizes = spanSizes;
            if (!CollectionUtils.isEmpty(items)) {
                this.items.clear();
                this.items.addAll(items);
            }
        }

        public int columnOf(int position) {
            return position % columnCount;
        }

        public int rowOf(int position) {
            return position / columnCount;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            MatchIntegralBean.MatchIntegralItemBean item = items.get(position);
            if (!TextUtils.isEmpty(item.w)) {
                return TYPE_TITLE;
            }
            if (item.isRank()) {
                return TYPE_RANK;
            }
            if (!TextUtils.isEmpty(item.logo)) {
                if (item.isLogoLeft()) {
                    return TYPE_IMAGE_LEFT;
                }
                return TYPE_IMAGE_RIGHT;
            }
            return TYPE_TEXT;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Spans repeat per column by position. With spans {25, 25, 50}, position 4 is column 1
            // and gets 25. This only works because layoutManager is the same instance set on the
            // RecyclerView.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizes[position % spanSizes.length];
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull MatchIntegralHolder holder, int position) {
            final int type = getItemViewType(position);
            MatchIntegralBean.MatchIntegralItemBean item = items.get(position);
            holder.valueView.setText(item.val);
            if (type == TYPE_IMAGE_LEFT || type == TYPE_IMAGE_RIGHT || type == TYPE_RANK) {
                ImageLoader.loadImage(holder.logoView.getContext(), holder.logoView, item.logo, ImageLoader.getDefaultOptions());
            }
            if (type == TYPE_RANK) {
                if (TextUtils.isEmpty(item.trend)) {
                    holder.trendView.setText("");
                } else {
                    holder.trendView.setText(item.trend);
                    holder.trendView.setTextColor(item.getTrendColor());
                }
            }
        }

        @NonNull
        @Override
        public MatchIntegralHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is created once from the first parent and reused for every later view
            // type.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            final View item;
            if (viewType == TYPE_TITLE) {
                item = inflater.inflate(R.layout.item_match_integral_type_title, parent, false);
            } else if (viewType == TYPE_IMAGE_RIGHT) {
                item = inflater.inflate(R.layout.item_match_integral_type_image_right, parent, false);
            } else if (viewType == TYPE_IMAGE_LEFT) {
                item = inflater.inflate(R.layout.item_match_integral_type_image_left, parent, false);
            } else if (viewType == TYPE_RANK) {
                item = inflater.inflate(R.layout.item_match_integral_type_rank, parent, false);
            } else {
                item = inflater.inflate(R.layout.item_match_integral_type_text, parent, false);
            }
            return new MatchIntegralHolder(item);
        }
    }

    /**
     * A field stays null when the inflated layout lacks that id; onBindViewHolder only uses
     * logoView and trendView for the types that need them.
     */
    public static class MatchIntegralHolder extends RecyclerView.ViewHolder {

        private final TextView valueView;
        private final ImageView logoView;
        private final TextView trendView;

        public MatchIntegralHolder(@NonNull View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_value);
            logoView = itemView.findViewById(R.id.iv_logo);
            trendView = itemView.findViewById(R.id.tv_trend);
        }
    }
}
