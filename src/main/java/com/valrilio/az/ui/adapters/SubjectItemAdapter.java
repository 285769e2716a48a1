/*
 * Binds a SubjectObject's item list to list rows, choosing one of three row layouts for each item.
 * getView picks the layout from show_type, reuses or inflates the row through inflateItemView, and
 * hands its ViewHolder to the matching bind method. Each bind method starts with bindCommonFields
 * for the title, author, time, tag and comment count. getItemViewType maps items to the same three
 * types, so a recycled row handed back to getView matches the layout it needs. New data arrives
 * through notifyDataChanged, which also clears the comment-count loader, and the title text scale
 * comes from stored settings via loadFontSize.
 */
package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.ui.contollers.detail.SubjectItemFragment;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

/**
 * List adapter for subject items; the layout depends on show_type
 * ("1" large picture, "2" three pictures, otherwise the normal news item).
 */
public class SubjectItemAdapter extends BaseAdapter implements IDataAdapter<SubjectObject> {
    /**
     * Current data set; it is null until the first notifyDataChanged, and getCount reports zero
     * rows in that case.
     */
    private SubjectObject subjectObject;
    private LayoutInflater inflater;
    /**
     * Looks up comment counts by each item's pinglun key through CommentFetcher and writes them
     * into the count view. All rows share it, and it is cleared when data changes or refresh is
     * called.
     */
    private CachedDataLoader<String, String> loader;
    /**
     * Scale applied to every title in bindCommonFields; it stays 1.0 only until the constructor
     * calls loadFontSize.
     */
    private float textSize = 1.0f;
    private final int normalTextColor;
    private int accentColor;
    private SubjectItemFragment fragment;

    /**
     * The fragment supplies both the inflater and the context used to resolve theme colors. The
     * fetcher is set here, before any row can be bound, and the font scale is read once.
     */
    public SubjectItemAdapter(SubjectItemFragment fragment) {
        this.fragment = fragment;
        this.inflater = fragment.getLayoutInflater();
        this.loader = new CachedDataLoader<>();
        normalTextColor = ThemeResolver.getThemeColor(fragment.getContext(), R.attr.text_color_333333_d9ffffff);
        accentColor = ThemeResolver.getThemeColor(fragment.getContext(), R.attr.primary_color_f44236_ac3830);
        loader.setFetcher(new CommentFetcher());
        loadFontSize();
    }

    /**
     * Reads the stored font-size index, using 18 when nothing is stored, and turns it into a scale
     * through FontSizeUtils. It can be called again after the setting changes, but the new scale
     * only reaches rows as they are rebound.
     */
    public void loadFontSize() {
        final int sizeIndex = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        textSize = FontSizeUtils.getFontScale(sizeIndex);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list only asks for positions below getCount, which is zero while subjectObject is
        // null, so the data is set by the time this runs.
        final SubjectObject.SubjectItem item = subjectObject.list.get(position);
        // This string matching must stay in step with getItemViewType. "1" gives the large layout,
        // "2" the three-picture layout, and anything else, null included, the normal one.
        if (TextUtils.equals(item.show_type, "1")) {
            convertView = inflateItemView(convertView, R.layout.item_news_large, parent);
            bindLargeItem((ViewHolder) convertView.getTag(), item);
        } else if (TextUtils.equals(item.show_type, "2")) {
            convertView = inflateItemView(convertView, R.layout.item_news_three, parent);
            bindThreeItem((ViewHolder) convertView.getTag(), item);
        } else {
            convertView = inflateItemView(convertView, R.layout.item_news, parent);
            bindNormalItem((ViewHolder) convertView.getTag(), item);
            // Only normal rows pass their content, title and bottom-info groups to
            // NewsLayoutUtils.updateTopMargin, and they do so on every bind.
            NewsLayoutUtils.updateTopMargin(
                    (ViewGroup) convertView.findViewById(R.id.layout_content),
                    (ViewGroup) convertView.findViewById(R.id.flayout_news_title),
                    (ViewGroup) convertView.findViewById(R.id.layout_news_bottom_info));
        }
        return convertView;
    }

