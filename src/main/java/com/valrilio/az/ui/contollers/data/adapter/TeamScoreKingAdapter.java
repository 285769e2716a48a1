/*
 * Shows scorers as fixed-width cells, each with an avatar, a formatted name and a value, and
 * reports avatar taps to OnScoreKingClickListener. onCreateViewHolder inflates a cell and stores
 * the parent's context, which formatPlayerName needs to turn dp into pixels at bind time. Each
 * bind sets the cell width to a fifth of the screen width, so five cells span the screen. Names
 * get the same hyphen treatment as in the team record rows.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.ScoreKingBean;

public class TeamScoreKingAdapter extends BaseCommonExpandMoreAdapter<ScoreKingBean> {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Set in onCreateViewHolder; formatPlayerName reads it, so a holder must be created before any
     * bind.
     */
    private Context context;
    private OnScoreKingClickListener listener;

    @Override
    public int getItemCount() {
        // When PatchProxy reports the call as supported, its result replaces the item count below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8128, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeQuickRedirect changeQuickRedirect = TeamScoreKingAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 8127, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 尺寸信息
        ViewHolder viewHolder = (ViewHolder) holder;
        // The width is reset on every bind. With a 1080 px screen, each cell is 1080 / 5 = 216 px
        // wide; integer division drops any remainder.
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        int screenWidth = ScreenUtils2.getScreenWidth();
        params.width = screenWidth / 5;
        viewHolder.itemView.setLayoutParams(params);

        //set value
        ScoreKingBean bean = items.get(position);
        viewHolder.nameView.setText(formatPlayerName(bean.getPlayer()));
        viewHolder.valueView.setText(bean.getValue());
        ImageLoader.loadImage(viewHolder.avatarView.getContext(), viewHolder.avatarView, bean.getAvatar(), ImageLoader.getThemeSetting(), null, null);
        // A new anonymous listener per bind captures this position's bean; the listener field is
        // read at tap time, so one set after binding still gets the call.
        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8130, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onScoreKingClick(bean);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect changeQuickRedirect = TeamScoreKingAdapter.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 8126, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        // Overwritten on each create with the same parent context, since all cells belong to this
        // adapter's list.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_score_king, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView valueView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_name);
            valueView = itemView.findViewById(R.id.tv_data);
        }
    }

    /**
     * Replaces every hyphen with the character 一 and draws the first one at 10 dp. The index comes
     * from the name before replacement, which stays valid because both characters are one char
     * long. For "A-B-C" the text becomes "A一B一C" and only char 1 is resized. An empty or null name
     * returns an empty string.
     */
    private SpannableString formatPlayerName(String playerName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{playerName}, this, changeQuickRedirect, false, 8129, new Class[]{String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        if (TextUtils.isEmpty(playerName)) {
            return new SpannableString("");
        }


        int index = playerName.indexOf("-");
        if (index >= 0) {
            playerName = playerName.replaceAll("-", "一");
        }
        SpannableString result = new SpannableString(playerName);
        if (index >= 0) {
            result.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(context, 10)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public void setOnScoreKingClickListener(OnScoreKingClickListener listener) {
        this.listener = listener;
    }

    public interface OnScoreKingClickListener {
        void onScoreKingClick(ScoreKingBean bean);
    }
}
