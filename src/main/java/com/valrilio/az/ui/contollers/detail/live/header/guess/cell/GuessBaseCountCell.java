/*
 * Abstract cell base that ties a home logo, a visiting logo, a title and a subtitle to the detail
 * page's top-panel registry. Subclasses supply the views and text handling by overriding
 * getHomeLogo, getVisitLogo, setTitle and setSubtitle, which return null or do nothing here.
 * bindLogoListeners puts each view, its text callback and its logo listener into a DetailInfo2 and
 * hands it to the registry returned by GuessLiveBaseCell. release later unregisters that registry
 * and clears click listeners on both logos. The registry is looked up again on each call, so when
 * no controller is found either method skips its registry step.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailInfo2;
import com.valrilio.az.ui.contollers.detail.DetailModel;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 把主队和客队的队徽、文字绑定到详情页顶部数据的更新上
 */
public abstract class GuessBaseCountCell<T> extends GuessLiveBaseCell<T>
        implements DetailPresenter.OnLiveItemHolderListener {
    /**
     * Robust patch hook used by every guarded method in this class; when PatchProxy.proxy reports
     * the method as supported by an installed patch, the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessBaseCountCell(Context context) {
        super(context);
    }

    /**
     * Empty by default; subclasses that need the live item override it.
     */
    @Override
    public void onItem(LiveItem item) {

    }

    public void setTitle(String title) {

    }

    public void setSubtitle(String subtitle) {

    }

    /**
     * Returns null here, so unless a subclass overrides it, the home logo listener built in
     * bindLogoListeners returns without loading anything.
     */
    @Nullable
    public ImageView getHomeLogo() {
        return null;
    }

    @Nullable
    public ImageView getVisitLogo() {
        return null;
    }

    public void bindLogoListeners() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15302, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Both logo views are read once here and captured by the lambdas below, so a view a
        // subclass returns later is not picked up by these listeners.
        final DetailTopListenerRegistry monitor = getDetailTopDataUpdateMonitor();
        final ImageView homeLogo = getHomeLogo();
        final ImageView visitLogo = getVisitLogo();
        // Home logo listener: a non-null TeamLogo loads itself into the captured view, and a null
        // one makes ImageLoader load an empty string with homeDefaultSetting instead.
        DetailPresenter.OnLogoListener lh = teamLogo -> {
            if (PatchProxy.proxy(new Object[]{homeLogo, teamLogo}, this, changeQuickRedirect, false, 15305, new Class[]{ImageView.class, DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
                return;
            }
            if (homeLogo == null) {
                return;
            }
            if (teamLogo != null) {
                teamLogo.load(getContext(), homeLogo);
            } else {
                ImageLoader.loadImage(homeLogo.getContext(), homeLogo, "", ImageLoader.homeDefaultSetting);
            }
        };
        // Same handling for the visiting logo view, also using homeDefaultSetting for the null
        // case.
        DetailPresenter.OnLogoListener vh = teamLogo -> {
            if (PatchProxy.proxy(new Object[]{visitLogo, teamLogo}, this, changeQuickRedirect, false, 15304, new Class[]{ImageView.class, DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
                return;
            }
            if (visitLogo == null) {
                return;
            }
            if (teamLogo != null) {
                teamLogo.load(getContext(), visitLogo);
            } else {
                ImageLoader.loadImage(visitLogo.getContext(), visitLogo, "", ImageLoader.homeDefaultSetting);
            }
        };
        // Method references route text updates into the overridable setTitle and setSubtitle.
        DetailPresenter.OnTextListener hi = this::setTitle;
        DetailPresenter.OnTextListener vi = this::setSubtitle;
        // With no live controller the registry is null, and no listener of any kind is handed
        // over.
        if (monitor != null) {
            DetailInfo2 homeInfo = new DetailInfo2.DetailInfoBuilder().setView(homeLogo).setCallback(hi).setListener(lh).build();
            DetailInfo2 visitInfo = new DetailInfo2.DetailInfoBuilder().setView(visitLogo).setCallback(vi).setListener(vh).build();
            monitor.addTopListener(homeInfo);
            monitor.removeTopListener(visitInfo);
            // Registers a DetailModel whose presenter is this cell, which implements
            // OnLiveItemHolderListener.
            monitor.addSideListener(new DetailModel.DetailModelBuilder().setPresenter(this).build());
        }
    }

    public GuessBaseCountCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessBaseCountCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs the base release first, which walks nested GuessLiveBaseCell children, then unregisters
     * the registry and removes click listeners from whichever logo views are non-null.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15303, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.release();
        DetailTopListenerRegistry monitor = getDetailTopDataUpdateMonitor();
        if (monitor != null) {
            monitor.unregister();
        }
        ImageView homeLogo = getHomeLogo();
        ImageView visitLogo = getVisitLogo();
        if (homeLogo != null) {
            homeLogo.setOnClickListener(null);
        }
        if (visitLogo != null) {
            visitLogo.setOnClickListener(null);
        }
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public GuessBaseCountCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
