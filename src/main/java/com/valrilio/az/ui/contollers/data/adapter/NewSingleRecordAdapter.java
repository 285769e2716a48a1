/*
 * Renders one card per match record: the season and day through a format string, the league, both
 * team names and logos, the score and the court. Below these it adds a nested block of detail
 * rows. For each detail entry, onBindViewHolder inflates a sub-layout into the card's
 * LinearLayout. The sub-layout has four label and value pairs: the labels come from the record's
 * shared label list, and the values come from that entry's own row. The context and inflater are
 * cached by the first onCreateViewHolder call, which RecyclerView always makes before any bind
 * that uses them.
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

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewFootballPlayerDataBean;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class NewSingleRecordAdapter extends BaseCommonExpandMoreAdapter<NewFootballPlayerDataBean.SingleRecordBean.ListBeanX> {

    /**
     * Set together with inflater on first view creation and reused to load the format string and
     * to inflate detail rows.
     */
    private Context context;
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewFootballPlayerDataBean.SingleRecordBean.ListBeanX item = items.get(position);
        ViewHolder itemViewHolder = (ViewHolder) holder;
        // The localized template receives season then day as its two arguments, in that order.
        itemViewHolder.season.setText(String.format(context.getString(R.string.data_season_day),item.getSeason(),item.getDay()));
        itemViewHolder.league.setText(item.getLeague());
        itemViewHolder.away.setText(item.getAway());
        // The home logo goes into the right-hand image view and the away logo into the left-hand
        // one, both with the theme image setting.
        ImageLoader.loadImage(itemViewHolder.homeLogo.getContext(),itemViewHolder.homeLogo,item.getHome_logo(),ImageLoader.getThemeSetting(),null,null);
        itemViewHolder.score.setText(item.getScore());
        itemViewHolder.home.setText(item.getHome());
        ImageLoader.loadImage(itemViewHolder.awayLogo.getContext(),itemViewHolder.awayLogo,item.getAway_logo(),ImageLoader.getThemeSetting(),null,null);
        itemViewHolder.court.setText(item.getCourt());

        // details is dereferenced without a check, so every record must carry a details object.
        NewFootballPlayerDataBean.SingleRecordBean.ListBeanX.DetailsBean details = item.getDetails();
        // This local list shadows the inherited items field. It holds the four column labels
        // shared by all detail rows of this record.
        List<String> items = details.getItems();
        List<NewFootballPlayerDataBean.SingleRecordBean.ListBeanX.DetailsBean.ListBean> list = details.getList();
        // A recycled card still holds the detail rows of its previous record, so they are removed
        // before rebuilding. Without this step, rows would stack up across binds.
        itemViewHolder.detailsLayout.removeAllViews();
        // With no detail list, the method returns leaving the detail layout empty.
        if(list == null){
            return;
        }
        // One sub-row per detail entry: a record with 3 entries gets 3 sub-rows, each labelled
        // from label indexes 0 to 3 and valued from the same indexes of its own row.
        for (int i = 0; i < list.size(); i++) {
            NewFootballPlayerDataBean.SingleRecordBean.ListBeanX.DetailsBean.ListBean innerItem = list.get(i);
            List<String> rows = innerItem.getRow();

            // The sub-row is inflated against detailsLayout for its layout params but added by
            // hand after its texts are set.
            View itemView = inflater.inflate(R.layout.item_new_single_record_item,itemViewHolder.detailsLayout,false);

            TextView time = (TextView) itemView.findViewById(R.id.tv_time);
            TextView timeValue = (TextView) itemView.findViewById(R.id.tv_time_value);

            TextView score = (TextView) itemView.findViewById(R.id.tv_score);
            TextView scoreValue = (TextView) itemView.findViewById(R.id.tv_score_value);

            TextView shoot = (TextView) itemView.findViewById(R.id.tv_shoot);
            TextView shootValue = (TextView) itemView.findViewById(R.id.tv_shoot_value);

            TextView assist= (TextView) itemView.findViewById(R.id.tv_assister);
            TextView assistValue = (TextView) itemView.findViewById(R.id.tv_assister_value);

            time.setText(getItemText(items,0));
            score.setText(getItemText(items,1));
            shoot.setText(getItemText(items,2));
            assist.setText(getItemText(items,3));

            timeValue.setText(getItemText(rows,0));
            scoreValue.setText(getItemText(rows,1));
            shootValue.setText(getItemText(rows,2));
            assistValue.setText(getItemText(rows,3));
            itemViewHolder.detailsLayout.addView(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(context == null){
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.item_new_single_record,parent,false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public final TextView season;
        public final TextView league;
        public final TextView away;
        public final ImageView awayLogo;
        public final TextView score;
        public final TextView home;
        public final ImageView homeLogo;
        public final TextView court;
        public final LinearLayout detailsLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            season = (TextView) itemView.findViewById(R.id.tv_season);
            league = (TextView) itemView.findViewById(R.id.tv_league);
            away = (TextView) itemView.findViewById(R.id.tv_away);
            awayLogo = (ImageView) itemView.findViewById(R.id.iv_logo_left);
            score = (TextView) itemView.findViewById(R.id.tv_score);
            home = (TextView) itemView.findViewById(R.id.tv_home);
            homeLogo = (ImageView) itemView.findViewById(R.id.iv_logo_right);
            court = (TextView) itemView.findViewById(R.id.tv_court);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.ll_details);

        }
    }
}
