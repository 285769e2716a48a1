/*
 * Gives live-view code its orientation, root view, a non-null Handler, host Activity and room id.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

public interface LiveHost {

    boolean isLandscape();

    View getRootView();

    @NonNull
    Handler getHandler();

    Activity getActivity2();

    String getRoomId();
}
