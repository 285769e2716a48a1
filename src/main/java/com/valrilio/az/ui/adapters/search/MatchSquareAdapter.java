/*
 * Binds match entries to list rows. The IDataAdapter caller hands pages to notifyDataChanged,
 * which either replaces or extends the list. getView then inflates or recycles a row, keeps its
 * child views in a MatchHolder stored as the row's tag, and fills it with title, date range, city,
 * type, status, first tag and logo. The two status colours are resolved from the theme once, in
 * the constructor, and reused for every row.
 */
package com.valrilio.az.ui.adapters.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.platform.MatchSquareEntity;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.ArrayList;
import java.util.List;

public class MatchSquareAdapter extends BaseAdapter implements IDataAdapter<List<MatchSquareEntity.ListBean>> {

    /**
     * Backing list read by getCount, getItem and getView; getData returns this same live list, not
     * a copy.
     */
    private List<MatchSquareEntity.ListBean> matchItems = new ArrayList<>();
    private Activity activity;
    private int activeStatusColor;
    private int inactiveStatusColor;

    public MatchSquareAdapter(Activity activity) {
        this.activity = activity;
        // Resolved once here so getView only picks between two ints per row; a theme change after
        // construction is not reflected.
        activeStatusColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_f44236_ac3830);
        inactiveStatusColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff);
    }

    @Override
    public void notifyDataChanged(List<MatchSquareEntity.ListBean> newDatas, boolean isRefresh) {
        // A refresh drops the old rows first; otherwise the new page is appended after the
        // existing ones, so delivering the same page twice without refresh shows it twice.
        if (isRefresh) {
            matchItems.clear();
        }
        matchItems.addAll(newDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matchItems.size();
    }

    @Override
    public Object getItem(int position) {
        return matchItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public List<MatchSquareEntity.ListBean> getData() {
        return matchItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchHolder holder = null;
        // Inflate a fresh row when there is nothing to recycle or the recycled view's tag is not a
        // MatchHolder; in both cases the holder is then read back from the tag.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MatchHolder)) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_match_square, parent, false);
            convertView.setTag(new MatchHolder(convertView));
        }
        holder = (MatchHolder) convertView.getTag();
        MatchSquareEntity.ListBean item = matchItems.get(position);
        holder.titleView.setText(item.name);
        if (item.time != null) {
            // from and to are seconds, so each is multiplied by the long literal 1000L, which
            // makes the product a long in milliseconds; e.g. from 1500000000 becomes 1500000000000
            // ms. The split string is placed between the two formatted dates.
            holder.timeView.setText(DateUtils2.formatTime("yyyy/MM/dd", item.time.from * 1000L)
                    + item.time.split
                    + DateUtils2.formatTime("yyyy/MM/dd", item.time.to * 1000L));
        } else {
            // Cleared explicitly so a recycled row does not keep the previous item's date range.
            holder.timeView.setText("");
        }

        holder.cityView.setText(item.city);
        holder.typeView.setText(item.sport_type + item.sport_type_desc);
        holder.statusView.setText(item.status);
        // Status keys "1" and "2" get the highlight colour; every other key gets the muted one.
        holder.statusView.setTextColor((item.status_key.equals("1") || item.status_key.equals("2")) ? activeStatusColor : inactiveStatusColor);
        List<MatchSquareEntity.ListBean.TagsBean> tags = item.tags;
        // Only the first tag is shown; with a null or empty tag list the label is hidden so a
        // recycled row does not keep a stale tag.
        if (tags == null || tags.size() <= 0) {
            holder.hotView.setVisibility(View.GONE);
        } else {
            holder.hotView.setText(item.tags.get(0).name);
            holder.hotView.setVisibility(View.VISIBLE);
        }

        // The same small default drawable serves as placeholder, error and empty image; the logo
        // is centre-cropped and loaded as a bitmap.
        ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder()
                .placeholder(R.drawable.loadimage_small_default)
                .errorImage(R.drawable.loadimage_small_default)
                .emptyImage(R.drawable.loadimage_small_default)
                .scaleType(ImageSetting.ScaleType.CROP_CENTER)
                .asType(ImageSetting.AsType.BITMAP)
                .build();
        ImageLoader.loadImage(activity, holder.logoView, item.thumbnails, imageSetting, null, null);
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once at inflation, so later binds of a recycled row
     * skip the findViewById lookups.
     */
    public class MatchHolder {
        private View rootView;
        /**
         * 标题
         */
        private TextView titleView;

        /**
         * 标签
         */
        private TextView hotView;

        /**
         * 城市
         */
        private TextView cityView;


        /**
         * 时间
         */
        private TextView timeView;

        /**
         * logo
         */
        private ImageView logoView;

        /**
         * 类型
         */
        private TextView typeView;


        /**
         * 状态
         */
        private TextView statusView;


        public MatchHolder(View rootView) {
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            timeView = (TextView) rootView.findViewById(R.id.tv_time);
            cityView = (TextView) rootView.findViewById(R.id.tv_city);
            typeView = (TextView) rootView.findViewById(R.id.tv_type);
            hotView = (TextView) rootView.findViewById(R.id.tv_hot);
            statusView = (TextView) rootView.findViewById(R.id.tv_status);
            logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
            this.rootView = rootView;
        }
    }
}