    /**
     * Inflates a row and attaches a new ViewHolder as its tag only when no row is recycled. A
     * recycled row keeps its holder, which matches because getItemViewType keeps each recycled row
     * on the layout it was inflated with.
     */
    public View inflateItemView(View convertView, int res, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(res, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }

    public void bindNormalItem(ViewHolder holder, SubjectObject.SubjectItem item) {
        bindCommonFields(holder, item);
        // The thumbnail is loaded on every bind, so a recycled row replaces the previous item's
        // picture.
        ImageLoader.loadImage(holder.thumbnail.getContext(), holder.thumbnail, item.thumbnail,
                ImageLoader.getThemeSetting(), null, null);
        // Both video and match items show the play overlay. Visibility is set in each branch
        // because the row may have shown another item before.
        if ("video".equals(item.model) || "match".equals(item.model)) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        // video_number takes priority over video_duration. With video_number "12" and
        // video_duration "03:20" the label shows "12"; with both empty it is hidden.
        if (!TextUtils.isEmpty(item.video_number)) {
            holder.durationText.setText(item.video_number);
            holder.durationText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.video_duration)) {
            holder.durationText.setText(item.video_duration);
            holder.durationText.setVisibility(View.VISIBLE);
        } else {
            holder.durationText.setVisibility(View.GONE);
        }
    }

    public void bindThreeItem(ViewHolder holder, SubjectObject.SubjectItem item) {
        bindCommonFields(holder, item);

        final boolean isVideo = ("video".equals(item.model) || "match".equals(item.model));
        final List<GifItem> img_list = item.img_list;
        // All three slots and their overlays are cleared first, because a recycled row still holds
        // the last item's pictures and a shorter img_list would leave them visible.
        holder.gallery1.setImageDrawable(null);
        holder.gallery2.setImageDrawable(null);
        holder.gallery3.setImageDrawable(null);
        holder.galleryPlayIcon1.setVisibility(View.GONE);
        holder.galleryPlayIcon2.setVisibility(View.GONE);
        holder.galleryPlayIcon3.setVisibility(View.GONE);
        if (img_list != null) {
            // Only indices 0 to 2 are drawn, and the loop stops after the third slot; a null entry
            // leaves its slot blank. With a two-entry list, gallery3 stays empty and its play icon
            // hidden.
            for (int i = 0; i < img_list.size(); i++) {
                if (i == 0 && img_list.get(0) != null) {
                    ImageLoader.loadImage(holder.gallery1.getContext(), holder.gallery1, img_list.get(0).thumbnail_url,
                            ImageLoader.getThemeSetting(), null, null);
                    holder.galleryPlayIcon1.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                } else if (i == 1 && img_list.get(1) != null) {
                    ImageLoader.loadImage(holder.gallery2.getContext(), holder.gallery2, img_list.get(1).thumbnail_url,
                            ImageLoader.getThemeSetting(), null, null);
                    holder.galleryPlayIcon2.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                } else if (i == 2 && img_list.get(2) != null) {
                    ImageLoader.loadImage(holder.gallery3.getContext(), holder.gallery3, img_list.get(2).thumbnail_url,
                            ImageLoader.getThemeSetting(), null, null);
                    holder.galleryPlayIcon3.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                    break;
                }
            }
        }
    }

