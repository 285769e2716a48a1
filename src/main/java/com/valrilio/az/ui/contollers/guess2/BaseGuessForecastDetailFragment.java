/*
 * Holds the argument key constants for the forecast detail screen. Both static entry points
 * resolve to GuessForecastDetailFragmentV2: one returns that class, and the other forwards its
 * four arguments to that class's newInstance. Callers only see the base type.
 */
package com.valrilio.az.ui.contollers.guess2;

import androidx.fragment.app.Fragment;

import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;

public class BaseGuessForecastDetailFragment extends DetailBaseFragment {
    public static final String FROM_KEY = "from";
    public static final String MATCH_ID_KEY = "match_id";
    public static final String HAS_LIVE_KEY = "has_live";
    public static final String DIRECT_ATTACH_DETAIL_ACTIVITY_KEY = "direct_attach_detail_activity";
    public static final String SHOW_BANNER_KEY = "show_banner";
    public static final String FROM_CHAT_ROOM_KEY = "from_chat_room";

    public static Class<? extends Fragment> getDetailFragmentClass() {
        return GuessForecastDetailFragmentV2.class;
    }

    public static BaseGuessForecastDetailFragment newInstance(String matchId, String hasLive, boolean showBanner, boolean fromChatRoom) {
        return GuessForecastDetailFragmentV2.newInstance(matchId, hasLive, showBanner, fromChatRoom);
    }
}
