/*
 * Shows a list of banner images from GuessLivePopupEntity, replaced wholesale through setBanners.
 * Each bound row loads its image, sizes its height from the banner's own w/h ratio at a width of
 * half the screen less 28dp, and tags the row with its banner. One shared click handler reads that
 * tag and either opens the login dialog, when the banner needs login and no account is signed in,
 * or opens the banner's URL.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;

import java.util.ArrayList;
import java.util.List;

public class EpWorldCupActivityAdapter extends HFAdapter implements View.OnClickListener {
    /**
     * Created lazily from the first parent passed to onCreateViewHolderHF and reused for all later
     * rows.
     */
    private LayoutInflater inflater;

    /**
     * The adapter's own list; setBanners copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    private List<GuessLivePopupEntity.GuessLiveBannerEntity> banners = new ArrayList<>();

    public void setBanners(List<GuessLivePopupEntity.GuessLiveBannerEntity> banners) {
        this.banners.clear();
        // A null argument leaves the list empty, which removes every row on the redraw.
        if (null != banners) {
            this.banners.addAll(banners);
        }
        notifyDataSetChangedHF();
    }
    @Override
    public int getItemCountHF() {
        return banners.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            Holder h = (Holder) holder;
            GuessLivePopupEntity.GuessLiveBannerEntity banner = banners.get(position);
            ImageLoader.loadImage(h.banner.getContext(), h.banner, banner.img, ImageLoader.transparentSetting);
            // The banner travels on the view's tag, so this adapter can serve as the single click
            // listener for all rows.
            h.itemView.setTag(banner);
            h.itemView.setOnClickListener(this);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) h.banner.getLayoutParams();
            // Positions 0 and 1 get no top margin; every later row gets 8dp.
            lp.topMargin = ScreenUtils2.dpToPx(h.itemView.getContext(), position>1?8:0);

            // For example, a 1080px-wide screen at density 3 gives (1080 - 84) / 2 = 498px.
            int screenBannerWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(h.itemView.getContext(), 28)) /2;
            try {
                int bw = banner.w;
                int bh = banner.h;
                // With that 498px width and a 690x300 banner, the height is 498 * 300 / 690 =
                // 216px after integer division; w = 0 throws ArithmeticException, which the catch
                // handles.
                lp.height = (screenBannerWidth * bh / bw);
            } catch (Exception e) {
                // banner width may be zero; let the image size the row
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof GuessLivePopupEntity.GuessLiveBannerEntity) {
            GuessLivePopupEntity.GuessLiveBannerEntity banner = ((GuessLivePopupEntity.GuessLiveBannerEntity) tag);
            // Needing login and being signed out sends the user to the account dialog instead of
            // the URL; the banner is not opened afterwards.
            if (banner.needLogin && !AccountManager.isLoggedIn()) {
                AccountDialogActivity.open(v.getContext(), "足球世界杯");
            } else {
                ListUtils.openUrl(v.getContext(), banner.url, "足球世界杯");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new Holder(inflater.inflate(R.layout.layout_guess_world_cup_activity, parent, false));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView banner;

        public Holder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.iv_banner);

        }
    }
}
