/*
 * Holds the state of one detail page: the DetailParam it was opened with, plus objects filled in
 * later through setters (DetailObject, DetailUrlInfo, the two DetailTeam sides, discussion data,
 * channel and flags). The derived getters prefer the data loaded later and fall back to the
 * DetailParam. For example, match time and date come from DetailUrlInfo once it is set, league
 * comes from DetailObject before DetailUrlInfo, and module urls come from DetailUrlInfo before the
 * param's detail url. Most derived getters first call PatchProxy.proxy with the shared
 * changeQuickRedirect, and when the returned result is supported they return that value instead of
 * running their own body. Nothing here is synchronized.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class DetailParamsModel {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class and shared by all instances;
     * the int passed next to it differs per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Discuss discuss;
    /**
     * Set by the constructor, but setDetailParam can replace it with any value, null included.
     */
    private DetailParam mDetailParam;
    private List<DiscussBean> hotDiscussBeans;

    private Channel mCurrentChannel;
    private String realFrom;
    private DetailUrlInfo mDetailUrlInfo; //用于保存详情的url地址
    /**
     * Optional override of the match id; getMatchId reads it only when it is non-empty.
     */
    private String mMatchId;
    private boolean isAnimLiveOpen;
    private String inlet;

    /**
     * Left and right sides as laid out on the page; the host getters read the left one and the
     * visit getters read the right one, while isHomeAtLeft reports whether the left one's identity
     * is "home".
     */
    protected DetailTeam mDetailTeamLeft;
    protected DetailTeam mDetailTeamRight;
    /**
     * Source of league, labels, match type, nav info, room and live-kind flags; each reader of
     * this field treats null as no data.
     */
    private DetailObject mDetailObject;
    private CommentUnfoldSwitch mCommentUnfoldSwitch;

    public DetailParamsModel(@NonNull DetailParam detailParam) {
        mDetailParam = detailParam;
    }

    public CommentUnfoldSwitch getCommentUnfoldSwitch() {
        return mCommentUnfoldSwitch;
    }

    public String getContentModel() {
        // When result.isSupported, the patch's result replaces the local body; the same guard
        // opens each proxied method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2410, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Null only when there is no DetailParam; otherwise the param type is mapped by
            // EntityFieldResolver.
            return mDetailParam != null ? EntityFieldResolver.typeToContentModel(mDetailParam.getType()) : null;
        }
    }

    public String getContentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2409, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return mDetailParam != null ? EntityFieldResolver.typeToContentType(mDetailParam.getType()) : null;
        }
    }

    public Channel getCurrentChannel() {
        return this.mCurrentChannel;
    }

    public DetailObject getDetailObject() {
        return this.mDetailObject;
    }

    public DetailParam getDetailParam() {
        return this.mDetailParam;
    }

    public String getDetailParamUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2403, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return mDetailParam != null ? this.mDetailParam.getDetailUrl() : null;
        }
    }

    public DetailTeam getDetailTeamLeft() {
        return this.mDetailTeamLeft;
    }

    public DetailTeam getDetailTeamRight() {
        return this.mDetailTeamRight;
    }

    public DetailUrlInfo getDetailUrlInfo() {
        return this.mDetailUrlInfo;
    }

    public Discuss getDiscuss() {
        return this.discuss;
    }

    /**
     * Passes the param type together with isDetailMatch() to EntityFieldResolver.sourceToPageName,
     * so whether a concrete match id is known is part of the input.
     */
    public String getFeedBackSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2414, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (mDetailParam != null) {
                return EntityFieldResolver.sourceToPageName(getDetailParam().getType(), isDetailMatch());
            } else return null;
        }
    }

    public String getFirstTabInfoLeague() {
        // Returns "" rather than null when DetailObject or its league is absent, which lets
        // getMatchLeague detect the gap with TextUtils.isEmpty.
        return mDetailObject != null && mDetailObject.league != null ? mDetailObject.league.name_cn : "";
    }


    /**
     * Gives the same value as getLeftLogo: "" when there is no left team, otherwise whatever that
     * team's getLogo returns.
     */
    public String getHostLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2395, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            DetailTeam beanLeft = getLeftTeam();
            if (beanLeft == null) {
                return "";
            }
            return beanLeft.getLogo();
        }
    }

    public String getHostName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2389, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            DetailTeam bean = getLeftTeam();
            if (bean == null) {
                return "";
            }
            return bean.getName();
        }
    }

    public String getHostTeamId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2391, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            DetailTeam bean = getLeftTeam();
            if (bean != null) {
                return bean.getTeamId();
            }
            return "";
        }
    }

    public List<DiscussBean> getHotDiscussBeans() {
        return this.hotDiscussBeans;
    }

    public String getInlet() {
        return this.inlet;
    }

    public String getLeftLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2393, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getLeftTeam() == null ? "" : getLeftTeam().getLogo();
        }
    }

    public DetailTeam getLeftTeam() {
        return this.mDetailTeamLeft;
    }

    /**
     * Once a DetailUrlInfo is set, its match_date wins even when it is null or empty; the
     * DetailParam date is read only while no DetailUrlInfo exists.
     */
    public String getMatchDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2407, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (getDetailUrlInfo() != null) {
                return getDetailUrlInfo().match_date;
            } else if (getDetailParam() != null) {
                return getDetailParam().getMatchDate();
            } else return null;
        }
    }

    /**
     * An empty mMatchId together with a null DetailParam returns the empty mMatchId itself, which
     * can be null.
     */
    public String getMatchId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2385, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // An empty id set here falls back to the DetailParam id.
            if (TextUtils.isEmpty(mMatchId) && mDetailParam != null) {
                return this.mDetailParam.getMatchId();
            }
            return mMatchId;
        }
    }

    public String getMatchInfoLeague() {
        return mDetailUrlInfo != null && mDetailUrlInfo.league != null ? mDetailUrlInfo.league.name_cn : "";
    }

    public String getMatchLabel() {
        if (this.mDetailObject == null) {
            return "";
        }
        return this.mDetailObject.labels;
    }

    /**
     * For example, a DetailObject league name_cn of "" and a DetailUrlInfo league name_cn of "X"
     * give "X"; if both sources are missing, the result is "".
     */
    public String getMatchLeague() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2401, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String firstLeague = getFirstTabInfoLeague();
            return TextUtils.isEmpty(firstLeague) ? getMatchInfoLeague() : firstLeague;
        }
    }

    /**
     * Uses the same source order as getMatchDate; returns 0 when neither DetailUrlInfo nor
     * DetailParam is present, and the patch result is unboxed from a Long.
     */
    public long getMatchTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2406, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            if (getDetailUrlInfo() != null) {
                return getDetailUrlInfo().getMatchTime();
            } else if (getDetailParam() != null) {
                return getDetailParam().getMatchTime();
            } else return 0;
        }
    }

    public String getMatchTitle() {
        if (mDetailUrlInfo == null) {
            return "";
        }
        return mDetailUrlInfo.title;
    }

    public String getMatchType() {
        return mDetailObject != null ? mDetailObject.match_type : null;
    }

    public String getNavInfo() {
        if (this.mDetailObject == null) {
            return "";
        }
        return this.mDetailObject.nav_info;
    }

    /**
     * Null unless the DetailParam is a lottery type and a DetailObject is loaded.
     */
    public PersonalRoom getPersonalRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2398, new Class[0], PersonalRoom.class);
        if (result.isSupported) {
            return (PersonalRoom) result.result;
        } else {
            if (isLotteryType() && mDetailObject != null) {
                return mDetailObject.personal_room;
            }
            return null;
        }
    }

    public String getRealFrom() {
        return this.realFrom;
    }

    public String getRightLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2394, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getRightTeam() == null ? "" : getRightTeam().getLogo();
        }
    }

    public DetailTeam getRightTeam() {
        return this.mDetailTeamRight;
    }

    /**
     * The lookup order is DetailObject.league_name, then DetailObject.league.name_cn, then
     * DetailUrlInfo.league.name_cn, and finally "".
     */
    public String getSaiKuangLeague() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2402, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (mDetailObject != null && !TextUtils.isEmpty(mDetailObject.league_name)) {
                return mDetailObject.league_name;
            }
            return getMatchLeague();
        }
    }

    public String getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2400, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Maps the param's page type through EntityFieldResolver.getPageType.
            return EntityFieldResolver.getPageType(mDetailParam.getPageType());
        }
    }

    /**
     * Chooses a module-specific url by comparing module with fixed string constants. An unknown
     * module, a matching module whose url is empty, or a missing DetailUrlInfo all fall back to
     * the DetailParam detail url.
     */
    public String getUrl(String module) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false, 2413, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (mDetailUrlInfo == null) {
            return mDetailParam.getDetailUrl();
        }
        // Each branch returns its url only when it is non-empty; otherwise control falls through
        // to the final fallback.
        if ("\u6218\u62a5".equals(module)) {
            if (!TextUtils.isEmpty(mDetailUrlInfo.zhanbao_url)) {
                return mDetailUrlInfo.zhanbao_url;
            }
        } else if ("\u5f55\u50cf".equals(module)) {
            if (!TextUtils.isEmpty(mDetailUrlInfo.luxiang_url)) {
                return mDetailUrlInfo.luxiang_url;
            }
        } else if ("\u89c6\u9891".equals(module) || "\u96c6\u9526".equals(module)) {
            if (!TextUtils.isEmpty(mDetailUrlInfo.jijin_url)) {
                return mDetailUrlInfo.jijin_url;
            }
        } else if ("\u76f4\u64ad".equals(module)) {
            if (!TextUtils.isEmpty(mDetailUrlInfo.zhibo_url)) {
                return mDetailUrlInfo.zhibo_url;
            }
        } else if ("\u8d5b\u51b5".equals(module)) {
            if (!TextUtils.isEmpty(mDetailUrlInfo.saikuang_url)) {
                return mDetailUrlInfo.saikuang_url;
            }
        }
        return mDetailParam.getDetailUrl();
    }

    public String getVisitLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2396, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            DetailTeam beanRight = getRightTeam();
            if (beanRight == null) {
                return "";
            }
            return beanRight.getLogo();
        }
    }

    public String getVisitName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2390, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            DetailTeam bean = getRightTeam();
            if (bean == null) {
                return "";
            }
            return bean.getName();
        }
    }

    public String getVisitTeamId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2392, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            DetailTeam bean = getRightTeam();
            if (bean != null) {
                return bean.getTeamId();
            }
            return "";
        }
    }

    public boolean hasJcEpData() {
        return mDetailObject != null && this.mDetailObject.has_ep_jc_data;
    }

    public boolean isAnimLiveOpen() {
        return this.isAnimLiveOpen;
    }

    /**
     * Returns false until a DetailObject is loaded; after that, CbaLabelChecker decides from its
     * labels string.
     */
    public boolean isCba() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2411, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (mDetailObject == null) {
                return false;
            }
            return CbaLabelChecker.hasCbaLabel(mDetailObject.labels);
        }
    }

    /**
     * For example, an empty mMatchId with a DetailParam id of "0" gives false, and an mMatchId of
     * "123" gives true whatever the param holds.
     */
    public boolean isDetailMatch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2408, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The id set on this model, else the DetailParam id (as getMatchId). An empty id or
            // "0" both mean no specific match.
            return !TextUtils.isEmpty(getMatchId()) && !"0".equals(getMatchId());
        }
    }

    public boolean isFootballLotteryType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2387, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return mDetailParam != null && mDetailParam.isFootballLotteryType();
        }
    }

    public boolean isHomeAtLeft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2397, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // TextUtils.equals handles null, so a left team with no identity counts as not home,
            // and a missing left team also gives false.
            return mDetailTeamLeft != null && TextUtils.equals(mDetailTeamLeft.getIdentity(), "home");
        }
    }

    public boolean isJCMatch() {
        return this.mDetailObject != null && this.mDetailObject.is_ep_jc;
    }

    public boolean isLiveGameType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2388, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // True when the DetailParam is either a game type or a game lottery type.
            return mDetailParam != null && (mDetailParam.isGameType() || mDetailParam.isGameLotteryType());
        }
    }

    public boolean isLotteryRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2399, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // the first comma-separated item of the stored setting is the room kind; "2" means a lottery room
            String roomValue = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "1,\u7403\u8ff7\u623f\u95f4");
            String[] items = roomValue.split(",");
            // A stored value of "," splits into an empty array, and this check turns that case
            // into false.
            if (items.length > 0) {
                return TextUtils.equals("2", items[0]);
            }
            return false;

        }
    }

    public boolean isLotteryType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2386, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return mDetailParam != null && mDetailParam.isLotteryType();
        }
    }

    public boolean isVPlayerLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2404, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Either the param or the DetailObject can mark the player type; with no DetailObject
            // loaded, the param alone decides and the result is true.
            if ((mDetailParam != null && mDetailParam.isVPlayerType()) || (
                    mDetailObject != null && mDetailObject.isVPlayerDetailType())
            ) {
                // A DetailObject of text type v2 overrides the player marking and gives false.
                return !(mDetailObject != null && mDetailObject.isTextDetailTypeV2());
            }
        }
        return false;
    }

    public boolean isWebOrVideoLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2405, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Returns false until a DetailObject is set; after that it is true for either the
            // video or the web detail type.
            return mDetailObject != null ? (mDetailObject.isVideoDetailType() || mDetailObject.isWebDetailType()) : false;

        }
    }

    public void setAnimLiveOpen(boolean animLiveOpen) {
        isAnimLiveOpen = animLiveOpen;
    }

    public void setCommentUnfoldSwitch(CommentUnfoldSwitch commentUnfoldSwitch) {
        this.mCommentUnfoldSwitch = commentUnfoldSwitch;
    }

    public void setCurrentChannel(Channel currentChannel) {
        this.mCurrentChannel = currentChannel;
    }

    public void setDetailObject(DetailObject mDetailObject) {
        this.mDetailObject = mDetailObject;
    }

    public void setDetailParam(DetailParam detailParam) {
        this.mDetailParam = detailParam;
    }

    public void setDetailTeamLeft(DetailTeam detailTeamLeft) {
        this.mDetailTeamLeft = detailTeamLeft;
    }

    public void setDetailTeamRight(DetailTeam detailTeamRight) {
        this.mDetailTeamRight = detailTeamRight;
    }

    public void setDetailUrlInfo(DetailUrlInfo detailUrlInfo) {
        this.mDetailUrlInfo = detailUrlInfo;
    }

    public void setDiscuss(Discuss discuss) {
        this.discuss = discuss;
    }

    public void setHotDiscussBeans(List<DiscussBean> mHotDiscussBeans) {
        this.hotDiscussBeans = mHotDiscussBeans;
    }

    public void setInlet(String inlet) {
        this.inlet = inlet;
    }

    public void setMatchId(String matchId) {
        this.mMatchId = matchId;
    }

    public void setRealFrom(String realFrom) {
        this.realFrom = realFrom;
    }

    /**
     * Fills only those of the five url fields in the current DetailUrlInfo that are still empty,
     * copying from match's non-empty ones; existing urls are never overwritten. Nothing happens
     * when either object is null, so setDetailUrlInfo must run first. For example, a current
     * zhibo_url of "" and a match zhibo_url of "u" give "u", while a current "a" stays "a".
     */
    public void updateMatchDetailUrlInfo(DetailUrlInfo match) {
        if (PatchProxy.proxy(new Object[]{match}, this, changeQuickRedirect, false, 2412, new Class[]{DetailUrlInfo.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (match != null && this.mDetailUrlInfo != null) {
                if (TextUtils.isEmpty(this.mDetailUrlInfo.zhanbao_url) && !TextUtils.isEmpty(match.zhanbao_url)) {
                    // The current DetailUrlInfo is changed in place, so any other holder of the
                    // same object sees the new urls.
                    this.mDetailUrlInfo.zhanbao_url = match.zhanbao_url;
                }
                if (TextUtils.isEmpty(this.mDetailUrlInfo.luxiang_url) && !TextUtils.isEmpty(match.luxiang_url)) {
                    this.mDetailUrlInfo.luxiang_url = match.luxiang_url;
                }
                if (TextUtils.isEmpty(this.mDetailUrlInfo.jijin_url) && !TextUtils.isEmpty(match.jijin_url)) {
                    this.mDetailUrlInfo.jijin_url = match.jijin_url;
                }
                if (TextUtils.isEmpty(this.mDetailUrlInfo.zhibo_url) && !TextUtils.isEmpty(match.zhibo_url)) {
                    this.mDetailUrlInfo.zhibo_url = match.zhibo_url;
                }

                if (TextUtils.isEmpty(this.mDetailUrlInfo.saikuang_url) && !TextUtils.isEmpty(match.saikuang_url)) {
                    this.mDetailUrlInfo.saikuang_url = match.saikuang_url;
                }
            }
        }
    }

    /**
     * Two flags fixed at construction and never changed afterwards; the only way to change them on
     * the model is to pass a new instance to setCommentUnfoldSwitch.
     */
    public static class CommentUnfoldSwitch {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final boolean isDetailActivityOpen;

        private final boolean isDiscussActivityOpen;

        public CommentUnfoldSwitch(boolean detailActivityOpen, boolean discussActivityOpen) {
            isDetailActivityOpen = detailActivityOpen;
            isDiscussActivityOpen = discussActivityOpen;
        }

        public boolean isDetailActivityOpen() {
            return this.isDetailActivityOpen;
        }

        public boolean isDiscussActivityOpen() {
            return this.isDiscussActivityOpen;
        }
    }
}
