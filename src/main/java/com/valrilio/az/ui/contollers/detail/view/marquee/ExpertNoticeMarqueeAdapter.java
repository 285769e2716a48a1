/*
 * Turns expert notices into PlacardMarqueeLayout items and chains them into a sequence. Every
 * layout created here shares animEndListener, which calls showNext on the stored marquee when that
 * layout's scroll and hold finish. The marquee must be passed to a(MarqueeView) before any item's
 * animation ends, so that marqueeView is set. setListeners must be called before items are built,
 * because each layout takes the listeners when it is created.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import android.content.Context;
import android.view.View;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.b_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class ExpertNoticeMarqueeAdapter extends b_2<PlacardMarqueeLayout, ExpertNoticeInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View.OnClickListener clickListener;
    private HtmlView.OnLinkClickListener linkListener;
    private boolean nightMode;
    private MarqueeView marqueeView;
    /**
     * Shared by all layouts this adapter creates. It fires only after a full scroll-and-hold run,
     * since cancelled runs have their listeners removed first.
     */
    PlacardMarqueeLayout.AnimEndListener animEndListener = new PlacardMarqueeLayout.AnimEndListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimEnd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17614, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            marqueeView.showNext();
        }
    };

    public ExpertNoticeMarqueeAdapter(Context context) {
        super(context);
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    @Override
    public void a(MarqueeView marqueeView) {
        if (PatchProxy.proxy(new Object[]{marqueeView}, this, changeQuickRedirect, false, 17613, new Class[]{MarqueeView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.a(marqueeView);
        this.marqueeView = marqueeView;
    }

    @Override
    public PlacardMarqueeLayout a(ExpertNoticeInfo item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17612, new Class[]{ExpertNoticeInfo.class}, PlacardMarqueeLayout.class);
        if (result.isSupported) {
            return (PlacardMarqueeLayout) result.result;
        }
        PlacardMarqueeLayout marqueeLayout = new PlacardMarqueeLayout(a_4);
        marqueeLayout.setContent(item.getText());
        marqueeLayout.setOnAnimListener(animEndListener);
        // When a().size() is 1, the layout loops its text as a TextView marquee. Any other size
        // makes it scroll once, hold, and then advance through animEndListener.
        marqueeLayout.setMarqueeForever(a().size() == 1);
        // The listeners are read from the fields at this moment, so a later setListeners call does
        // not reach layouts already built.
        marqueeLayout.setOnContentClickListener(clickListener, linkListener, item);
        return marqueeLayout;
    }

    public void setListeners(View.OnClickListener clickListener, HtmlView.OnLinkClickListener linkListener) {
        this.clickListener = clickListener;
        this.linkListener = linkListener;
    }


}
