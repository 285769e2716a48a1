/*
 * Binds the rows of a two-column squad grid. Column 0 shows the text in the row's first cell, and
 * column 1 shows an avatar, name, position and status icons taken from the row's second cell. Each
 * view type is a layout resource id chosen per span, which onCreateViewHolder inflates directly.
 * Tapping a row opens the player home screen. Tapping an icon reports a statistics event when the
 * host is a BaseDataActivity, then opens NewPlayerInjuryDialog with either injury text or contract
 * text, and the base class's isAllLoaded flag sets both the avatar scale type and the dialog's NBA
 * flag.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.InjuryPlayerBean;
import com.valrilio.az.entries.data.bean.SquadInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.views.dialog.NewPlayerInjuryDialog;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

/**
 * Each row spans two cells, an index cell and a player cell, and one ViewHolder type serves both
 * layouts.
 */
public class NBALineUpLeftPlayerAdapter extends DataBaseAdapter<SquadInfoBean.PlayerInfo, NBALineUpLeftPlayerAdapter.ViewHolder> {
    public NBALineUpLeftPlayerAdapter(GridLayoutManager gridLayoutManager, Context context, List<SquadInfoBean.PlayerInfo> rows, List<String> headers) {
        super(gridLayoutManager, context, rows, headers);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType or getHeaderViewType, so it can be
        // passed straight to inflate.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(viewType, parent, false));
    }

    @Override
    void bindTextCell(ViewHolder holder, int position, int spanIndex, String value) {
        // Both paddings are converted from dp on every call, so spacing scales with screen
        // density.
        int padding5 = ScreenUtils2.dpToPx(getContext(), 5);
        int padding52 = ScreenUtils2.dpToPx(getContext(), 52);
        if (spanIndex == 1) {
            // Player column: text starts after the avatar area
            holder.contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.contentView.setPadding(padding52, 0, padding5, 0);
        } else {
            holder.contentView.setGravity(Gravity.CENTER);
            // Non-player columns get a symmetric 5dp inset and centred text.
            holder.contentView.setPadding(padding5, 0, padding5, 0);
        }
        holder.contentView.setText(value);
    }

