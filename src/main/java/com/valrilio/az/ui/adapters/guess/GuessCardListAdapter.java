/*
 * Shows a list of guess cards in a RecyclerView, with an optional banner as a list header, fed
 * page by page through the IDataAdapter callback. notifyDataChanged is the entry point: on a
 * refresh it empties the card list and swaps the banner header, then appends the page's cards and
 * redraws. onCreateViewHolderHF inflates each card row and onBindViewHolderHF fills it from the
 * cards list, sizing the image to a width fixed at construction. Most methods first ask the Robust
 * PatchProxy whether a hot patch handles the call and, if it does, return the patched result
 * instead of running their own body.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessCardEntity;
import com.valrilio.az.entries.guess.GuessCardEntry;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessCardListAdapter extends HFAdapter implements IDataAdapter<GuessCardEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * The banner header currently added, kept so the next refresh can remove it before a new one
     * is added; null until a banner has been shown.
     */
    private View bannerView;
    private final LayoutInflater inflater;
    /**
     * Card image width in pixels, the screen width minus 30dp, computed once in the constructor.
     */
    private final int cardWidth;
    private final List<GuessCardEntity> cards = new ArrayList<>();
    /**
     * Passed through unchanged to each banner view via setModel.
     */
    private String model;

    public GuessCardListAdapter(Activity activity, String model) {
        this.context = activity;
        this.model = model;
        this.inflater = LayoutInflater.from(activity);
        this.cardWidth=  ScreenUtils2.getScreenWidth()- ScreenUtils2.dpToPx(activity, 30);
    }

    /**
     * Inflates a fresh banner layout, sets up its EpLiveBannerView with the entity and the model,
     * and adds it as a list header. bannerView is overwritten on each call, so notifyDataChanged
     * can only remove the most recently added banner.
     */
    public void addBannerHeader(GuessLivePopupEntity.GuessLiveBannerEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4520, new Class[]{GuessLivePopupEntity.GuessLiveBannerEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bannerView = LayoutInflater.from(context).inflate(R.layout.layout_guess_banner, null, false);
        EpLiveBannerView bannerLayout = bannerView.findViewById(R.id.banner);
        bannerLayout.setUp(entity);
        bannerLayout.setModel(model);
        addHeader(bannerView);
    }

    /**
     * Returns the card at a position in the cards list, or null instead of throwing when the
     * position is out of range.
     */
    public GuessCardEntity getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4526, new Class[]{Integer.TYPE}, GuessCardEntity.class);
        if (proxy.isSupported) {
            return (GuessCardEntity) proxy.result;
        }
        try {
            return cards.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4523, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Counts cards only; the banner is held separately by HFAdapter through addHeader.
        return this.cards.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4525, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.cards.size() == 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4522, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position indexes cards directly, so it must be a card position, not one that counts
        // the header.
        GuessCardEntity entity = this.cards.get(position);
        ViewHolder vh = (ViewHolder) holder;
        ImageLoader.loadImage(vh.thumbView, entity.img);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.thumbView.getLayoutParams();
        layoutParams.width = cardWidth;
        // Keeps a 345:120 aspect ratio with integer division; for a 1035px card width the height
        // is 1035 * 120 / 345 = 360px.
        layoutParams.height = layoutParams.width * 120 / 345;
        vh.thumbView.setLayoutParams(layoutParams);
        vh.titleView.setText(entity.title);
        vh.descView.setText(entity.desc);
        vh.priceSymbolView.setText(entity.price_symbol);
        vh.priceView.setText(entity.price);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4521, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return new ViewHolder(inflater.inflate(R.layout.item_guess_card_list, parent, false));

    }

    /**
     * With isRefresh true the list restarts: cards are cleared, the old banner header is removed,
     * and a new banner is added only when data carries one. With isRefresh false the page is
     * appended and the current banner stays. A null data or null list adds no cards but still
     * triggers a redraw.
     */
    @Override
    public void notifyDataChanged(GuessCardEntry data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4524, new Class[]{GuessCardEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isRefresh) {
            this.cards.clear();
            if (this.bannerView != null) {
                removeHeader(this.bannerView);
            }
            GuessLivePopupEntity.GuessLiveBannerEntity banner = data != null ? data.banner : null;
            if (banner != null) {
                addBannerHeader(banner);
            }
        }
        if (data != null && data.list != null) {
            this.cards.addAll(data.list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public GuessCardEntry getData() {
        return null;
    }

    /**
     * Holds the card row's image, title, description, price symbol and price views, looked up once
     * when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView titleView;
        public final TextView priceView;
        public final TextView priceSymbolView;
        public final TextView descView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView=itemView.findViewById(R.id.iv_thumb);
            titleView=itemView.findViewById(R.id.tv_title);
            priceView=itemView.findViewById(R.id.tv_price);
            priceSymbolView=itemView.findViewById(R.id.tv_price_symbol);
            descView=itemView.findViewById(R.id.tv_desc);
        }
    }
}
