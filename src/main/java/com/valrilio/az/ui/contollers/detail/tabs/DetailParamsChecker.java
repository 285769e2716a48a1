/*
 * Static checks on a DetailParamsModel: whether it carries a draft-tab flag or a usable trade
 * link, and whether it is a valid detail, meaning one with a detail object and neither of those.
 * Each method first yields to the Robust patch proxy and then dereferences the model, so callers
 * must pass a non-null model.
 */
package com.valrilio.az.ui.contollers.detail.tabs;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;

public class DetailParamsChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DetailParamsChecker() {
    }

    public static boolean isValidDetail(DetailParamsModel detailParamsModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailParamsModel}, null, changeQuickRedirect, true, 16548,
                new Class[]{DetailParamsModel.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false for a missing detail object, then for a draft tab or trade link;
        // hasTradeLink runs only when hasDraftTab is false.
        if (detailParamsModel.getDetailObject() == null) {
            return false;
        } else if (hasDraftTab(detailParamsModel) || hasTradeLink(detailParamsModel)) {
            return false;
        }
        return true;
    }

    public static boolean hasDraftTab(DetailParamsModel detailParamsModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailParamsModel}, null, changeQuickRedirect, true, 16546,
                new Class[]{DetailParamsModel.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A flag counts only where its holder exists; a null detail object or URL info contributes
        // false, so both being null gives false.
        boolean draftTab = detailParamsModel.getDetailObject() != null ? detailParamsModel.getDetailObject().draft_tab : false;
        boolean draftTabFromUrl = detailParamsModel.getDetailUrlInfo() != null ? detailParamsModel.getDetailUrlInfo().draft_tab : false;
        return draftTab || draftTabFromUrl;
    }

    public static boolean hasTradeLink(DetailParamsModel detailParamsModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailParamsModel}, null, changeQuickRedirect, true, 16547,
                new Class[]{DetailParamsModel.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DetailObject detailObject = detailParamsModel.getDetailObject();
        if (detailObject == null) {
            return false;
        }

        // page types 1 and 2 qualify
        boolean detailTypeOk = detailParamsModel.getDetailParam().getPageType() == 1
                || detailParamsModel.getDetailParam().getPageType() == 2;

        // TextUtils.isEmpty treats null and empty strings alike, so both names need at least one
        // character.
        boolean skuFillDatasOk = !TextUtils.isEmpty(detailParamsModel.getHostName()) && !TextUtils.isEmpty(detailParamsModel.getVisitName());

        // All three must hold: page type 3 with both names and a trade link still gives false.
        return detailTypeOk && skuFillDatasOk && detailObject.trade_link != null;
    }

}
