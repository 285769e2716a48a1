/*
 * Lays out a team's former members as a grid. The first row holds column titles, and each later
 * row holds one player across four columns: name with logo, join time, leave time and status.
 * getItemCount sizes the grid at four cells per row plus the header row. onBindCell is called with
 * a row and column, styles the cell by whether it is in the header, and hands body cells to
 * bindPlayer, which fills them by column. Header titles must be supplied through setHeaderTitles
 * or setHeaderTitleList before binding. Name and logo clicks open a player home page chosen by
 * gameType.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.lpl.LPLTeamLineUpBean;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.ArrayList;
import java.util.List;

public class LPLLineUpHisMemberAdapter extends GridAdapter<LPLLineUpHisMemberAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One shared setting uses the theme colour drawable as the placeholder while a logo loads, on
     * error, and as the fallback.
     */
    private ImageSetting imageSetting = (new ImageSetting.ImageSettingBuilder())
            .placeholder(ImageLoader.getThemeColorDrawable())
            .error(ImageLoader.getThemeColorDrawable())
            .fallback(ImageLoader.getThemeColorDrawable())
            .build();
    /** 列头 */
    protected String[] headerTitles;

    /** 上下文 */
    private Context context;

    /**
     * Never null after construction, because a null list is replaced with an empty one. With no
     * players, getItemCount gives 4, just the header row.
     */
    protected List<LPLTeamLineUpBean.PlayerInfo> players;
    /**
     * A value of 0 opens LPL player pages and 1 opens KOG ones. Any other value makes name and
     * logo clicks do nothing.
     */
    private int gameType;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView; // 标题
        public ImageView logoView; // 图标

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            logoView = itemView.findViewById(R.id.iv_logo);
        }

    }

    /**
     * The stored context is used to inflate rows, resolve theme colours, load logos and start the
     * player activities.
     */
    public LPLLineUpHisMemberAdapter(GridLayoutManager gridManager, Context context, List<LPLTeamLineUpBean.PlayerInfo> players, int gameType) {
        super(gridManager);
        this.context = context;
        this.players = players;
        // This starts empty. setHeaderTitles or setHeaderTitleList must supply at least four
        // titles, otherwise headerTitles[column] throws for the header row and the catch in
        // onBindCell only logs it.
        headerTitles = defaultHeaderTitles();
        if (this.players == null) {
            this.players = new ArrayList<>();
        }
        this.gameType = gameType;
    }

    /**
     * 获取列头的数据
     */
    public String[] getHeaderTitles() {
        return headerTitles;
    }

    public String[] defaultHeaderTitles() {
        return new String[] {};
    }

    /**
     * 获取上下文对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 信息总条数=每行的列数*(行数+1)，其中+1是因为还有列头
     */
    @Override
    public int getItemCount() {
        // The column count is fixed at four, matching the four cases in bindPlayer. For 3 players
        // it returns (3 + 1) * 4 = 16 cells, the first 4 being the header.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8284, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (players.size() + 1) * 4;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8282, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflates with the context given at construction rather than the parent's, attaching
        // later through RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_lpl_his_member, parent, false));
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindCell(ViewHolder holder, int row, int column) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 8283,
                new Class[]{ViewHolder.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        try {
            // Each cell starts by hiding the logo and dropping old listeners. A recycled holder
            // may have been a name cell with a visible, clickable logo, and that must not leak
            // into header or text cells.
            holder.logoView.setVisibility(View.GONE);
            holder.logoView.setOnClickListener(null);
            holder.titleView.setOnClickListener(null);
            if (isHeader(row)) {
                // Header cells are 35dp tall with 12dp text in the muted theme colour. Body cells
                // are 61dp with 13dp text. Size and colour are therefore set again on every bind.
                int height = ScreenUtils2.dpToPx(App.getContext(), 35);
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                holder.titleView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_a6ffffff));
                // -1 is MATCH_PARENT for the width. New params are set each time because header
                // and body heights differ.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                holder.titleView.setText(headerTitles[column]);
            } else {
                // Row 0 is the header, so body row r maps to players.get(r - 1); for example, row
                // 2 shows the second player.
                LPLTeamLineUpBean.PlayerInfo rankData = players.get(row - 1);
                int height = ScreenUtils2.dpToPx(App.getContext(), 61);
                holder.titleView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                //如果是内容主体
                bindPlayer(holder, column, row, rankData);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } catch (Exception e) {
            // A failed cell keeps whatever text it held before, with its logo hidden and no
            // listeners from the reset above.
            e.printStackTrace();
        }
    }

    public void setHeaderTitles(String[] headerTitles) {
        this.headerTitles = headerTitles;
    }

    /**
     * Column 0 shows the logo and name and makes both clickable. Columns 1 to 3 set text only and
     * leave the logo hidden from onBindCell's reset. Any other column changes nothing.
     */
    public void bindPlayer(ViewHolder holder, int column, int row, LPLTeamLineUpBean.PlayerInfo rankData) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(column), new Integer(row), rankData}, this, changeQuickRedirect, false, 8285,
                new Class[]{ViewHolder.class, int.class, int.class, LPLTeamLineUpBean.PlayerInfo.class}, void.class).isSupported) {
            return;
        }
        switch (column) {
            case 0:
                holder.logoView.setVisibility(View.VISIBLE);
                holder.titleView.setText(rankData.getName());
                ImageLoader.loadImage(getContext(), holder.logoView, rankData.getLogo(), imageSetting);
                View.OnClickListener playerClickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8287,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // The id is checked at click time. An empty or null id means no page is
                        // opened.
                        if (TextUtils.isEmpty(rankData.getId())) {
                            return;
                        }
                        if (gameType == 0) {
                            // Every player page opened from this grid gets the same fixed source
                            // title from getPageTitle.
                            LPLPlayerHomeActivity.start(getContext(), rankData.getId(), getPageTitle());
                        } else if (gameType == 1) {
                            KOGPlayerHomeActivity.start(getContext(), rankData.getId(), getPageTitle());
                        }
                    }
                };
                holder.logoView.setOnClickListener(playerClickListener);
                holder.titleView.setOnClickListener(playerClickListener);
                break;
            case 1:
                holder.titleView.setText(rankData.getJoin_time());
                break;
            case 2:
                holder.titleView.setText(rankData.getLeft_time());
                break;
            case 3:
                holder.titleView.setText(rankData.getStatus());
                break;
            default: break;
        }
    }

    /**
     * Copies the titles into an array in list order, with one header cell per entry. A null list
     * becomes an empty array, the same as the default.
     */
    public void setHeaderTitleList(List<String> titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, changeQuickRedirect, false, 8286, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (titles == null) {
            titles = new ArrayList<>();
        }
        String[] header = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            header[i] = titles.get(i);
        }
        setHeaderTitles(header);
    }

    private String getPageTitle() {
        return "战队资料页";
    }

    /**
     * Only row 0 counts as the header; every other row is a player.
     */
    private boolean isHeader(int i) {
        return i == 0;
    }
}
