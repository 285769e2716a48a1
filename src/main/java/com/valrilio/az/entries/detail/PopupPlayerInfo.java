/*
 * Adapts a player entry to ICardDataImp: getId returns id, getName returns player_name_cn and
 * getUrl returns redirect_url, with all three fields public and set directly.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.count.ICardDataImp;

public class PopupPlayerInfo implements ICardDataImp {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;
    public String redirect_url;
    public String player_name_cn;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return player_name_cn;
    }

    @Override
    public String getUrl() {
        return redirect_url;
    }
}
