/*
 * Shows one banner image whose height follows the image's aspect ratio at screen width, and opens
 * the banner's link on tap. init2 inflates the layout, and it must run before render, setUp,
 * isBannerShown or clickIfShown, which all use the banner view it finds. render, called directly
 * or through setUp, sizes and loads the image and stores the link. onClick, reached by a tap or by
 * clickIfShown, first offers the link to an optional ClickListener, then tries an in-app page,
 * then a web page, passing pageName with it. Most methods first let PatchProxy take the call and
 * return its result when it reports the call as supported.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

public class EpLiveBannerView extends BaseViewCell<GuessLivePopupEntity.GuessLiveBannerEntity> implements View.OnClickListener {

    /**
     * Shared by all instances and handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ClickListener {
        /**
         * Returns true when it has handled the link itself, which stops onClick from opening any
         * page.
         */
        boolean onUrlClick(@NonNull String url);
    }

    /**
     * Label passed along with the link when a page is opened; setModel replaces this default.
     */
    private String pageName = "综合内页_聊天室";
    private ImageView bannerView;
    private String url;
    private ClickListener clickListener;

    public EpLiveBannerView(@NonNull Context context) {
        super(context);
    }

    public EpLiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpLiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Margins are in dp and are summed before a single conversion. For example, on a 1080 px
     * screen at 3 px per dp, margins of 12 and 12 give 1080 - 72 = 1008, and an image of 750 by
     * 200 then gives a height of 1008 * 200 / 750 = 268 after integer division. A null entity
     * hides the banner and returns (0, 0). The returned pair holds the layout params' width as it
     * stands and the height just set. changePic selects the loader call that uses the transparent
     * setting.
     */
    public Pair<Integer, Integer> render(GuessLivePopupEntity.GuessLiveBannerEntity entity, int marginLeft, int marginRight, boolean changePic) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, marginLeft, marginRight, new Byte(changePic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18167, new Class[]{GuessLivePopupEntity.GuessLiveBannerEntity.class, int.class, int.class, boolean.class}, Pair.class);
        if (proxy.isSupported) {
            return (Pair<Integer, Integer>) proxy.result;
        }
        if (entity == null) {
            bannerView.setVisibility(GONE);
            return new Pair<>(0, 0);
        }
        bannerView.setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        int width = ScreenUtils2.getScreenWidth();
        int margin = marginLeft + marginRight;
        if (margin > 0) {
            width -= ScreenUtils2.dpToPx(getContext(), margin);
        }
        // A zero or negative image width would make the division fail or go negative, so it yields
        // a height of 0 instead.
        if (entity.w > 0) {
            layoutParams.height = width * entity.h / entity.w;
        } else {
            layoutParams.height = 0;
        }
        // Stored for onClick; if it is empty, a tap opens nothing.
        this.url = entity.url;
        if (changePic) {
            ImageLoader.loadImage(bannerView.getContext(), bannerView, entity.img, ImageLoader.transparentSetting);
        } else {
            ImageLoader.loadImage(bannerView, entity.img);
        }
        return new Pair<>(layoutParams.width, layoutParams.height);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_live_banner, this);
        bannerView = findViewById(R.id.iv_banner);
        bannerView.setOnClickListener(this);
    }


    public boolean isBannerShown() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18169, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return bannerView.getVisibility() == VISIBLE;
    }

    public void clickIfShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // performClick runs onClick, so a programmatic click follows the same order as a tap:
        // listener, then local page, then web page.
        if (isBannerShown()) {
            bannerView.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18168, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is asked only when a link exists; if it is absent or returns false, the
        // default routing below runs.
        if (clickListener != null && !TextUtils.isEmpty(url) && clickListener.onUrlClick(url)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // When openLocalPage returns false, no in-app page took the link, so it falls back to
            // the web activity.
            if (!WebToAppPage.openLocalPage(getContext(), url, pageName)) {
                WebActivity.open(getContext(), url, pageName);
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setModel(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setUp(GuessLivePopupEntity.GuessLiveBannerEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 18166, new Class[]{GuessLivePopupEntity.GuessLiveBannerEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes no margins, so the image spans the full screen width.
        render(entity, 0, 0, false);
    }
}
