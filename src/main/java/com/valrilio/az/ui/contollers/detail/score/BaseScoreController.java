/*
 * Abstract base for score controllers that passes the activity, controller view, grid and
 * container up to ScoreLayoutController and gives subclasses empty hideLoading and
 * onActivityDestroy hooks marked CallSuper, so overrides must call them.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

public abstract class BaseScoreController extends ScoreLayoutController {

    public BaseScoreController(Activity activity, View controller, ViewGroup grid, ViewGroup container,
                        AdapterFlowLayout filter) {
        super(activity, controller, grid, container);
    }

    @CallSuper
    @Override
    public void hideLoading() {

    }

    @CallSuper
    @Override
    public void onActivityDestroy() {

    }
}
