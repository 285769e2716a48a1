/*
 * Binds a grid of career cells addressed by row and column, with row 0 drawn as a header strip and
 * later rows as value rows. Each cell shows an item's value, an optional logo and a divider, and
 * opens the team home screen on tap when the item has an id. Sizes and theme colors are resolved
 * once, on the first onCreateViewHolder, from the parent's context. The click listener later uses
 * that same captured context to launch the screen.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewFootballPlayerSeasonBean;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.cell.DoubleListLeftWithLogoItemView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

public class FootballPlayerCareerLeftAdapter extends BaseCommonDoubleListAdapter<NewFootballPlayerSeasonBean.Row> {
    private Context context;

    /**
     * A negative value means no minimum width is applied; any value of 0 or more becomes the
     * minimum width of every bound item view.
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

    public FootballPlayerCareerLeftAdapter(GridLayoutManager manager) {
        super(manager);
    }

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * One listener is shared by all cells. It reads the item from the view's tag, which bindItem
     * sets only for items with a non-empty id, and launches the team home screen with that id and
     * a fixed source label. The repeated id check makes a tag without an id do nothing.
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
        // This counts rows of the data list, not single cells; the items inside a row are reached
        // through bindItem's column index.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured lazily because the constructor receives only a layout manager.
        // The null check means dimensions and colors are resolved just once, from the first
        // parent.
        if (context == null) {
            context = parent.getContext();
            initDimens();
        }

        DoubleListLeftWithLogoItemView view = new DoubleListLeftWithLogoItemView(context);
        // Every cell starts at the 50dp value-row height; bindItem later resizes header cells to
        // 40dp.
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
        // The cell is read as items[row].itemList[column], so every row must hold an item at each
        // column index passed in.
        NewFootballPlayerSeasonBean.Item item = items.get(row).getItemList().get(column);

        ViewHolder viewHolder = (ViewHolder) holder;
        if (minWidth >= 0) {
            viewHolder.itemView.setMinimumWidth(minWidth);
        }
        // Both branches set the same properties, so a recycled view that moves between the header
        // row and a value row is fully restyled. The header gets a 40dp height, a 10dp top margin,
        // the background color and 12sp text. Other rows get 50dp, no margin, a transparent
        // background and 14sp text.
        if (row == 0) {
            viewHolder.rootView.setBackgroundColor(bgColor);
            viewHolder.numView.setTextColor(firstRowTextColor);

            // This cast needs the root view's layout params to be grid params, like those set on
            // the item view in onCreateViewHolder; any other params type throws
            // ClassCastException.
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

        // This check sets the final divider visibility for every row and overrides the branch
        // above. With getColumnCount() of 5, row 4 hides its divider while rows 0 to 3 show it.
        if (row == getColumnCount() - 1) {
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        viewHolder.numView.setText(item.getValue());
        String logo = item.getLogo();
        // An empty logo is set to GONE so it takes no layout space; otherwise the image is loaded
        // into the recycled view.
        if (TextUtils.isEmpty(logo)) {
            viewHolder.logoView.setVisibility(View.GONE);
        } else {
            viewHolder.logoView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(viewHolder.logoView, logo);
        }

        // The tag and listener are cleared when the id is empty, so a recycled view never keeps a
        // previous item's tap target.
        if (!TextUtils.isEmpty(item.getId())) {
            viewHolder.itemView.setTag(item);
            viewHolder.itemView.setOnClickListener(clickListener);
        } else {
            viewHolder.itemView.setTag(null);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Looks up the text, divider, root and logo views once per holder, so bindItem does not search
     * the view hierarchy on every bind.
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

    public void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }
}
