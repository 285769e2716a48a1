/*
 * Lists followers, each row with an avatar, a username and a verification label, on top of
 * HFAdapter, whose HF-suffixed methods count and bind only the data rows. notifyDataChanged keeps
 * one owned list: it clears the list on refresh, appends otherwise, and then calls
 * notifyDataSetChangedHF to redraw. Bind positions index straight into that list.
 */
package com.valrilio.az.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.Follower;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter extends HFAdapter implements IDataAdapter<List<Follower>> {
    /**
     * Created empty in the constructor and never replaced; getData returns this same list object,
     * not a copy.
     */
    private List<Follower> followers;
    private LayoutInflater inflater;

    public FollowersAdapter(LayoutInflater inflater) {
        followers = new ArrayList<>();
        this.inflater = inflater;
    }

    @Override
    public void notifyDataChanged(List<Follower> data, boolean isRefresh) {
        // On refresh the old followers are dropped; otherwise the new page follows the rows
        // already loaded.
        if (isRefresh) {
            followers.clear();
        }
        followers.addAll(data);
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        return followers.size();
    }

    @Override
    public boolean isEmpty() {
        return followers.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bind(followers.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflater.inflate(R.layout.item_follower, parent, false));
        return itemViewHolder;
    }

    @Override
    public List<Follower> getData() {
        return followers;
    }

    /**
     * Its views are looked up once in the constructor, then filled in by bind for each follower.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private UserVerifyLabelView verifyView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_follower_icon_imageView);
            nameView = (TextView) itemView.findViewById(R.id.item_follower_name_textView);
            verifyView = (UserVerifyLabelView) itemView.findViewById(R.id.iv_user_verify_view);
        }

        public void bind(Follower follower) {
            ImageLoader.loadImage(iconView.getContext(), iconView, follower.user.logo, ImageLoader.getThemeSetting(), null, null);
            nameView.setText(follower.user.username);
            // The label gets both author_v_auth and auth_type from the follower itself, not from
            // follower.user.
            verifyView.setType(follower.author_v_auth,follower.auth_type);
        }
    }
}
