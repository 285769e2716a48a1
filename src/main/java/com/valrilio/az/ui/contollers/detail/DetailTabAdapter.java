/*
 * Builds the ordered tab list for a match detail screen. Each add method packs match data into a
 * Bundle under the keys its target fragment reads, picks a fragment class from the data-tab type,
 * remote config, a feature flag or a boolean argument, and appends a TabItem through addPage to
 * the inherited tabs list. Most methods first call isNewTab, so a second request with a title
 * already present adds nothing, while addWebPage replaces the existing entry instead. Tab order is
 * the order of the add calls, because every page is appended at the end of the shared list.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.entries.config.Guess;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.detail.CommentUp;
import com.valrilio.az.entries.detail.DetailDataTab;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.ui.contollers.common.BaseTabAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.DataGroupForDetailFragment;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragmentNew;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragmentOld;
import com.valrilio.az.ui.contollers.detail.condition.FootballConditionFragment;
import com.valrilio.az.ui.contollers.detail.condition.NBAConditionFragment;
import com.valrilio.az.ui.contollers.detail.count.OlympicDetailDataFragment;
import com.valrilio.az.ui.contollers.detail.count.dota.DoTaDataHomeFragment;
import com.valrilio.az.ui.contollers.detail.count.football.FootballTotalCountFragment;
import com.valrilio.az.ui.contollers.detail.count.football.NewFootballTotalCountFragment;
import com.valrilio.az.ui.contollers.detail.count.football.ShouFaFragment;
import com.valrilio.az.ui.contollers.detail.count.game.GameDataHomeFragment;
import com.valrilio.az.ui.contollers.detail.count.game.lol.LOLShoufaFragment;
import com.valrilio.az.ui.contollers.detail.count.kog.KOGHomeDataFragment;
import com.valrilio.az.ui.contollers.detail.count.nba.NBATotalCountFragment;
import com.valrilio.az.ui.contollers.detail.drawlots.DrawTabFragment;
import com.valrilio.az.ui.contollers.detail.hero.lol.LOLHeroHomeFragment;
import com.valrilio.az.ui.contollers.detail.live.TextLiveFragment;
import com.valrilio.az.ui.contollers.guess2.BaseGuessForecastDetailFragment;
import com.valrilio.az.ui.contollers.guess2.DetailEpFragment;
import com.valrilio.az.ui.contollers.guess2.GuessForecastBasketballDetailFragment;
import com.valrilio.az.ui.contollers.guess2.GuessMemberDataFragment;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own beyond the inherited tabs list, and the tab title acts as the identity
 * of a page for duplicate checks.
 */
public class DetailTabAdapter extends BaseTabAdapter {

    /**
     * Bundle keys shared with the fragments that read them: addChatRoomTab fills the two team
     * keys, the count tabs fill dataUrlKey, and the count, shou-fa and text-live tabs fill
     * dataDomainKey.
     */
    public static final String homeTeamKey = "intent_string_home_team";
    public static final String visitTeamKey = "intent_string_visit_team";
    public static final String dataUrlKey = "intent_string_data_url";
    public static final String dataDomainKey = "intent_string_data_domin";

    /**
     * Passes the initial tab list and pager straight to the base adapter; the add methods below
     * then modify that same list.
     */
    public DetailTabAdapter(FragmentManager fragmentManager, List<BaseTabAdapter.TabItem> tabs, IndicatorViewPager viewPager) {
        super(fragmentManager, tabs, viewPager);
    }

