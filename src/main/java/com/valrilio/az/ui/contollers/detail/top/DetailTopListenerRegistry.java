/*
 * Declares how top-area listeners are managed: DetailInfo2 top listeners can be added and removed,
 * a DetailPresenter.OnLiveItemListener state callback and a DetailModel side listener can be
 * added, and one unregister method is provided. Only top listeners have a matching remove.
 */
package com.valrilio.az.ui.contollers.detail.top;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.DetailInfo2;
import com.valrilio.az.ui.contollers.detail.DetailModel;

public interface DetailTopListenerRegistry {
    void addTopListener(@NonNull DetailInfo2 listener);

    void addStateCallback(DetailPresenter.OnLiveItemListener callback);

    void removeTopListener(@NonNull DetailInfo2 listener);

    void addSideListener(@NonNull DetailModel listener);

    void unregister();
}