    public void bindLargeItem(ViewHolder holder, SubjectObject.SubjectItem item) {
        bindCommonFields(holder, item);
        Integer[] integers;
        // Only a RatioImageView takes a ratio. parseRatio is given item.img_ratio together with 5
        // and 2, and the first two values it returns go to setRatio with 0 as the third argument.
        if (holder.thumbnail instanceof RatioImageView) {
            integers = RatioUtils.parseRatio(item.img_ratio, 5, 2);
            ((RatioImageView) holder.thumbnail).setRatio(integers[0], integers[1], 0);
        }
        ImageLoader.loadImage(holder.thumbnail.getContext(), holder.thumbnail, item.thumbnail,
                ImageLoader.getThemeSetting(), null, null);
        if ("video".equals(item.model) || "match".equals(item.model)) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataChanged(SubjectObject data, boolean isRefresh) {
        this.subjectObject = data;
        loader.clearAll();
    }

    public void refresh() {
        loader.clearAll();
    }

    @Override
    public SubjectObject getData() {
        return subjectObject;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Parses show_type as a number; a null or non-numeric value throws, the exception is
        // swallowed, and the type stays 0. For example, "2" gives 2, while "7" and "abc" both give
        // 0.
        int type = 0;
        try {
            type = Integer.parseInt(getItem(position).show_type);
        } catch (Exception e) {
        }
        return (type == 1 || type == 2) ? type : 0;
    }

    @Override
    public int getCount() {
        // Relies on list being non-null whenever subjectObject is set.
        return subjectObject != null ? subjectObject.list.size() : 0;
    }

    @Override
    public SubjectObject.SubjectItem getItem(int position) {
        return subjectObject.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    public void bindCommonFields(ViewHolder holder, SubjectObject.SubjectItem item) {
        // Every view touched here has its visibility set in both branches, because rows are
        // recycled across items.
        holder.divider.setVisibility(View.VISIBLE);
        holder.title.setText(item.title);
        holder.title.setScaleTextSize(textSize);
        // The author avatar shows only when the item has no tag and does have an avatar URL. A tag
        // such as "Hot" hides it even when an avatar exists; an empty tag with an avatar URL loads
        // it with the user-icon settings.
        if (!TextUtils.isEmpty(item.tag) || TextUtils.isEmpty(item.media_user_avatar)) {
            holder.mediaUserAvatar.setVisibility(View.GONE);
        } else {
            holder.mediaUserAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(
                    holder.mediaUserAvatar.getContext(),
                    holder.mediaUserAvatar,
                    item.media_user_avatar,
                    ImageLoader.userIconSetting);

        }
        if (!TextUtils.isEmpty(item.media_user_name)) {
            holder.mediaUserName.setVisibility(View.VISIBLE);
            holder.mediaUserName.setText(item.media_user_name);
        } else {
            holder.mediaUserName.setVisibility(View.GONE);
        }
        holder.createTime.setText(DateTimeUtils.formatRelativeTime(item.createtime));
        if (!TextUtils.isEmpty(item.tag)) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(item.tag);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        // pinglun is the key the loader fetches a count for. The callback fills in commentCount,
        // so this method never sets that text itself.
        if (!TextUtils.isEmpty(item.pinglun)) {
            holder.commentLabel.setVisibility(View.VISIBLE);
            holder.commentCount.setVisibility(View.VISIBLE);
            loader.load(item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCount));
        } else {
            holder.commentLabel.setVisibility(View.GONE);
            holder.commentCount.setVisibility(View.GONE);
        }
    }

    /**
     * One holder type serves all three layouts; each field is looked up by id in whichever layout
     * the row was inflated from.
     */
    public static class ViewHolder {
        ScaleTextView title;
        TextView createTime;
        ImageView thumbnail;
        ImageView playIcon;
        TextView commentCount;
        TextView commentLabel;
        TextView tag;
        View divider;
        TextView durationText;
        ImageView playingIcon;

        ImageView gallery1;
        ImageView gallery2;
        ImageView gallery3;

        ImageView galleryPlayIcon1;
        ImageView galleryPlayIcon2;
        ImageView galleryPlayIcon3;

        TextView mediaUserName;
        ImageView mediaUserAvatar;

        public ViewHolder(View itemView) {
            title = (ScaleTextView) itemView.findViewById(R.id.item_news_title_textview);
            createTime = (TextView) itemView.findViewById(R.id.item_news_createtime_TextView);
            thumbnail = (ImageView) itemView.findViewById(R.id.item_news_picture_imageview);
            playIcon = (ImageView) itemView.findViewById(R.id.item_news_play_imageview);
            commentCount = (TextView) itemView.findViewById(R.id.item_news_plnum_textView);
            commentLabel = (TextView) itemView.findViewById(R.id.item_news_pl_textView);
            tag = (TextView) itemView.findViewById(R.id.item_news_tip_tv);
            durationText = (TextView) itemView.findViewById(R.id.tv_video_duration);
            divider = itemView.findViewById(R.id.item_news_line);
            playingIcon = (ImageView) itemView.findViewById(R.id.iv_item_news_playing);

            gallery1 = (ImageView) itemView.findViewById(R.id.item_gallery_imageview1);
            gallery2 = (ImageView) itemView.findViewById(R.id.item_gallery_imageview2);
            gallery3 = (ImageView) itemView.findViewById(R.id.item_gallery_imageview3);
            galleryPlayIcon1 = (ImageView) itemView.findViewById(R.id.item_news_play_imageview1);
            galleryPlayIcon2 = (ImageView) itemView.findViewById(R.id.item_news_play_imageview2);
            galleryPlayIcon3 = (ImageView) itemView.findViewById(R.id.item_news_play_imageview3);

            mediaUserName = (TextView) itemView.findViewById(R.id.item_media_user_name);
            mediaUserAvatar = (ImageView) itemView.findViewById(R.id.item_media_user_avatar);
        }
    }
}