    @Override
    void bindItem(ViewHolder holder, int position, int spanIndex, SquadInfoBean.PlayerInfo rowBean) {
        // The row is a positional list: index 0 holds the index text and index 1 holds the profile
        // object.
        List<Object> row = rowBean.getRow();
        Object avatarObj = getItemAt(row, 1);
        // Serialising the untyped cell and parsing it again turns it into a typed ProfileBean.
        String json = GsonUtils.toJson(avatarObj);
        SquadInfoBean.ProfileBean profileBean = GsonUtils.fromJson(json, SquadInfoBean.ProfileBean.class);
        // One listener is built per bind and set on the whole item for every span, so tapping
        // either column opens the same player, identified by rowBean.getId().
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                String overViewAction;
                // The tracking label's suffix comes from the host activity's initSwipeBack when
                // the host is a BaseDataActivity; otherwise a fixed literal is used.
                if (context instanceof BaseDataActivity) {
                    overViewAction = "篮球球队资料页_" + ((BaseDataActivity) context).initSwipeBack();
                } else {
                    overViewAction = "\u7bee\u7403\u7403\u961f\u8d44\u6599\u9875_" + "\u9635\u5bb9";
                }
                NewNBAPlayerHomeActivity.launch(getContext(), rowBean.getId(), overViewAction);
            }
        };
        if (spanIndex == 0) {
            holder.contentView.setText(getStringAt(row, 0));
        } else if (spanIndex == 1) {
            holder.avatarView.setScaleType(isAllLoaded() ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            // The avatar URL comes from the parsed profileBean, while the icon dialogs below read
            // rowBean.getProfile().
            ImageLoader.loadImage(holder.avatarView, profileBean.getAvatar());
            holder.nameView.setText(profileBean.getName());
            holder.positionView.setText(profileBean.getPosition());
            // The icons' listeners are only set when the row has an injury or a two-way contract.
            // Otherwise both icons are hidden.
            if (rowBean.getInjury() != null || rowBean.getTwo_way_contract() != null) {
                // Each icon's visibility is set on every bind, because a recycled holder may still
                // show a previous row's icons.
                holder.injuryIcon.setVisibility(rowBean.getInjury() != null ? View.VISIBLE : View.GONE);
                holder.twoWayIcon.setVisibility(rowBean.getTwo_way_contract() != null ? View.VISIBLE : View.GONE);
                // These listeners capture this bind's rowBean, so a tap always refers to the row
                // currently shown in the holder.
                holder.injuryIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInjuryDialog(rowBean.getProfile(), rowBean.getInjury());
                    }
                });
                holder.twoWayIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTwoWayContractDialog(rowBean.getProfile(), rowBean.getTwo_way_contract());
                    }
                });
            } else {
                holder.injuryIcon.setVisibility(View.GONE);
                holder.twoWayIcon.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(onClickListener);
    }

    private void showInjuryDialog(SquadInfoBean.ProfileBean profileBean, SquadInfoBean.InjuryBean injury) {
        // Returns silently if the profile or injury is missing, or if the context can't host a
        // dialog (it is not an Activity).
        if (profileBean == null || injury == null || !(getContext() instanceof Activity)) {
            return;
        }

        InjuryPlayerBean injuryPlayerBean = new InjuryPlayerBean();
        // The statistics event is only sent from a BaseDataActivity host, but the dialog is still
        // shown for any Activity.
        if (getContext() instanceof BaseDataActivity) {
            BaseDataActivity context = (BaseDataActivity) getContext();
            String eid = context.getEventAction();
            String tab = context.initSwipeBack();
            StatisticsParams params = new StatisticsParams()
                    .setTid(eid)
                    .setId(profileBean.getId())
                    .setTab(tab)
                    .setType("basketball");
            StatisticsReporter.report("\u7403\u961f\u8d44\u6599\u9875", "\u70b9\u51fb\u4f24\u75c5\u56fe\u6807", params);
        }
        injuryPlayerBean.setImage(profileBean.getAvatar());
        injuryPlayerBean.setName(profileBean.getName());
        injuryPlayerBean.setSubTitle(profileBean.getPosition());
        // For example, a knee injury with status "out" gives three labelled lines: part, status,
        // then date.
        injuryPlayerBean.setContent(formatInjury(injury));
        injuryPlayerBean.setNBA(isAllLoaded());
        new NewPlayerInjuryDialog((Activity) getContext(), injuryPlayerBean).show();
    }

    private void showTwoWayContractDialog(SquadInfoBean.ProfileBean profileBean, SquadInfoBean.TwoWayContract contract) {
        // Uses the same guards and statistics flow as showInjuryDialog.
        if (profileBean == null || contract == null || !(getContext() instanceof Activity)) {
            return;
        }

        if (getContext() instanceof BaseDataActivity) {
            BaseDataActivity context = (BaseDataActivity) getContext();
            String eid = context.getEventAction();
            String tab = context.initSwipeBack();
            StatisticsParams params = new StatisticsParams()
                    .setTid(eid)
                    .setId(profileBean.getId())
                    .setTab(tab)
                    .setType("basketball");
            StatisticsReporter.report("\u7403\u961f\u8d44\u6599\u9875", "\u70b9\u51fb\u53cc\u5411\u5408\u540c\u56fe\u6807", params);
        }
        InjuryPlayerBean injuryPlayerBean = new InjuryPlayerBean();
        // The contract flag, title and value are what set this dialog apart from the injury form
        // of the same bean.
        injuryPlayerBean.setTwoWayContract(true);
        injuryPlayerBean.setTitle(contract.title);
        injuryPlayerBean.setImage(profileBean.getAvatar());
        injuryPlayerBean.setName(profileBean.getName());
        injuryPlayerBean.setSubTitle(profileBean.getPosition());
        injuryPlayerBean.setContent(contract.value);
        injuryPlayerBean.setNBA(isAllLoaded());
        new NewPlayerInjuryDialog((Activity) getContext(), injuryPlayerBean).show();
    }

    private String formatInjury(SquadInfoBean.InjuryBean info) {
        StringBuffer buffer = new StringBuffer();
        // Each value follows a fixed label, and the three lines are joined with newlines and no
        // trailing newline.
        buffer.append("部位：" + info.getPart()).append("\n")
                .append("状态：" + info.getStatus()).append("\n")
                .append("时间：" + info.getDate());
        return buffer.toString();
    }

    @Override
    public int getSpanCount() {
        // The two columns are the index and the player, matching the span branches in
        // getItemViewType and bindItem.
        return 2;
    }

    @Override
    public int getItemViewType(int rowIndex, int spanIndex) {
        // The returned value is a real layout id, which onCreateViewHolder then inflates.
        if (spanIndex == 0) {
            return R.layout.item_match_data_index;
        } else if (spanIndex == 1) {
            return R.layout.item_match_data_player_info;
        } else {
            return R.layout.item_match_data_content;
        }
    }

    @Override
    public int getHeaderViewType() {
        return R.layout.item_match_data_header;
    }

    /**
     * Views are looked up by id in whichever layout was inflated; findViewById returns null for
     * ids that layout lacks, so each bind path touches only the views of its own span.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView contentView;
        TextView nameView;
        TextView positionView;
        ImageView injuryIcon;
        ImageView twoWayIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            contentView = itemView.findViewById(R.id.tv_content);
            nameView = itemView.findViewById(R.id.tv_name);
            positionView = itemView.findViewById(R.id.tv_position);
            injuryIcon = itemView.findViewById(R.id.iv_player_injury);
            twoWayIcon = itemView.findViewById(R.id.iv_two_way);
        }
    }

}
