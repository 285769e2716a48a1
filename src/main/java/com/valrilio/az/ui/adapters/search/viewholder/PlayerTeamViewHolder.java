/*
 * Binds a search data entry into the item_search_data row, showing a logo, an HTML-rendered name
 * and info text, and a "more" link only when the entry's status is "more". A click on that link
 * does something only when the host activity is SearchActivity. It then reports a statistics event
 * that carries the current search text, tracks a click event, and switches the activity to the tab
 * index that GroupTitleViewHolder.typeIds holds for "player". init must run before bindData so the
 * views are resolved.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchDataInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.image.ImageLoader;

public class PlayerTeamViewHolder extends BaseSearchAllViewHolder<SearchDataInfo.DataItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iconView;
    private TextView userView;
    private TextView descView;
    private TextView moreView;
    private View dividerView;

    public PlayerTeamViewHolder(ViewGroup parent) {
        super(R.layout.item_search_data, parent);
    }

    @Override
    public void init() {
        // A supported result from the Robust hook means a patch has already run init.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5433, new Class[0], void.class).isSupported) {
            return;
        }
        super.init();
        iconView = (ImageView) getView(R.id.item_follower_icon_imageView);
        userView = (TextView) getView(R.id.tv_user);
        descView = (TextView) getView(R.id.tv_desc);
        moreView = (TextView) getView(R.id.tv_more);
        dividerView = getView(R.id.v_divider);
    }

    @Override
    public void bindData(SearchDataInfo.DataItem data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5434,
                new Class[]{SearchDataInfo.DataItem.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null entry returns before the link visibility is set, so a recycled row keeps its
        // previous state.
        if (data == null) { return; }
        // Loads the logo with the user icon setting instead of the theme setting used by the news
        // rows.
        ImageLoader.loadImage(iconView.getContext(), iconView, data.logo, ImageLoader.userIconSetting);
        userView.setText(Html.fromHtml(TextUtils.isEmpty(data.name) ? "" : data.name));
        descView.setText(Html.fromHtml(TextUtils.isEmpty(data.info) ? "" : data.info));

        // TextUtils.equals treats a null status as unequal, so entries without a status hide the
        // link.
        if (TextUtils.equals("more", data.status)) {
            moreView.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, replacing the one from whatever item this
            // recycled row showed before.
            moreView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5435,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The instanceof guard means the click does nothing in any other host
                    // activity.
                    if (getActivity() instanceof SearchActivity) {
                        // The event and action names are fixed literals; the parameters carry the
                        // activity's current search text as the title and an empty type.
                        StatisticsReporter.report("\u641c\u7d22\u7ed3\u679c\u9875", "\u70b9\u51fb\u67e5\u770b\u66f4\u591a",
                                new StatisticsParams().setTitle(((SearchActivity)getActivity()).getSearchText())
                                        .setType(""));
                        EventTracker.track(getContext(), "click_search_LivemoreButton");
                        SearchActivity activity = (SearchActivity) getActivity();
                        // The tab index comes from a shared map. If "player" has no entry, the
                        // report and tracking still happen but the tab does not change.
                        Integer i = GroupTitleViewHolder.typeIds.get("player");
                        if (i != null) {
                            activity.setCurrentTab(i.intValue());
                        }
                    }
                }
            });
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

}