    /**
     * Appends with no duplicate check, so any caller that must avoid two tabs with the same title
     * has to test isNewTab first, as most methods here do.
     */
    public void addPage(String title, Class<? extends Fragment> clazz, Bundle arguments) {
        tabs.add(new TabItem(title, clazz, arguments));
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing; on a list of three tabs, index
     * 3 or -1 gives null and index 2 gives the last title.
     */
    public String titleAt(int index) {
        if (index >= 0 && index < tabs.size()){
            return tabs.get(index).title;
        }
        return null;
    }

    /**
     * Stores the DetailParam under intent_detailparam_detailparam, the same key the detail
     * fragments in this class read, and does not check whether the title already exists.
     */
    public void addPageWithParam(String title, Class<? extends Fragment> clazz, DetailParam param, String key) {
        Bundle b = new Bundle();
        b.putSerializable("intent_detailparam_detailparam", param);
        this.addPage(title, clazz, b);
    }

    /**
     * Attaches the given html to the web parameter and leaves the refresh and new-activity
     * settings at their defaults, unlike the web tabs built in addOlympicOrWebTab and addDataTabs.
     */
    public void addWebTab(String title, String matchUrl, String html) {
        WebParameter param = new WebParameter(matchUrl);
        param.setHtml(html);
        Bundle b = new Bundle();
        b.putSerializable("web_parameter", param);
        this.addPage(title, WebFragment.class, b);

    }

    /**
     * Thin wrapper over addPageWithParam, so it also skips the duplicate-title check.
     */
    public void addDetailPage(String title, Class<? extends Fragment> clazz, DetailParam param) {
        this.addPageWithParam(title, clazz, param, "-1");

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * A title counts as new when the inherited indexOfTitle returns a negative index for it.
     */
    private boolean isNewTab(String title) {
        return this.indexOfTitle(title) < 0;
    }

    /**
     * Adds nothing when dataTabs is null or its type is neither web nor olympic. A web type with
     * an empty web_url also adds nothing, because it fails the first test and then does not match
     * olympic. This method does not check for duplicate titles.
     */
    public void addOlympicOrWebTab(String title, DetailDataTab dataTabs, String matchId, String date,
                                   String domain) {
        if (dataTabs != null && TextUtils.equals(dataTabs.type, "web") && !TextUtils.isEmpty(dataTabs.web_url)) {
            WebParameter param = new WebParameter(dataTabs.web_url);
            // The embedded page gets no pull-to-refresh and is set to open links in a new
            // activity.
            param.setSupportRefresh(false);
            param.setOpenNewActivity(true);
            Bundle b = new Bundle();
            b.putSerializable("web_parameter", param);
            addPage(title, WebFragment.class, b);
        } else if (dataTabs != null && TextUtils.equals(dataTabs.type, "olympic")) {
            Bundle b = new Bundle();
            b.putString("match_id", matchId);
            b.putString("match_date", date);
            b.putString("match_domain", domain);
            addPage(title, OlympicDetailDataFragment.class, b);
        }
    }

    /**
     * Adds a rating page with no duplicate-title check, so calling it twice yields two tabs.
     */
    public void addRatingTab(String title, String matchId, DetailParam param) {
        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        bundle.putSerializable("detail_param", param);
        this.addPage(title, RatingTabFragment.class, bundle);
    }

    /**
     * Adds a page only when the title is new and the data-tab type is lol; any other type, or a
     * null dataTabs, leaves the list unchanged.
     */
    public void addLolHeroTab(String title, String url, boolean isGame, String matchId, String matchDate, String domain, DetailDataTab dataTabs) {
        if (!isNewTab(title)) {
            return;
        }
        if (dataTabs != null && TextUtils.equals(dataTabs.type, "lol")) {
            Bundle b = new Bundle();
            b.putString("intent_string_match_id", matchId);
            b.putString("intent_string_match_date", matchDate);
            b.putString("INTENT_STRING_DOMAIN", domain);
            addPage(title, LOLHeroHomeFragment.class, b);
        }
    }

    /**
     * Chooses the page in this order: a dota2 type, then kings_honour, then the isGame flag, then
     * a web page as the fallback. For example, a lol type with isGame true gives
     * GameDataHomeFragment, and a null dataTabs with isGame false gives a WebFragment for url.
     */
    public void addDataTabs(String title, String url, boolean isGame, String matchId, String matchDate, String domain,
                            DetailDataTab dataTabs) {
        if (!isNewTab(title)) {
            return;
        }
        if (dataTabs != null && TextUtils.equals(dataTabs.type, "dota2")) {
            Bundle b = new Bundle();
            b.putString("intent_string_match_id", matchId);
            b.putString("intent_string_match_date", matchDate);
            b.putString("INTENT_STRING_DOMAIN", domain);
            addPage(title, DoTaDataHomeFragment.class, b);
        } else if (dataTabs != null && TextUtils.equals(dataTabs.type, "kings_honour")) {
            Bundle b = new Bundle();
            b.putString("intent_string_match_id", matchId);
            b.putString("intent_string_match_date", matchDate);
            b.putString("INTENT_STRING_DOMAIN", domain);
            addPage(title, KOGHomeDataFragment.class, b);
        } else if (isGame) {
            Bundle b = new Bundle();
            b.putString("intent_string_match_id", matchId);
            b.putString("intent_string_match_date", matchDate);
            b.putString("INTENT_STRING_DOMAIN", domain);
            addPage(title, GameDataHomeFragment.class, b);
        } else {
            // Fallback for non-game matches; the url argument is only used on this branch.
            WebParameter param = new WebParameter(url);
            param.setSupportRefresh(false);
            param.setOpenNewActivity(true);
            Bundle b = new Bundle();
            b.putSerializable("web_parameter", param);
            addPage(title, WebFragment.class, b);
        }
    }

    /**
     * Like addLolHeroTab, it acts only for the lol type, and it also passes both team names for
     * the line-up page.
     */
    public void addLolShoufaTab(String title, String url, boolean isGame, String matchId, String matchDate, String domain,
                                DetailDataTab dataTabs, String team1Name, String team2Name) {
        if (!isNewTab(title)) {
            return;
        }
        if (dataTabs != null && TextUtils.equals(dataTabs.type, "lol")) {
            Bundle b = new Bundle();
            b.putString("intent_string_match_id", matchId);
            b.putString("intent_string_match_date", matchDate);
            b.putString("INTENT_STRING_DOMAIN", domain);
            b.putString("INTENT_STRING_HOME", team1Name);
            b.putString("INTENT_STRING_VISIT", team2Name);
            addPage(title, LOLShoufaFragment.class, b);
        }
    }

    /**
     * The two booleans are stored with putSerializable, so each is kept as a boxed Boolean under
     * its key.
     */
    public void addTextLiveTab(String title, long time, String matchId, boolean isBasketball, String domain,
                               boolean isTextType, DetailParam param) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        b.putLong("intent_long_matchTime", time);
        b.putString("intent_string_matchid", matchId);
        b.putSerializable("intent_boolean_isBaseketball", isBasketball);
        b.putSerializable("intent_boolean_video_detail_type", isTextType);
        b.putSerializable("intent_detailparam_detailparam", param);
        b.putString(dataDomainKey, domain);
        // Hands addPage a new Bundle built from b rather than b itself.
        addPage(title, TextLiveFragment.class, new Bundle(b));
    }

    /**
     * When a league data list is present, the title argument and all match fields are ignored and
     * a league tab is added under the localized detail_tab_transaction string; otherwise an NBA
     * count tab is added with the given title. Each branch does its own duplicate-title check.
     */
    public void addNbaCountTabOrList(String title, String matchDate, String team1Id, String team2Id, long matchTime,
                                     String matchId, String matchName, String liveId, String iconurl1, String iconurl2,
                                     int type, String matchUrl, String domain, DataLeague.DataLeagueList dataList) {
        if (dataList != null) {
            addDataLeagueTab(App.getContext().getString(R.string.detail_tab_transaction), dataList);
        } else {
            addNbaCountTab(title, matchDate, team1Id, team2Id, matchTime, matchId, matchName, liveId, iconurl1, iconurl2, type, matchUrl, domain);
        }
    }

    /**
     * The team ids are stored under the keys named team1name and team2name, and liveId under
     * intent_string_labels, because those are the keys the count fragment reads. The match type
     * goes in as an int.
     */
    public void addNbaCountTab(String title, String matchDate, String team1Id, String team2Id, long matchTime,
                               String matchId, String matchName, String liveId, String iconurl1, String iconurl2,
                               int type, String matchUrl, String domain) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("intent_string_matchdate", matchDate);
        b.putString("intent_string_team1name", team1Id);
        b.putString("intent_string_team2name", team2Id);
        b.putLong("intent_long_matchTime", matchTime);
        b.putString("intent_String_matchId", matchId);
        b.putString("intent_String_match", matchName);
        b.putString("intent_string_labels", liveId);
        b.putString("intent_string_team1logo", iconurl1);
        b.putString("intent_string_team2logo", iconurl2);
        b.putInt("intent_string_matchType", type);
        b.putString(dataUrlKey, matchUrl);
        b.putString(dataDomainKey, domain);
        addPage(title, NBATotalCountFragment.class, b);
    }

