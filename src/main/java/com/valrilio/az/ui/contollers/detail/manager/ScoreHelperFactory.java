/*
 * Chooses which score helper heads the detail page, from whether video data exists and from flags
 * on the params model and its detail object. Each choice is built with the containers from
 * DetailViewProvider and, except for the logo helper, the activity's download manager.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.score.DetailScoreController;
import com.valrilio.az.ui.contollers.detail.score.DetailTypeVideoScoreViewHelper;
import com.valrilio.az.ui.contollers.detail.score.GuessLiveVideoScoreViewHelper;
import com.valrilio.az.ui.contollers.detail.score.LogoViewHelper;
import com.valrilio.az.ui.contollers.detail.score.ScoreWebController;

public class ScoreHelperFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static-only class; it is never instantiated.
     */
    private ScoreHelperFactory() {
    }

    public static DetailScoreHelper createScoreHelper(@NonNull DetailActivity detailActivity, @NonNull DetailParamsModel paramsModel, @NonNull DetailViewProvider viewProvider, boolean hasVideoData) {
        // The boolean is passed to PatchProxy boxed as a Byte of 1 or 0. A supported result is
        // returned instead of building a helper.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailActivity, paramsModel, viewProvider, Byte.valueOf(hasVideoData ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15659, new Class[]{DetailActivity.class, DetailParamsModel.class, DetailViewProvider.class, Boolean.TYPE}, DetailScoreHelper.class);
        if (result.isSupported) {
            return (DetailScoreHelper) result.result;
        }
        // Checks are made in order and the first match wins: without video data, a logo helper;
        // for VPlayer live, the guess-live helper; then video detail type, then web detail type;
        // otherwise DetailScoreController. The last three checks read getDetailObject(), so it
        // must be non-null whenever hasVideoData is true and the page is not VPlayer live.
        return !hasVideoData ? new LogoViewHelper(detailActivity, viewProvider) :
                paramsModel.isVPlayerLive() ? new GuessLiveVideoScoreViewHelper(detailActivity, viewProvider.getHeaderContainer(), viewProvider.getTopContainer(), viewProvider.getBodyContainer(), viewProvider.getOverlayView(), paramsModel.getDetailParam(), paramsModel.getMatchId(), paramsModel.getDetailObject(), detailActivity.getDownloadManager())
                        : paramsModel.getDetailObject().isVideoDetailType() ? new DetailTypeVideoScoreViewHelper(detailActivity, viewProvider.getHeaderContainer(), viewProvider.getTopContainer(), viewProvider.getBodyContainer(), viewProvider.getOverlayView(), viewProvider.getFlowLayout(), paramsModel, detailActivity.getDownloadManager())
                        : paramsModel.getDetailObject().isWebDetailType() ? new ScoreWebController(detailActivity, viewProvider.getOverlayView(), viewProvider.getHeaderContainer(), viewProvider.getTopContainer(), viewProvider.getBodyContainer(), paramsModel.getDetailParam(), detailActivity.getDownloadManager(), viewProvider.getFlowLayout())
                                : new DetailScoreController(detailActivity, viewProvider, detailActivity.getDownloadManager());
    }
}
