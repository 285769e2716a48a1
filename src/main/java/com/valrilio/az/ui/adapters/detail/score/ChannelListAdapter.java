/*
 * Shows each channel as a card row in a list, reading every field from the channel's card. The
 * constructor copies the channel list and reads the saved night-mode flag once. getView reuses or
 * inflates a row and hides rows whose channel has no card. It picks the day or night variants of
 * the background, title colour and title icon from that flag. The action button shows the card's
 * text, or an install label when the card names a package that is not installed; the label's
 * length sets its right margin.
 */
package com.valrilio.az.ui.adapters.detail.score;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TextHelper;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter<T extends Channel> extends BaseAdapter {

    /**
     * Items are held in this adapter's own list, so later changes to a list passed in do not reach
     * it; setItems replaces the contents and notifies.
     */
    protected List<T> items = new ArrayList<T>();
    /**
     * Set only in the constructor here, so a theme change after the adapter is built is not picked
     * up unless a subclass sets it.
     */
    protected boolean nightMode;

    private LayoutInflater inflater;

    public ChannelListAdapter(List<T> channelList) {
        if (channelList != null) {
            items.clear();
            items.addAll(channelList);
        }

        nightMode = AppThemeModeManager.getInstance().isNightModeSaved();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // The inflater is created lazily from the first parent's context and reused for every
        // later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_match_channel, parent, false);
        }
        Channel channel = (Channel) getItem(position);
        final Channel.Card card = channel.card;
        // A row without a card becomes INVISIBLE rather than GONE, so it keeps its space in the
        // list. The else branch is needed because a recycled row may have been hidden by an
        // earlier item.
        if (card == null) {
            convertView.setVisibility(View.INVISIBLE);
            return convertView;
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        ImageView bgView = convertView.findViewById(R.id.iv_bg);
        // An empty URL hides the background view entirely instead of loading nothing into it.
        String bgUrl = nightMode ? card.bg_night : card.bg;
        if (!TextUtils.isEmpty(bgUrl)) {
            bgView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(bgView, bgUrl);
        } else {
            bgView.setVisibility(View.GONE);
        }

        ImageView iconView = convertView.findViewById(R.id.iv_icon);
        ImageLoader.loadImage(iconView, card.logo);

        TextView channelNameView = convertView.findViewById(R.id.tv_channel);
        channelNameView.setText(TextHelper.toSpanned(card.title));
        // Channel.getColor picks between the card's day and night colour using the same flag as
        // the background.
        channelNameView.setTextColor(channel.getColor(context, card.color, card.color_night, nightMode));

        ImageView typeIconView = convertView.findViewById(R.id.iv_tag);
        Channel.TitleIcon titleIcon = card.title_icon;
        // The tag icon is sized from the card only when both dimensions are positive. For example,
        // a 16 by 12 icon has 16 and 12 passed through dpToPx. If either is zero or missing, the
        // icon is hidden.
        if (titleIcon != null && titleIcon.width > 0 && titleIcon.height > 0) {
            ViewGroup.LayoutParams layoutParams = typeIconView.getLayoutParams();
            layoutParams.width = ScreenUtils2.dpToPx(context, card.title_icon.width);
            layoutParams.height = ScreenUtils2.dpToPx(context, card.title_icon.height);
            typeIconView.setLayoutParams(layoutParams);

            typeIconView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(typeIconView, nightMode ? card.title_icon.icon_night : card.title_icon.icon);
        } else {
            typeIconView.setVisibility(View.GONE);
        }

        TextView subTitle = convertView.findViewById(R.id.tv_sub_title);
        subTitle.setText(card.desc);
        subTitle.setVisibility(TextUtils.isEmpty(card.desc) ? View.GONE : View.VISIBLE);

        TextView actionView = convertView.findViewById(R.id.tv_action);
        // The install label replaces btn_text even when btn_text is empty, so a card with an
        // uninstalled package always shows the button. The package lookup runs on every getView
        // call.
        String titleText = card.btn_text;
        // Offer installation when the channel's app is missing
        if (!TextUtils.isEmpty(card.packname) && !isAppInstalled(context, card.packname)) {
            titleText = "安装";
        }
        actionView.setText(titleText);
        actionView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // Short button texts get a wider right margin
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionView.getLayoutParams();
        // A null label or one of one or two characters, such as the install label, gets 18. A
        // label of three or more characters gets 10.
        params.rightMargin = ScreenUtils2.dpToPx(context, (titleText == null || titleText.length() <= 2) ? 18 : 10);

        return convertView;
    }

    /**
     * Returns the live internal list rather than a copy; callers who change it must call
     * notifyDataSetChanged themselves.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * True when AppPackageUtils returns package info for the name, false when it returns null.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        return AppPackageUtils.getInstalledPackageInfo(context, packageName) != null;
    }

}