    /**
     * The whole league list travels as a single Serializable under data_league_list.
     */
    public void addDataLeagueTab(String title, DataLeague.DataLeagueList dataLeagueLists) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_league_list", dataLeagueLists);
        addPage(title, DataGroupForDetailFragment.class, bundle);
    }

    /**
     * The same DetailParam decides the fragment class through
     * NewsBaseFragment.getContentFragmentClass and is also passed to that fragment, so the class
     * and its arguments always agree.
     */
    public void addNewsTab(String title, String matchDate, String matchId, String domain, String dataLabels) {
        if (!isNewTab(title)) {
            return;
        }

        Bundle b = new Bundle();
        DetailParam param = new DetailParam(matchDate, matchId, domain, "zhanbao", dataLabels);
        b.putSerializable("intent_detailparam_detailparam", param);
        addPage(title, NewsBaseFragment.getContentFragmentClass(param), b);
    }

    /**
     * Differs from addLiveTab only in the type string given to DetailParam; both open
     * ContentFragment2, which tells the two apart by that field.
     */
    public void addContentTab(String title, String matchDate, String matchId, String domain, String dataLabels) {
        if (!isNewTab(title)) {
            return;
        }

        Bundle b = new Bundle();
        DetailParam param = new DetailParam(matchDate, matchId, domain, "jijin", dataLabels);
        b.putSerializable("intent_detailparam_detailparam", param);
        addPage(title, ContentFragment2.class, b);
    }

    public void addLiveTab(String title, String matchDate, String matchId, String domain, String dataLabels) {
        if (!isNewTab(title)) {
            return;
        }

        Bundle b = new Bundle();
        DetailParam param = new DetailParam(matchDate, matchId, domain, "luxiang", dataLabels);
        b.putSerializable("intent_detailparam_detailparam", param);
        addPage(title, ContentFragment2.class, b);
    }

    /**
     * The domain argument is not passed on; DetailParam receives an empty string in its place, and
     * addFootballConditionTab does the same.
     */
    public void addNbaConditionTab(String title, String matchDate, String matchId, String domain, String dataLabels) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        DetailParam param = new DetailParam(matchDate, matchId, "", "saikuang", dataLabels);
        b.putSerializable("intent_detailparam_detailparam", param);
        addPage(title, NBAConditionFragment.class, b);
    }

    public void addFootballConditionTab(String title, String matchDate, String matchId, String domain, String dataLabels) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        DetailParam param = new DetailParam(matchDate, matchId, "", "saikuang", dataLabels);
        b.putSerializable("intent_detailparam_detailparam", param);
        addPage(title, FootballConditionFragment.class, b);
    }

    /**
     * Unlike the NBA count tab, this one stores team names and team ids under separate keys.
     */
    public void addShouFaTab(String title, String matchDate, String team1Name, String team2Name, String team1Id, String team2Id,
                             long matchTime, String matchId, String matchName, String labels,
                             String domain) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("intent_string_matchdate", matchDate);
        b.putString("intent_string_team1name", team1Name);
        b.putString("intent_string_team2name", team2Name);
        b.putString("intent_string_team1id", team1Id);
        b.putString("intent_string_team2id", team2Id);
        b.putLong("intent_long_matchTime", matchTime);
        b.putString("intent_String_matchId", matchId);
        b.putString("intent_String_match", matchName);
        b.putString(dataDomainKey, domain);
        addPage(title, ShouFaFragment.class, b);
    }

    /**
     * Same branching as addNbaCountTabOrList: a non-null league list replaces the football count
     * tab with a league tab under the localized title.
     */
    public void addFootballTotalCountTabOrList(String title, String matchDate, String team1Name, String team2Name,
                                               String team1Id, String team2Id, long matchTime, String matchId, String matchName,
                                               String labels, String matchUrl, String domain, boolean newFootballTab,
                                               DataLeague.DataLeagueList dataList) {
        if (dataList != null) {
            addDataLeagueTab(App.getContext().getString(R.string.detail_tab_transaction), dataList);
        } else {
            addFootballTotalCountTab(title, matchDate, team1Name, team2Name, team1Id, team2Id, matchTime, matchId, matchName, labels, matchUrl, domain, newFootballTab);
        }
    }

    public void addFootballTotalCountTab(String title, String matchDate, String team1Name, String team2Name,
                                         String team1Id, String team2Id, long matchTime, String matchId, String matchName,
                                         String labels, String matchUrl, String domain, boolean newFootballTab) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("intent_string_matchdate", matchDate);
        b.putString("intent_string_team1name", team1Name);
        b.putString("intent_string_team2name", team2Name);
        b.putString("intent_string_team1id", team1Id);
        b.putString("intent_string_team2id", team2Id);
        b.putLong("intent_long_matchTime", matchTime);
        b.putString("intent_String_matchId", matchId);
        b.putString("intent_String_match", matchName);
        b.putString(dataUrlKey, matchUrl);
        b.putString(dataDomainKey, domain);
        // newFootballTab picks between the two football count fragments, and both receive the same
        // bundle.
        addPage(title, newFootballTab ? NewFootballTotalCountFragment.class : FootballTotalCountFragment.class, b);
    }

    /**
     * Requires a new title and hasOdds. When the remote switch is on, the tab is added only if
     * hasLocked is true; when it is off, hasLocked has no effect. For example, switch on with
     * hasLocked false adds nothing.
     */
    public void addGuessForecastTab(String title, String matchId, boolean hasOdds, boolean hasLocked) {
        if (isNewTab(title) && hasOdds) {
            if (VendorUtils.isRemoteSwitchOn() && !hasLocked) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("match_id", matchId);
            bundle.putBoolean("direct_attach_detail_activity", true);
            addPage(title, BaseGuessForecastDetailFragment.getDetailFragmentClass(), bundle);
        }
    }

    public void addGuessMemberTab(String title, String matchId, boolean hasData) {
        if (isNewTab(title) && hasData) {
            Bundle bundle = new Bundle();
            bundle.putString("match_id", matchId);
            addPage(title, GuessMemberDataFragment.class, bundle);
        }
    }

    /**
     * Applies the same gating as addGuessForecastTab and also sets unlock to true in the
     * arguments.
     */
    public void addGuessBasketballTab(String title, String matchId, boolean hasOdds, boolean hasLocked) {
        if (isNewTab(title) && hasOdds) {
            if (VendorUtils.isRemoteSwitchOn() && !hasLocked) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("match_id", matchId);
            bundle.putBoolean("unlock", true);
            bundle.putBoolean("direct_attach_detail_activity", true);
            addPage(title, GuessForecastBasketballDetailFragment.class, bundle);
        }
    }

    /**
     * param must be non-null because its discuss key is read before any null check, and an empty
     * key means no tab. The room list is attached only when it is not null.
     */
    public void addDiscussTab(String title, ArrayList<DiscussRoom> rooms, boolean disable_step, DetailParam param, CommentUp commentUp) {
        if (!isNewTab(title)) {
            return;
        }
        if (TextUtils.isEmpty(param.getDiscussKey())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_disable_step", disable_step);
        bundle.putSerializable("intent_detailparam_detailparam", param);
        bundle.putSerializable("intent_comment_up", commentUp);
        if (rooms != null) {
            bundle.putParcelableArrayList("intent_parcelable_discussroom", rooms);
        }
        addPage(title, DiscussFragment2.class, bundle);
    }

    /**
     * Collects the room list and discussion key, gates on them, works out the pre-selected room,
     * and then builds the chat page. dataInfo must be non-null because its rooms are read on the
     * first line.
     */
    public void addChatRoomTab(String title, DetailUrlInfo urlInfo, DetailObject dataInfo, PersonalRoom room,
                               DetailParam param, String team1Name, String team2Name) {
        ArrayList<DiscussRoom> rooms = dataInfo.rooms;
        String discussKey = param != null ? param.getDiscussKey() : null;
        // When dataInfo has no rooms and the URL info carries room data, both the rooms and the
        // discussion key come from the URL info, overriding the key from param.
        if (CollectionUtils.isEmpty(rooms) && urlInfo != null && urlInfo.rooms_data != null) {
            discussKey = urlInfo.rooms_data.pinglun;
            rooms = urlInfo.rooms_data.rooms;
        }
        if (!isNewTab(title) || TextUtils.isEmpty(discussKey)) {
            return;
        }
        // For a param whose type is not 0, a chat tab is added only when at least one room is
        // known.
        if (param != null && param.getType() != 0 && CollectionUtils.isEmpty(rooms)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_detailparam_detailparam", param);

        bundle.putString(homeTeamKey, team1Name);
        bundle.putString(visitTeamKey, team2Name);
        // 用户当前选中房间的判断
        if (room != null) {
            // roomId starts as the selected room and is cleared when a room list exists but
            // contains no room with that id. If the list is null, the selection is kept unchecked.
            // An empty roomId leaves count at 0; for example, rooms a and b with c selected give
            // count 0 and an empty roomId.
            int count = 0;
            String roomId = room.selected;
            if (rooms != null) {
                boolean tag = false;
                for (DiscussRoom mr : rooms) {
                    if (TextUtils.equals(mr.id, room.selected)) {
                        tag = true;
                        break;
                    }
                }
                if (!tag) {
                    roomId = "";
                }
            }
            if (!room.isEnableOptions() && !TextUtils.isEmpty(roomId)) {
                count = 1; // 锁定聊天室
            } else if (room.isEnableOptions() && !TextUtils.isEmpty(roomId)) {
                count = 2;  // 选定聊天室
            }

            bundle.putInt("intent_int_control_type_discussroom", count);
            bundle.putString("intent_string_control_discussromm", roomId);
        }

        bundle.putSerializable("intent_detailparam_detailparam", param);
        if (rooms != null) {
            bundle.putParcelableArrayList("intent_parcelable_discussroom", rooms);
        }
        // Episode info is attached only when dataInfo produces one for this param.
        EpLiveInfoEntity epEntity = dataInfo != null ? dataInfo.getAndInitEpV2WithParam(param) : null;
        if (epEntity != null) {
            bundle.putSerializable("ep_info", epEntity);
        }
        // The feature flag picks between the two chat room fragments, and both receive the same
        // bundle.
        if (FeatureFlags.isChatOptionEnabled()) {
            addPage(title, ChatRoomFragmentNew.class, bundle);
        } else {
            addPage(title, ChatRoomFragmentOld.class, bundle);
        }
    }

    /**
     * The same remote-switch gate as the guess tabs runs first. With the json guess format, a
     * native page is added only when hasDetail equals "1". With any other format, or no guess
     * config, a web page for matchUrl is added instead.
     */
    public void addDetailEpTab(String title, String matchUrl, String hasDetail, String matchId, String matchTime,
                               String time, int type, boolean hasLocked) {
        if (!isNewTab(title)) {
            return;
        }
        if (VendorUtils.isRemoteSwitchOn() && !hasLocked) {
            return;
        }
        Guess guess = ConfigManager.getConfig().getGuess();
        if (guess != null && "json".equals(guess.format)) {
            if (TextUtils.equals(hasDetail, "1")) {
                Bundle b = new Bundle();
                b.putString("intent_String_detailMatch_id", matchId);
                b.putInt("intent_String_detailMatch_type", type);
                addPage(title, DetailEpFragment.class, b);
            }
        } else {
            // The web branch needs a URL; an empty one adds no tab.
            if (TextUtils.isEmpty(matchUrl) || TextUtils.isEmpty(matchUrl)) {
                return;
            }
            WebParameter param = new WebParameter(matchUrl);
            Bundle b = new Bundle();
            b.putSerializable("web_parameter", param);
            addPage(title, WebFragment.class, b);
        }
    }

    /**
     * matchLabel goes under the url key and matchTime under the match-id key, because those are
     * the keys the GIF page reads.
     */
    public void addGifMatchTab(String title, String matchLabel, String matchTime) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_gif_string_url", matchLabel);
        bundle.putString("bundle_gif_string_matchid", matchTime);
        addPage(title, GifMatchFragment.class, bundle);
    }

    /**
     * matchTime is stored under the match-id key and the team ids under the name keys.
     * extra_params2 is true only when mathType is 2, so 1 or 3 both give false.
     */
    public void addRewardTab(String title, String matchUrl, String matchTime, int mathType, String team1Id, String team2Id) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("url", matchUrl);
        b.putString("intent_String_matchId", matchTime);
        b.putString("intent_string_team1name", team1Id);
        b.putString("intent_string_team2name", team2Id);
        b.putBoolean("extra_params2", mathType == 2);
        addPage(title, RewardFragment.class, b);
    }

    /**
     * Instead of skipping a duplicate, this removes the existing tab and appends the new one, so
     * the tab moves to the end: tabs A, B, C followed by addWebPage for A gives B, C, A.
     */
    public void addWebPage(String title, WebParameter param) {
        if (!isNewTab(title)) {
            int index = indexOfTitle(title);
            if (index >= 0) {
                tabs.remove(index);
            }
        }
        Bundle b = new Bundle();
        b.putSerializable("web_parameter", param);
        addPage(title, WebFragment.class, b);
    }

    /**
     * Page type 1 takes the nba lottery URL and 2 takes the zuqiu URL; any other page type leaves
     * url null, so no tab is added. The lottery config must be non-null because it is read without
     * a check. An empty or already used title also adds nothing.
     */
    public void addLotteryTab(DetailParam param, Context context) {
        String url = null;
        if (param.getPageType() == 1) {
            url = ConfigManager.getConfig().getLottery().nba;
        } else if (param.getPageType() == 2) {
            url = ConfigManager.getConfig().getLottery().zuqiu;
        }
        String title = ConfigManager.getConfig().getLottery().title;
        if (TextUtils.isEmpty(title) || !isNewTab(title) || url == null) {
            return;
        }
        // Adding the char ';' to the string gives a semicolon, so the agent is the fixed client
        // name, ";" and the app's own version name.
        String userAgent = "ExampleSports-AndroidClient" + ';' + AppPackageUtils.getOwnVersionName(context);
        WebParameter param1 = new WebParameter(url);
        param1.setUserAgent(userAgent);
        Bundle b = new Bundle();
        b.putSerializable("web_parameter", param1);
        addPage(title, WebFragment.class, b);
    }

    /**
     * Passes match id, date and domain under the draw page's own key names; note that the domain
     * key here is lowercase.
     */
    public void addDrawLotsTab(String title, String matchId, String matchDate, String domain) {
        if (!isNewTab(title)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("intent_string_match_id", matchId);
        b.putString("intent_string_match_date", matchDate);
        b.putString("intent_string_match_domain", domain);
        addPage(title, DrawTabFragment.class, b);
    }

    public void addPlaceholderTab(String title, String matchDate, String team1Id, String team2Id, long matchTime, String matchId, String matchName, String liveId,
                                  String matchUrl, boolean unsupported) {
    }


}
