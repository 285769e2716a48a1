/*
 * Binds a grid of career cells addressed by row and column, where row 0 is styled as a header and
 * later rows as value rows, each showing a value, an optional logo and a divider. The item count
 * is the number of rows times the length of the first row's item list. The logo's constraint
 * toward the number view is chosen per column, based on whether any cell in that column has a
 * logo. Dimensions and theme colors are resolved on the first onCreateViewHolder, and the tap
 * listener uses the captured context to open the team home screen for items with an id.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewFootballPlayerSeasonBean;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.cell.DoubleListRightWithLogoItemView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

public class FootballPlayerCareerRightAdapter extends BaseCommonDoubleListAdapter<NewFootballPlayerSeasonBean.Row> {
    private Context context;

    /**
     * A negative value leaves item views without a minimum width; any value of 0 or more is
     * applied on every bind.
     */
    private int minWidth = -1;

    //些尺寸
    private int itemHeight;
    private int firstRowHeight;
    private int firstRowTopMargin;

    //些颜色
    private int bgColor;
    private int firstRowTextColor;
    private int transparentColor;
    private int textColor;

    public FootballPlayerCareerRightAdapter(GridLayoutManager manager) {
        super(manager);
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * One listener is shared by all cells. It takes the item from the view tag that bindItem sets
     * only when the id is non-empty, then launches the team home screen with that id and a fixed
     * source label.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof NewFootballPlayerSeasonBean.Item) {
                NewFootballPlayerSeasonBean.Item item = (NewFootballPlayerSeasonBean.Item) tag;
                String id = item.getId();
                if (!TextUtils.isEmpty(id)) {
                    NewFootBallTeamHomeActivity.launch(context, id, "足球球员资料页_生涯");
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        // This counts cells, not rows: 5 rows whose first row holds 4 items gives 20. An empty
        // list gives 0, so row 0 is read only when it exists. The formula assumes every row has as
        // many items as row 0.
        if (!CollectionUtils.isEmpty(items)) {
            return items.size() * items.get(0).getItemList().size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent because the constructor has none, and the
        // null check keeps initDimens to a single run.
        if (context == null) {
            context = parent.getContext();
            initDimens();
        }

        DoubleListRightWithLogoItemView view = new DoubleListRightWithLogoItemView(context);
        GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);

        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    private void initDimens() {
        //一开始就准备好些尺寸
        itemHeight = ScreenUtils2.dpToPx(context, 50);
        firstRowHeight = ScreenUtils2.dpToPx(context, 40);
        firstRowTopMargin = ScreenUtils2.dpToPx(context, 10);

        //准备颜色
        //背景色
        bgColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212);
        firstRowTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        transparentColor = context.getResources().getColor(R.color.color_00000000);
        textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int viewType, int row, int column) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (minWidth >= 0) {
            viewHolder.itemView.setMinimumWidth(minWidth);
        }
        // The cell is read as items[row].itemList[column], so each row needs an item at every
        // column index passed in.
        NewFootballPlayerSeasonBean.Item item = items.get(row).getItemList().get(column);

        // Both branches reset height, margin, background and text style, so recycled views moving
        // between the header and value rows never keep the other row's look. The header is 40dp
        // with a 10dp top margin and 12sp text; other rows are 50dp with no margin and 14sp text.
        if (row == 0) {
            viewHolder.rootView.setBackgroundColor(bgColor);
            viewHolder.numView.setTextColor(firstRowTextColor);

            // This cast needs grid layout params on the root view, like those given to the item
            // view in onCreateViewHolder; any other params type throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((GridLayoutManager.LayoutParams) viewHolder.rootView.getLayoutParams());
            params.height = firstRowHeight;
            params.topMargin = firstRowTopMargin;
            viewHolder.rootView.setLayoutParams(params);

            viewHolder.lineView.setVisibility(View.INVISIBLE);
            viewHolder.numView.setTextSize(12f);
        } else {
            viewHolder.rootView.setBackgroundColor(transparentColor);
            viewHolder.numView.setTextColor(textColor);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((GridLayoutManager.LayoutParams) viewHolder.rootView.getLayoutParams());
            params.height = itemHeight;
            params.topMargin = 0;
            viewHolder.rootView.setLayoutParams(params);

            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.numView.setTextSize(14f);
        }

        // This check sets the final divider state for all rows and overrides the branch above.
        // With getColumnCount() of 3, only row 2 hides its divider.
        if (row == getColumnCount() - 1) {
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        viewHolder.numView.setText(item.getValue());


        //动态调整约束
        boolean hasAnyLogo = hasAnyLogo(column);
        // The result depends only on the column, so every cell in one column gets the same
        // constraint. If a logo appears anywhere in that column, the logo's right-to-left link is
        // unset; otherwise the logo's right edge is tied to the left of tv_num.
        ConstraintLayout.LayoutParams pp = (ConstraintLayout.LayoutParams) viewHolder.logoView.getLayoutParams();
        if (hasAnyLogo) {
            pp.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        } else {
            //都没有logo时，与数字绑定
            pp.rightToLeft = R.id.tv_num;
        }

        //logo
        String logo = item.getLogo();
        if (TextUtils.isEmpty(logo)) {
            viewHolder.logoView.setVisibility(View.GONE);
        } else {
            viewHolder.logoView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(viewHolder.logoView, logo);
        }

        // Clearing the tag and listener for items without an id stops a recycled view from opening
        // a previous item's team.
        if (!TextUtils.isEmpty(item.getId())) {
            viewHolder.itemView.setTag(item);
            viewHolder.itemView.setOnClickListener(clickListener);
        } else {
            viewHolder.itemView.setTag(null);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Scans items 0 to getColumnCount() - 1 at the given column index and returns true at the
     * first non-empty logo. For column 2 with a logo only in item 3, it checks items 0 to 3 and
     * stops. It runs on every bind, so its cost grows with getColumnCount().
     */
    private boolean hasAnyLogo(int column) {
        int columnCount = getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            NewFootballPlayerSeasonBean.Item item = items.get(i).getItemList().get(column);
            if (!TextUtils.isEmpty(item.getLogo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the number, divider, root and logo views once per holder, so each bind only updates
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView numView;
        public final View lineView;
        public final View rootView;

        public final ImageView logoView;

        public ViewHolder(View itemView) {
            super(itemView);

            numView = itemView.findViewById(R.id.tv_num);
            lineView = itemView.findViewById(R.id.v_line);
            rootView = itemView.findViewById(R.id.cl_root);
            logoView = itemView.findViewById(R.id.iv_logo);
        }
    }
}
