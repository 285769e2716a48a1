/*
 * Shows one team's match schedule as RecyclerView rows. doCreateViewHolder inflates
 * item_football_team_schedule, and each ViewHolder.bindData fills the row's date, league, result
 * label, team names, score and logos from a TeamMatchBean. The result label's color and background
 * come from four styles, resolved once in the constructor and chosen by getResult_status. Tapping
 * a team name or logo opens that team's home page by its home or away id. Tapping anywhere else on
 * the row opens the bean's inner page. bindData reads the alwaysShowLine flag, so a
 * setAlwaysShowLine call affects only rows bound after it.
 */
package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 球队赛程adapter
 */
public class FootBallScheduleAdapter extends BaseRecyclerViewAdapter<TeamMatchBean, BaseViewHolder<TeamMatchBean>> {

    /**
     * These are the getResult_status values that bindData maps to a label style; any other value,
     * 0 included, gets the default style.
     */
    public static final int STATUS_WIN = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_FLAT = 3;
    /**
     * This is the redirect slot that the PatchProxy check consults before each method body of this
     * class runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All colors and drawables are resolved once from the Context's theme here, so a theme switch
     * shows only in an adapter created afterwards.
     */
    private final int winTextColor;
    private final int flatTextColor;
    private final int failTextColor;
    private final int defaultTextColor;

    /**
     * The three result backgrounds come from getThemeDrawableOrNull and can be null;
     * setBackground(null) then just leaves the label with no background.
     */
    private final Drawable winBackground;


    private final Drawable flatBackground;

    private final Drawable failBackground;

    /**
     * Unlike the others, the default background is a plain drawable resource rather than a theme
     * attribute, so it does not vary by theme.
     */
    private final Drawable defaultBackground;
    /**
     * 是否一直显示最下面的线
     * {@code true} 显示
     * {@code false} 隐藏
     */
    private boolean alwaysShowLine;

    public FootBallScheduleAdapter(Context context) {
        this.winTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_f44236_ac3830);
        this.flatTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_2e9fff_3c9ae8);
        this.failTextColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_16b13a_189c37);
        this.defaultTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);

        this.winBackground = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_bg_corner_2_1aec516b_1aa03c4d);
        this.flatBackground = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_bg_corner_2_color_1a2e9fff_1a3c9ae8);
        this.failBackground = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_bg_corner_2_color_1a16b13a_1a189c37);
        this.defaultBackground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent, null);
    }



    @Override
    public BaseViewHolder<TeamMatchBean> doCreateViewHolder(ViewGroup parent, int viewType) {

        // When the PatchProxy result reports isSupported, its result replaces the method body; the
        // same guard opens every method in this document.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 13598, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }

        // viewType is ignored, so every row uses the same layout and holder class.
        return new ViewHolder(R.layout.item_football_team_schedule, parent);
    }

    /**
     * This is a non-static inner class so bindData can read the adapter's styles, alwaysShowLine
     * and getItemCount.
     */
    public class ViewHolder extends BaseViewHolder<TeamMatchBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bindData(TeamMatchBean bean, int position) {


            if (PatchProxy.proxy(new Object[]{bean, position}, this, changeQuickRedirect, false, 13599, new Class[]{TeamMatchBean.class, int.class}, void.class).isSupported) {
                 return;
            }

            TextView data_text = getView(R.id.tv_date);// 时间
            TextView league_text = getView(R.id.tv_league);// 联赛
            TextView team_status = getView(R.id.tv_result); // 场次状态
            TextView team_left_text = getView(R.id.tv_team_left); // 左边球队名字
            ImageView team_left_imageView = getView(R.id.iv_team_left); // 左边球队图标
            TextView team_center_text = getView(R.id.tv_score); // 结果
            ImageView team_right_image = getView(R.id.iv_tean_right); // 右边球队图片
            TextView team_right_text = getView(R.id.tv_team_right); // 右边球队名字
            View lineView = getView(R.id.line);


            // Example: with 5 items and alwaysShowLine false, position 4 hides its divider and
            // positions 0 to 3 show it; a row bound as last keeps its line hidden until it is
            // bound again.
            if (alwaysShowLine){
                lineView.setVisibility(View.VISIBLE);
            }else {
                // 分割线
                lineView.setVisibility(position == getItemCount() - 1? View.GONE : View.VISIBLE);
            }



            data_text.setText(bean.getTime());
            league_text.setText(bean.getMatch());
            // The label text is shown as received; only its color and background depend on
            // result_status below.
            team_status.setText(bean.getResult());

            team_left_text.setText(bean.getHome());
            team_center_text.setText(bean.getScore());
            team_right_text.setText(bean.getAway());

            ImageLoader.loadImage(getContext(), team_left_imageView, bean.getHome_logo(), ImageLoader.getThemeSetting());
            ImageLoader.loadImage(getContext(), team_right_image, bean.getAway_logo(), ImageLoader.getThemeSetting());

            //result_status  1为胜；2为负；3为平

            int result_status = bean.getResult_status();

            // Every branch sets both color and background, so a recycled holder never keeps the
            // previous row's style.
            if (result_status == STATUS_WIN) {
                team_status.setTextColor(winTextColor);
                team_status.setBackground(winBackground);
            } else if (result_status == STATUS_FAIL) {
                team_status.setTextColor(failTextColor);
                team_status.setBackground(failBackground);
            } else if (result_status == STATUS_FLAT) {
                team_status.setTextColor(flatTextColor);
                team_status.setBackground(flatBackground);
            } else {
                team_status.setTextColor(defaultTextColor);
                team_status.setBackground(defaultBackground);
            }

            // One listener serves both the name and the logo of the home team. It captures this
            // row's bean and is replaced on each bind, so a recycled row opens its current team.
            View.OnClickListener leftTeamClick = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {

                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13600, new Class[]{View.class}, void.class).isSupported) {
                         return;
                    }

                    NewFootBallTeamHomeActivity.launch(getContext(), bean.getHome_id(), "综合内页");
                }
            };
            team_left_text.setOnClickListener(leftTeamClick);
            team_left_imageView.setOnClickListener(leftTeamClick);

            View.OnClickListener rightTeamClick = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {

                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13601, new Class[]{View.class}, void.class).isSupported) {
                         return;
                    }

                    NewFootBallTeamHomeActivity.launch(getContext(), bean.getAway_id(), "综合内页");
                }
            };
            team_right_text.setOnClickListener(rightTeamClick);
            team_right_image.setOnClickListener(rightTeamClick);

            // openLocalPage reports whether it handled inner_page; WebActivity opens the same page
            // only when it returns false.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {

                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13602, new Class[]{View.class}, void.class).isSupported) {
                         return;
                    }

                    if (!WebToAppPage.openLocalPage(getContext(), bean.getInner_page())) {
                        WebActivity.open(getContext(), bean.getInner_page());
                    }

                }
            });
        }
    }

    /**
     * 设置是否一直显示最下面的线
     * @param alwaysShowLine
     */
    public void setAlwaysShowLine(boolean alwaysShowLine) {
        // Visible rows keep their current divider until they are rebound, for example after
        // notifyDataSetChanged.
        this.alwaysShowLine = alwaysShowLine;
    }
}
