/*
 * Shows a flat list of IMultiType rows. Each row's own view type picks either a group title holder
 * or a member holder. The data layer pushes rows through notifyDataChanged, and getData and
 * isEmpty read the same list back. The rows must arrive already flattened in display order,
 * because the adapter does no grouping of its own.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CoachGroup;

import java.util.List;

/** An NBA team's coaching staff: each group's title row followed by its members' rows. */
public class NBACoachGroupAdapter extends BaseRecyclerViewAdapter<IMultiType, BaseViewHolder<? extends IMultiType>>
        implements IDataAdapter<List<IMultiType>> {

    @Override
    public BaseViewHolder<? extends IMultiType> doCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than CoachGroup.TYPE_GROUP gets a member holder, so an unknown type
        // is bound as a member.
        if (viewType == CoachGroup.TYPE_GROUP) {
            return new GroupViewHolder(parent);
        }
        return new MemberViewHolder(parent);
    }

    @Override
    public int getItemViewTypeHF(int position) {
        // The type comes from the row itself, so a CoachGroup must report TYPE_GROUP and a Member
        // some other type, or the holder made for a row will not match the row's class.
        return getDataList().get(position).getViewType();
    }

    @Override
    public void notifyDataChanged(List<IMultiType> list, boolean isRefresh) {
        // On refresh the given list replaces all rows; otherwise it is appended after them, so
        // paged loads show in the order they arrive.
        if (isRefresh) {
            setDataList(list);
        } else {
            addDataList(list);
        }
    }

    @Override
    public List<IMultiType> getData() {
        return getDataList();
    }

    @Override
    public boolean isEmpty() {
        return getDataList().isEmpty();
    }

    static class GroupViewHolder extends BaseViewHolder<CoachGroup> {

        GroupViewHolder(ViewGroup parent) {
            super(R.layout.item_nba_coach_group, parent);
        }

        @Override
        public void bindData(CoachGroup group, int position) {
            TextView tvTitle = getView(R.id.tv_title);
            tvTitle.setText(group.getTitle());
        }
    }

    static class MemberViewHolder extends BaseViewHolder<CoachGroup.Member> {

        MemberViewHolder(ViewGroup parent) {
            // Members reuse the common league info row: logo for the avatar, title for the name,
            // sub title for the position.
            super(R.layout.item_league_info_common, parent);
        }

        @Override
        public void bindData(CoachGroup.Member member, int position) {
            ImageView ivLogo = getView(R.id.iv_logo);
            TextView tvTitle = getView(R.id.tv_title);
            TextView tvSubTitle = getView(R.id.tv_sub_title);
            ImageLoader.loadImage(ivLogo, member.getAvatar());
            tvTitle.setText(member.getName());
            tvSubTitle.setText(member.getPosition());
        }
    }
}
