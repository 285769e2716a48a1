package com.valrilio.az.ui.views;

import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.entries.live.LiveItem;

/** A page holding a match header; it supplies the live scores of its matches by match id. */
public interface MatchHeaderHost {
    ArrayMap2<String, LiveItem> getLiveItemMap();
}
