/*
 * Section item built when the item id is "expert", holding recommendation entries in a list that
 * starts empty; verify always accepts it.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.guess.GuessNewEntry;

import java.util.ArrayList;
import java.util.List;

public class GuessLiveSchemeBean extends BaseGuessLiveItemBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> data = new ArrayList<>();

    @Override
    public boolean verify() {
        return true;
    }
}
