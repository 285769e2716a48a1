/*
 * Variant of DataNewsFragment that is created from a list url alone, with an empty label, and
 * whose news clicks send no report.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.live.NewsInfoItem;

public class NBACoachDataNewsFragment extends DataNewsFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores the url, and an empty label, under the intent_url and intent_label argument keys.
     */
    public static NBACoachDataNewsFragment newInstanceWithUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 8991, new Class[]{String.class}, NBACoachDataNewsFragment.class);
        if (result.isSupported) {
            return (NBACoachDataNewsFragment) result.result;
        }
        NBACoachDataNewsFragment fragment = new NBACoachDataNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_url", url);
        bundle.putString("intent_label", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This override is empty, so clicks on news items in this fragment send no click report.
     */
    @Override
    public void reportNewsClick(NewsInfoItem newsInfo) {
    }
}
