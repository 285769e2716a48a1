/*
 * Backs the favorites list: it holds FavoriteEntity rows, fills a reused row layout through a
 * ViewHolder, and takes paged data through IDataAdapter. notifyDataChanged replaces or appends the
 * rows, redraws, then calls the OnDataChangedListener so the owner can reapply its checks. An edit
 * flag, changed through setEditMode, decides whether every row shows a check mark. A click on the
 * title, or on the avatar when the entity has no author uid, is passed to the enclosing ListView's
 * item click listener, so the row acts as one list item. When there is an author uid, the avatar
 * opens SpaceActivity instead.
 */
package com.valrilio.az.ui.contollers.menu.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏适配器
 */

public class FavoriteAdapter extends BaseAdapter implements IDataAdapter<List<FavoriteEntity>> {

    /**
     * Backing rows in display order; positions here do not count the ListView's header views.
     */
    private List<FavoriteEntity> items;
    private LayoutInflater inflater;
    /**
     * When true, getView shows the check mark on every row; it is changed only through
     * setEditMode, so a redraw always follows.
     */
    private boolean editMode;
    private OnDataChangedListener listener;
    private Context context;
    /**
     * Favorite kind given by the fragment; getView compares it with "support" when it sets the
     * time label.
     */
    private String type;

    public FavoriteAdapter(Context context, OnDataChangedListener listener, String type) {
        this.items = new ArrayList<>();
        this.editMode = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FavoriteEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; its ViewHolder is stored in the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_favorite, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        // Kept final so the click listener below can report this row to the ListView.
        final View rowView = convertView;
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Every visibility below is set in both directions on each call, because a recycled row
        // still carries the state of the entity it showed last.
        final FavoriteEntity item = getItem(position);

        //头部一栏
        holder.authorLayout.setVisibility(TextUtils.isEmpty(item.username) && TextUtils.isEmpty(item.avatar) ? View.GONE : View.VISIBLE);
        holder.nameView.setText(item.username);
        holder.nameView.setVisibility(TextUtils.isEmpty(item.username) ? View.GONE : View.VISIBLE);

        holder.logoView.setVisibility(TextUtils.isEmpty(item.avatar) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.avatar)) {
            ImageLoader.loadImage(holder.logoView, item.avatar);
        }

        holder.detailIconView.setVisibility(TextUtils.isEmpty(item.img) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.img)) {
            ImageLoader.loadImage(holder.detailIconView, item.img);
        }
        holder.titleView.setHtml(item.title);
        holder.titleView.setPagerFrom("");
        holder.typeView.setText(item.tag);

        // In both branches the label shows createtime when it is non-empty; an empty createtime
        // hides it.
        if (TextUtils.equals("support", type) && !TextUtils.isEmpty(item.createtime)) {
            holder.timeView.setText("" + item.createtime);
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.createtime)) {
            holder.timeView.setText("" + item.createtime);
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        holder.commentView.setText(item.comment_num);
        holder.commentView.setVisibility(TextUtils.isEmpty(item.comment_num) ? View.GONE : View.VISIBLE);

        // In edit mode the theme's circle_check drawable is placed at the right end; resource id 0
        // removes it outside edit mode.
        holder.checkView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, editMode ? ThemeResolver.getThemeResourceId(context, R.attr.circle_check) : 0, 0);
        holder.checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);

        ((ViewGroup.MarginLayoutParams) holder.timeLayout.getLayoutParams()).topMargin = TextUtils.isEmpty(item.img) ? ScreenUtils2.dpToPx(context, 9) : 0;

        // Forwards the click to the enclosing ListView's item click listener
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = ActivityUtils.findParentListView(v);
                if (listView != null) {
                    AdapterView.OnItemClickListener onItemClickListener
                            = listView.getOnItemClickListener();
                    if (onItemClickListener != null) {
                        // The header count is added because the ListView listener expects list
                        // positions: adapter row 0 below one header is reported as position 1.
                        int count = listView.getHeaderViewsCount();
                        onItemClickListener.onItemClick(listView, rowView, position + count, getItemId(position));
                    }
                }
            }
        };

        holder.titleView.setOnClickListener(onClickListener);
        // Only an entity with an author uid turns the avatar into a profile link carrying that uid
        // and its platform.
        if (!TextUtils.isEmpty(item.author_uid)) {
            holder.logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpaceActivity.class);
                    intent.putExtra("intent_string_uid", item.author_uid);
                    intent.putExtra("intent_string_platform", item.platform);
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        } else {
            // The listener is set again here because a recycled row may still hold the profile
            // listener of an earlier entity.
            holder.logoView.setOnClickListener(onClickListener);
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * The redraw makes every visible row show or hide its check mark right away.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public List<FavoriteEntity> getData() {
        // Returns the backing list itself, not a copy.
        return items;
    }

    @Override
    public void notifyDataChanged(List<FavoriteEntity> datas, boolean isRefresh) {
        // A refresh clears first so the new page replaces the rows; otherwise the page is
        // appended, for example 20 rows plus a 20-row page gives 40.
        if (isRefresh) {
            items.clear();
        }

        // A null page leaves the rows unchanged, but the adapter still redraws and notifies.
        if (datas != null) {
            items.addAll(datas);
        }

        notifyDataSetChanged();

        // The listener runs after the redraw, so the owner sees the new row count when it rechecks
        // rows.
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public class ViewHolder {

        private ScaleHtmlView titleView;
        private TextView timeView;
        private TextView typeView;
        private CheckedTextView checkView;

        /**
         * 头部信息（大header）
         */
        private View authorLayout;
        private ImageView logoView;
        private TextView nameView;
        private TextView commentView;

        /**
         * 图片
         */
        private ImageView detailIconView;
        private View timeLayout;

        public ViewHolder(View itemView) {
            titleView = (ScaleHtmlView) itemView.findViewById(R.id.title);
            titleView.setMovementMethod(null);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            checkView = (CheckedTextView) itemView.findViewById(R.id.check_view);
            authorLayout = itemView.findViewById(R.id.ll_author_parent);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            commentView = (TextView) itemView.findViewById(R.id.tv_comment_num);
            detailIconView = (ImageView) itemView.findViewById(R.id.iv_detail_icon);
            timeLayout = itemView.findViewById(R.id.ll_time_parent);
        }
    }
}
