/*
 * Binds team record sections into rows, each showing a title, a show-more link and up to five
 * player slots with avatar, name and value. onCreateViewHolder inflates the row and stores the
 * parent's context, which onBindViewHolder, formatPlayerName and the click listeners use later. So
 * a holder must be created before any bind. ViewHolder finds the five slots by building id names
 * at runtime. Binding first hides all five slots, then fills and shows as many as the section's
 * list holds. Avatar taps go through PlayerClickListener to the listener set with
 * setOnPlayerClickListener, and the show-more text opens WebActivity on the section's link.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TeamRecordBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;

import java.util.ArrayList;
import java.util.List;

public class TeamRecordAdapter extends BaseCommonExpandMoreAdapter<TeamRecordBean> {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Taken from the parent in onCreateViewHolder; it stays null until the first holder is
     * created, and formatPlayerName and the listeners read it.
     */
    private Context context;
    /**
     * May stay null; PlayerClickListener checks for null before calling it, so avatar taps then do
     * nothing.
     */
    private OnPlayerClickListener playerClickListener;

    @Override
    public int getItemCount() {
        ChangeQuickRedirect changeQuickRedirect = TeamRecordAdapter.changeQuickRedirect;
        // PatchProxy.proxy is consulted first in every method here; when its result reports
        // isSupported, that result is returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8113, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeQuickRedirect changeQuickRedirect = TeamRecordAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 8111, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // items comes from BaseCommonExpandMoreAdapter; position is always below getItemCount,
        // which returns items.size().
        TeamRecordBean teamRecordItemBean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(teamRecordItemBean.getTitle());
        // The " >" suffix is appended to the title of the section's show_more entry, so
        // getShow_more() must not be null here.
        viewHolder.moreView.setText(teamRecordItemBean.getShow_more().getTitle() + " >");
        // A new listener is made on each bind so that a recycled row opens the link of the section
        // bound to it now.
        viewHolder.moreView.setOnClickListener(new ShowMoreClickListener(context, teamRecordItemBean));

        List<TeamRecordBean.ListBeanX> listBeans = teamRecordItemBean.getList();

        //reset
        for (int i = 0; i < 5; i++) {
            // Recycled rows may still show slots from an earlier section, so all five are hidden
            // before the new values are set; INVISIBLE keeps their space in the layout.
            viewHolder.layouts.get(i).setVisibility(View.INVISIBLE);
        }

        //set value
        for (int i = 0; i < Math.min(5, listBeans.size()); i++) {
            // Only the first five list entries are shown; a list of 3, for example, fills slots 0
            // to 2 and leaves 3 and 4 hidden.
            TeamRecordBean.ListBeanX listBean = listBeans.get(i);
            viewHolder.playerNames.get(i).setText(formatPlayerName(listBean.getPlayer()));
            viewHolder.playerValues.get(i).setText(listBean.getValue());
            // The image is loaded with the avatar view's own context and the current theme setting
            // from ImageLoader.
            ImageLoader.loadImage(viewHolder.avatars.get(i).getContext(), viewHolder.avatars.get(i), listBean.getAvatar(), ImageLoader.getThemeSetting(), null, null);
            // The listener gets the player and the slot index, and the adapter's listener as it is
            // at bind time, so a listener set later only reaches rows bound after that.
            viewHolder.avatars.get(i).setOnClickListener(new PlayerClickListener(listBean, i, context, playerClickListener));

            viewHolder.layouts.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect changeQuickRedirect = TeamRecordAdapter.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 8110, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        // Overwritten on each create; every holder is inflated under this adapter's RecyclerView,
        // so they share the same parent context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_record, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView moreView;
        public final ArrayList<LinearLayout> layouts;
        public final ArrayList<ImageView> avatars;
        public final ArrayList<TextView> playerNames;
        public final ArrayList<TextView> playerValues;

        /**
         * Looks up the row title, the show-more text and, for i from 1 to 5, the ids ll_i,
         * iv_logoi, tv_namei and tv_datai. The four lists are then indexed by slot number in
         * onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item);
            moreView = itemView.findViewById(R.id.tv_more);

            layouts = new ArrayList<>();
            avatars = new ArrayList<>();
            playerNames = new ArrayList<>();
            playerValues = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // When a lookup throws, the stack trace is printed and that slot's four views are
                // left out of the lists.
                try {
                    LinearLayout layoutView = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(), "ll_" + (i + 1)));
                    ImageView avatarView = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(), "iv_logo" + (i + 1)));

                    TextView nameView = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(), "tv_name" + (i + 1)));
                    TextView valueView = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(), "tv_data" + (i + 1)));

                    layouts.add(layoutView);
                    avatars.add(avatarView);
                    playerNames.add(nameView);
                    playerValues.add(valueView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the name with each hyphen turned into the character 一, and the first of them drawn
     * at 10 dp; an empty or null name gives an empty string.
     */
    private SpannableString formatPlayerName(String playerName) {
        ChangeQuickRedirect changeQuickRedirect = TeamRecordAdapter.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{playerName}, this, changeQuickRedirect, false, 8112, new Class[]{String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        if (TextUtils.isEmpty(playerName)) {
            return new SpannableString("");
        }

        // The index is taken before the replacement; the new character is also one char long, so
        // the index still points at it. For "A-B" the index is 1, the text becomes "A一B", and only
        // char 1 gets the span.
        int index = playerName.indexOf("-");
        if (index >= 0) {
            playerName = playerName.replaceAll("-", "一");
        }
        SpannableString result = new SpannableString(playerName);
        if (index >= 0) {
            // dpToPx converts 10 dp with the stored context, so this needs onCreateViewHolder to
            // have run first.
            result.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(context, 10)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener playerClickListener) {
        this.playerClickListener = playerClickListener;
    }

    /**
     * Built in onBindViewHolder for each avatar slot. A tap passes the stored player to the
     * listener, and does nothing when no listener was set.
     */
    public static class PlayerClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private int position;
        private TeamRecordBean.ListBeanX player;
        private OnPlayerClickListener listener;

        public PlayerClickListener(TeamRecordBean.ListBeanX player, int position, Context context, OnPlayerClickListener listener) {
            this.player = player;
            this.position = position;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            ChangeQuickRedirect changeQuickRedirect = PlayerClickListener.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8114, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener != null) {
                listener.onPlayerClick(player);
            }
        }
    }

    public interface OnPlayerClickListener {
        void onPlayerClick(TeamRecordBean.ListBeanX player);
    }

    /**
     * Made in onBindViewHolder for each section's show-more text; a tap reports an analytics event
     * and opens the section's show-more link in WebActivity.
     */
    public static class ShowMoreClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private TeamRecordBean bean;

        public ShowMoreClickListener(Context context, TeamRecordBean bean) {
            this.context = context;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            ChangeQuickRedirect changeQuickRedirect = ShowMoreClickListener.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8115, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            Analytics.StatisticsReporter.onEvent("球队资料页", "点击球队记录_查看更多", null);

            // The link from the section's show_more entry is wrapped in a WebParameter and passed
            // to WebActivity under the "web_parameter" extra.
            WebParameter webParameter = new WebParameter(bean.getShow_more().getUrl());
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_parameter", webParameter);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
