/*
 * Lists single match records. Each row shows the season and day, the league, both team names and
 * logos, the score and the court, followed by a details block built during binding.
 * onCreateViewHolder sets context and inflater only on its first call. onBindViewHolder uses both:
 * context for the format strings, and inflater for one item_single_record_item sub-row per entry
 * in the record's details list. Each override first lets PatchProxy return a patched result when
 * changeQuickRedirect supports the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballPlayerDataBean;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class SingleRecordAdapter extends BaseCommonExpandMoreAdapter<FootballPlayerDataBean.SingleRecordBean.ListBeanX> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set together with inflater in onCreateViewHolder and reused afterwards. onBindViewHolder
     * assumes both are already non-null.
     */
    private Context context;
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8093, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8092, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final FootballPlayerDataBean.SingleRecordBean.ListBeanX listBeanX = items.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // The data_season_day format string receives the season first and the day second.
        vh.seasonView.setText(String.format(context.getString(R.string.data_season_day), listBeanX.getSeason(), listBeanX.getDay()));
        vh.leagueView.setText(listBeanX.getLeague());
        vh.awayView.setText(listBeanX.getAway());
        // The away logo goes to awayLogoView (iv_logo_right); the home logo further down goes to
        // homeLogoView (iv_logo_left).
        ImageLoader.loadImage(vh.awayLogoView.getContext(), vh.awayLogoView, listBeanX.getAway_logo(), ImageLoader.getThemeSetting(), null, null);
        // The score format string receives the home score first, then the away score.
        vh.scoreView.setText(String.format(context.getString(R.string.score), listBeanX.getHome_score(), listBeanX.getAway_score()));
        vh.homeView.setText(listBeanX.getHome());
        ImageLoader.loadImage(vh.homeLogoView.getContext(), vh.homeLogoView, listBeanX.getHome_logo(), ImageLoader.getThemeSetting(), null, null);
        vh.courtView.setText(listBeanX.getCourt());
        FootballPlayerDataBean.SingleRecordBean.ListBeanX.DetailsBean details = listBeanX.getDetails();
        // This local shadows the adapter's items field. From here on, items means the details
        // header labels, not the record list.
        List<String> items = details.getItems();
        List<FootballPlayerDataBean.SingleRecordBean.ListBeanX.DetailsBean.ListBean> list = details.getList();
        // Recycled holders still carry the previous record's sub-rows. Without this clear, those
        // rows would pile up. Because it runs before the null check, a record without a list shows
        // an empty block.
        vh.detailsLayout.removeAllViews();
        // With no table list, binding stops here and the details layout is left empty.
        if (list == null) return;
        // Builds one sub-row per list entry. For example, three entries produce three stacked
        // sub-rows.
        for (int i = 0; i < list.size(); i++) {
            FootballPlayerDataBean.SingleRecordBean.ListBeanX.DetailsBean.ListBean listBean = list.get(i);
            List<String> row1 = listBean.getRow();
            // Inflated against detailsLayout so it gets LinearLayout layout params, but not
            // attached yet; addView at the end of the loop attaches it.
            View itemView = inflater.inflate(R.layout.item_single_record_item, vh.detailsLayout, false);
            TextView timeView = (TextView) itemView.findViewById(R.id.tv_time);
            TextView timeValueView = (TextView) itemView.findViewById(R.id.tv_time_value);
            TextView scoreView = (TextView) itemView.findViewById(R.id.tv_score);
            TextView scoreValueView = (TextView) itemView.findViewById(R.id.tv_score_value);
            TextView shootView = (TextView) itemView.findViewById(R.id.tv_shoot);
            TextView shootValueView = (TextView) itemView.findViewById(R.id.tv_shoot_value);
            TextView assisterView = (TextView) itemView.findViewById(R.id.tv_assister);
            TextView assisterValueView = (TextView) itemView.findViewById(R.id.tv_assister_value);
            // Every sub-row repeats the same four labels, read from header indexes 0 to 3 through
            // getItemText.
            timeView.setText(getItemText(items, 0));
            scoreView.setText(getItemText(items, 1));
            shootView.setText(getItemText(items, 2));
            assisterView.setText(getItemText(items, 3));
            // Values come from this entry's own row at the same indexes 0 to 3, so label i in the
            // header pairs with value i in the row.
            timeValueView.setText(getItemText(row1, 0));
            scoreValueView.setText(getItemText(row1, 1));
            shootValueView.setText(getItemText(row1, 2));
            assisterValueView.setText(getItemText(row1, 3));
            vh.detailsLayout.addView(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8091, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Because of this guard, the context and inflater from the first parent are kept for every
        // later holder.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.item_single_record, parent, false);
        return new ViewHolder(v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView seasonView;
        public final TextView leagueView;
        public final TextView awayView;
        public final ImageView homeLogoView;
        public final TextView scoreView;
        public final TextView homeView;
        public final ImageView awayLogoView;
        public final TextView courtView;
        public final LinearLayout detailsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            seasonView = (TextView) itemView.findViewById(R.id.tv_season);
            leagueView = (TextView) itemView.findViewById(R.id.tv_league);
            awayView = (TextView) itemView.findViewById(R.id.tv_away);
            homeLogoView = (ImageView) itemView.findViewById(R.id.iv_logo_left);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score);
            homeView = (TextView) itemView.findViewById(R.id.tv_home);
            awayLogoView = (ImageView) itemView.findViewById(R.id.iv_logo_right);
            courtView = (TextView) itemView.findViewById(R.id.tv_court);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.ll_details);
        }
    }
}
