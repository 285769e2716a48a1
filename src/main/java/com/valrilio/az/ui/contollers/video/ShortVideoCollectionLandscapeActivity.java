/*
 * A landscape variant of the portrait collection screen: it reports itself as locked and turns on
 * left-swipe after the base screen is created. Everything else comes from the portrait activity.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 短视频集合横屏页面
 */

public class ShortVideoCollectionLandscapeActivity extends ShortVideoCollectionPortraitActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean locked() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 26290,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Called after super.onCreate so the base setup has already finished.
        setLiftSwipeEnabled(true);
    }
}
