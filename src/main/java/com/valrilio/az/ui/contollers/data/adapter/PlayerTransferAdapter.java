/*
 * Binds a team's transfer records into RecyclerView rows, each showing the player, date, fee, a
 * type label and one team's name and logo. Rows come from the inherited items list, and
 * getItemCount reports its full size. onCreateViewHolder keeps the Context that onBindViewHolder
 * later uses for theme colours and for the click that opens a player page, so at least one create
 * must run before any bind. Every method first offers its call to PatchProxy with the static
 * changeQuickRedirect, and when a patch reports isSupported, the patch's result replaces the body.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballTeamInfoBean;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

public class PlayerTransferAdapter extends BaseCommonExpandMoreAdapter<FootballTeamInfoBean.TransfersBean.ListBeanX> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once from the first parent in onCreateViewHolder and shared by every later inflate,
     * colour lookup and click; it stays null until then.
     */
    private Context context;

    @Override
    public int getItemCount() {
        // When a patch handles this method, its boxed int is returned in place of the list size.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8046, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 8045, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        FootballTeamInfoBean.TransfersBean.ListBeanX listBeanX = this.items.get(i);
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        viewHolder2.name.setText(listBeanX.getPlayer());
        viewHolder2.time.setText(listBeanX.getDate());
        // The row shows the source team only when the type equals the fixed type string, and the
        // destination team otherwise, including when the type is empty or null. The logo and the
        // label colour below use the same test, so all three must change together.
        viewHolder2.team.setText(!TextUtils.isEmpty(listBeanX.getType()) && "转入".equals(listBeanX.getType()) ? listBeanX.getFrom_team() : listBeanX.getTo_team());
        viewHolder2.salary.setText(listBeanX.getFee_new());
        // The logo is loaded against the ImageView's own Context with the shared logoSetting
        // options, and its URL is picked by the same type test as the team text.
        ImageLoader.loadImage(viewHolder2.oldLogo.getContext(), viewHolder2.oldLogo, !TextUtils.isEmpty(listBeanX.getType()) && "转入".equals(listBeanX.getType()) ? listBeanX.getFrom_team_logo() : listBeanX.getTo_team_logo(), ImageLoader.logoSetting);
        viewHolder2.type.setText(listBeanX.getType());
        TextView textView = viewHolder2.type;
        Context context = this.context;
        // Two theme attributes are resolved against the stored Context: one for the matching type
        // and one for every other value.
        textView.setTextColor(ThemeResolver.getThemeColor(context, !TextUtils.isEmpty(listBeanX.getType()) && "转入".equals(listBeanX.getType()) ? R.attr.attr_color_5cc376_57af6d : R.attr.attr_color_e62e2e_af2d2d));
        // A new listener is attached on every bind and captures this row's bean, so a click always
        // opens the player bound to the holder at that moment.
        viewHolder2.name.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8047, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Passes the bean's player id and a fixed source label to the player page's start
                // method, using the adapter's stored Context.
                NewFootBallPlayerHomeActivity.start(PlayerTransferAdapter.this.context, listBeanX.getPlayer_id(), "球队资料页");
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 8044, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Only the first parent's Context is kept. Later calls reuse it for inflation, so every
        // row inflates from that one Context.
        if (this.context == null) {
            this.context = viewGroup.getContext();
        }
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_player_transfer, viewGroup, false));
    }

    /**
     * Looks up the six row views once per inflated row, so binds don't call findViewById again.
     * oldLogo shows whichever logo the type test picks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView oldLogo;
        public final TextView salary;
        public final TextView team;
        public final TextView time;
        public final TextView type;

        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.team = (TextView) view.findViewById(R.id.tv_team);
            this.salary = (TextView) view.findViewById(R.id.tv_salary);
            this.oldLogo = (ImageView) view.findViewById(R.id.iv_old_logo);
            this.type = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
