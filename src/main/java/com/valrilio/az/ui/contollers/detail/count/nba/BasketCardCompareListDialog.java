/*
 * Basketball variant of the football card comparison dialog: it keeps the parent's list, loading
 * and detail popup, and passes true as the parent constructor's second argument. It changes three
 * things: once the dialog is created, the list container gets a top margin given by the caller;
 * player rows show minutes played in the rating slot; and the detail popup is switched to
 * basketball mode whenever it attaches.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.MultiTypeAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.FootballPlayerCompareListBean;
import com.valrilio.az.ui.contollers.detail.count.football.FootballCardCompareListDialog;
import com.valrilio.az.ui.contollers.detail.count.football.PopFootballCardCompareDetailView;
import com.valrilio.app.utils.image.ImageLoader;

public class BasketCardCompareListDialog extends FootballCardCompareListDialog {

    /**
     * Applied as topMargin, which Android margin params hold in pixels.
     */
    private int marginTop;
    public BasketCardCompareListDialog(Activity activity, String firstId, String secondId, String firstName, String secondName, int marginTop, String lang, String api) {
        super(activity,true, firstId, secondId, firstName, secondName, lang, api);
        this.marginTop = marginTop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewGroup.MarginLayoutParams) binding.layoutCompareList.getLayoutParams()).topMargin = marginTop;
        binding.layoutCompareList.requestLayout();
    }

    @Override
    public void registerPlayerItemCreator(MultiTypeAdapter adapter) {
        // getItemDataClass ties this creator to Player items, so each Player in the adapter is
        // shown with this basketball row.
        adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
            @Override
            public BaseViewHolder<?> createViewHolder(ViewGroup parent) {
                return new BaseViewHolder<FootballPlayerCompareListBean.Player>(R.layout.item_football_card_compre_player, parent) {
                    @Override
                    public void bindData(FootballPlayerCompareListBean.Player data, int position) {
                        // Reuses the football player row layout, but the rating value shows the
                        // player's minutes and the rating caption gets a fixed label.
                        ImageLoader.loadImage((ImageView) getView(R.id.iv_avatar), data.getLogo());
                        ((TextView) getView(R.id.tv_name)).setText(data.getName());
                        ((TextView) getView(R.id.tv_info)).setText(data.getSubtext());
                        ((TextView) getView(R.id.tv_rating_value)).setText(data.getMinutes());
                        ((TextView) getView(R.id.tv_rating)).setText("上场时间");
                    }
                };
            }

            @Override
            public Class<?> getItemDataClass() {
                return FootballPlayerCompareListBean.Player.class;
            }
        });
    }

    @Override
    public void onPopupAttached(PopFootballCardCompareDetailView contentView) {
        super.onPopupAttached(contentView);
        // Runs after the base attach logic, so the basketball flag is set on every popup the
        // parent attaches.
        contentView.setBasketBall(true);
    }
}
