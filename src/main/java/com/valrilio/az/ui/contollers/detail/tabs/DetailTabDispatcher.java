/*
 * Turns each tab-append request into the matching DetailTabAdapter call, using match data from the
 * DetailParamsModel given at construction. onTabAppend compares the request's tab name against a
 * fixed chain of names and hands it to one private dispatch method. That method checks that the
 * detail fields it needs are present and, for many tabs, checks the detail param's page type and
 * both team names before adding a tab. onTabModify renames a tab that already exists. Neither path
 * refreshes the adapter, since DetailTabManager calls notifyDataSetChanged after each batch of
 * appends.
 */
package com.valrilio.az.ui.contollers.detail.tabs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTabAppendModel;
import com.valrilio.az.entries.detail.DetailTabModifyModel;
import com.valrilio.az.ui.contollers.detail.DetailTabAdapter;
import com.valrilio.app.utils.TabNames;

public class DetailTabDispatcher implements DetailTabListener {
    /**
     * Patch hook shared by all instances. Each method first asks PatchProxy whether a patch
     * registered here replaces it, and returns early if one does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final DetailTabAdapter tabAdapter;
    /**
     * Read anew inside each dispatch method, so a tab reflects the model's state at the moment its
     * request is handled.
     */
    private final DetailParamsModel params;

    public DetailTabDispatcher(
            @NonNull Context context,
            @NonNull DetailTabAdapter tabAdapter,
            @NonNull DetailParamsModel params) {
        this.context = context;
        this.tabAdapter = tabAdapter;
        this.params = params;
    }


    /**
     * Adds the data tab in one of four forms, chosen by the detail param's page type. Page type 4
     * always gets a data tab. Page types 1 and 2 get their own form only when both team names are
     * non-empty. Anything else, including type 1 or 2 with a missing name, falls through to the
     * last branch. Example: page type 2 with an empty visiting name skips the football branch and
     * calls addOlympicOrWebTab.
     */
    private void dispatchData(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16562, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike most dispatch methods here, this one is guarded by DetailParamsChecker rather
        // than a direct null check on the detail object, and every branch below reads
        // getDetailObject().
        if (!DetailParamsChecker.isValidDetail(params)) return;

        if (params.getDetailParam().getPageType() == 4) {
            tabAdapter.addDataTabs(model.getTabName(),
                    params.getDetailObject().data_url,
                    params.isLiveGameType(),
                    params.getMatchId(),
                    params.getMatchDate(),
                    params.getDetailObject().data_domain,
                    params.getDetailObject().data_tab
            );
        } else if (params.getDetailParam().getPageType() == 1 &&
                !TextUtils.isEmpty(params.getHostName()) &&
                !TextUtils.isEmpty(params.getVisitName())) {

            // Unlike the page-type-2 branch, this call passes the team logos and the page type
            // instead of team ids.
            tabAdapter.addNbaCountTab(model.getTabName(),
                    params.getMatchDate(),
                    params.getHostName(),
                    params.getVisitName(),
                    params.getMatchTime(),
                    params.getMatchId(),
                    params.getDetailObject().league.name_cn,
                    params.getDetailObject().labels,
                    params.getHostLogo(),
                    params.getVisitLogo(),
                    params.getDetailParam().getPageType(),
                    params.getDetailObject().data_url,
                    params.getDetailObject().data_domain);
        } else if (params.getDetailParam().getPageType() == 2 &&
                !TextUtils.isEmpty(params.getHostName()) &&
                !TextUtils.isEmpty(params.getVisitName())) {
            // This is the only branch that passes the football-lottery flag.
            tabAdapter.addFootballTotalCountTab(model.getTabName(),
                    params.getMatchDate(),
                    params.getHostName(),
                    params.getVisitName(),
                    params.getHostTeamId(),
                    params.getVisitTeamId(),
                    params.getMatchTime(),
                    params.getMatchId(),
                    params.getDetailObject().league.name_cn,
                    params.getDetailObject().labels,
                    params.getDetailObject().data_url,
                    params.getDetailObject().data_domain,
                    params.isFootballLotteryType());
        } else {
            // Reached for any page type other than 1, 2 or 4, and for 1 or 2 when a team name is
            // empty. It needs only data_tab, match id, date and domain.
            tabAdapter.addOlympicOrWebTab(model.getTabName(),
                    params.getDetailObject().data_tab,
                    params.getMatchId(),
                    params.getMatchDate(),
                    params.getDetailObject().data_domain);
        }
    }

    /**
     * Only page type 2 produces a tab here, built from info_tab. Every other page type leaves the
     * request without a tab.
     */
    private void dispatchInfo(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16559, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }

        if (params.getDetailParam().getPageType() == 2) {
            tabAdapter.addPlaceholderTab(model.getTabName(),
                    params.getMatchDate(),
                    params.getHostName(),
                    params.getVisitName(),
                    params.getMatchTime(),
                    params.getMatchId(),
                    params.getDetailObject().league.name_cn,
                    params.getDetailObject().labels,
                    params.getDetailObject().data_domain,
                    params.getDetailObject().info_tab
            );
        }
    }

    /**
     * Prefers the detail URL info's gallery_url, paired with that object's own match_id. Only when
     * that info is null or its URL is empty does it try the detail object's gallery_url, paired
     * with params.getMatchId(). When neither URL is present, no tab is added.
     */
    private void dispatchGallery(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16558, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }


        if (params.getDetailUrlInfo() != null && !TextUtils.isEmpty(params.getDetailUrlInfo().gallery_url)) {
            tabAdapter.addGifMatchTab(model.getTabName(), params.getDetailUrlInfo().gallery_url, params.getDetailUrlInfo().match_id);
        } else if (params.getDetailObject() != null && !TextUtils.isEmpty(params.getDetailObject().gallery_url)) {
            tabAdapter.addGifMatchTab(model.getTabName(), params.getDetailObject().gallery_url, params.getMatchId());
        }

    }

    /**
     * Takes no model, so the request's tab name is not passed on. The lottery tab is built from
     * the detail param and App's context, not from the context field.
     */
    private void dispatchOther() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16557, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        tabAdapter.addLotteryTab(params.getDetailParam(), App.getContext());
    }

    /**
     * Adds the member tab only when support holds and the page type is 1 or 2 with both team names
     * set. Any other combination adds nothing.
     */
    private void dispatchVip(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16560, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }

        if (params.getDetailObject() == null) {
            return;
        }

        // The config flag is read only when neither lottery check holds, because || stops at its
        // first true operand. Example: when isLotteryType() is true, support holds even if
        // is_show_vip is false.
        final boolean isSupport = (params.isLotteryType()
                || params.isLotteryRoom()
                || ConfigManager.getConfig().user.match.is_show_vip);

        if (isSupport &&
                ((params.getDetailParam().getPageType() == 2 || params.getDetailParam().getPageType() == 1) &&
                        !TextUtils.isEmpty(params.getHostName()) &&
                        !TextUtils.isEmpty(params.getVisitName()))) {

            tabAdapter.addGuessMemberTab(model.getTabName(), params.getMatchId(), params.getDetailObject().vip_tab);
        }
    }

    /**
     * Uses the same gate as dispatchVip but with is_show_predict. Page type 1 and page type 2 each
     * get their own guess tab, and both pass predict_tab and the JC-match flag.
     */
    private void dispatchPredict(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16561, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }

        if (params.getDetailObject() == null) {
            return;
        }

        boolean isSupport = (params.isLotteryType()
                || params.isLotteryRoom()
                || ConfigManager.getConfig().user.match.is_show_predict);

        if (isSupport &&
                ((params.getDetailParam().getPageType() == 2 || params.getDetailParam().getPageType() == 1) &&
                        !TextUtils.isEmpty(params.getHostName()) &&
                        !TextUtils.isEmpty(params.getVisitName()))) {

            // The outer condition already limits the page type to 1 or 2, so the else branch
            // covers page type 2.
            if (params.getDetailParam().getPageType() == 1) {
                tabAdapter.addGuessBasketballTab(model.getTabName(),
                        params.getMatchId(),
                        params.getDetailObject().predict_tab,
                        params.isJCMatch()
                );
            } else {
                tabAdapter.addGuessForecastTab(model.getTabName(),
                        params.getMatchId(),
                        params.getDetailObject().predict_tab,
                        params.isJCMatch()
                );
            }
        }
    }

    /**
     * Chooses using two page types: the request model's own type first, then the detail param's
     * type. Model type 2 adds the fixed-title tab only for param type 2 with both names set. Model
     * type 4 adds the Lol variant only for param type 4. Any other model type adds the fixed-title
     * tab when param type 2 has both names, and otherwise adds the Lol variant. Example: model
     * type 0 with param type 1 calls addLolShoufaTab.
     */
    private void dispatchFirstLineup(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16568, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }

        if (model.getPageType() == 2) {
            if (params.getDetailParam().getPageType() == 2 &&
                    !TextUtils.isEmpty(params.getHostName()) &&
                    !TextUtils.isEmpty(params.getVisitName())
            ) {
                // The title is a fixed literal here, not model.getTabName(), so the request's name
                // does not reach this tab.
                tabAdapter.addShouFaTab("首发",
                        params.getMatchDate(),
                        params.getHostName(),
                        params.getVisitName(),
                        params.getHostTeamId(),
                        params.getVisitTeamId(),
                        params.getMatchTime(),
                        params.getMatchId(),
                        params.getDetailObject().league.name_cn,
                        params.getDetailObject().labels,
                        params.getDetailObject().data_domain
                );
            }
        } else if (model.getPageType() == 4) {

            if (params.getDetailParam().getPageType() == 4) {
                tabAdapter.addLolShoufaTab(model.getTabName(),
                        params.getDetailObject().data_url,
                        params.isLiveGameType(),
                        params.getMatchId(),
                        params.getMatchDate(),
                        params.getDetailObject().data_domain,
                        params.getDetailObject().data_tab,
                        params.getHostName(),
                        params.getVisitName());
            }
        } else if (params.getDetailParam().getPageType() == 2 &&
                !TextUtils.isEmpty(params.getHostName()) &&
                !TextUtils.isEmpty(params.getVisitName())
        ) {
            tabAdapter.addShouFaTab("首发",
                    params.getMatchDate(),
                    params.getHostName(),
                    params.getVisitName(),
                    params.getHostTeamId(),
                    params.getVisitTeamId(),
                    params.getMatchTime(),
                    params.getMatchId(),
                    params.getDetailObject().league.name_cn,
                    params.getDetailObject().labels,
                    params.getDetailObject().data_domain);
        } else {
            // Catch-all for model types other than 2 and 4. No page-type or team-name check
            // applies, so it runs even with empty team names.
            tabAdapter.addLolShoufaTab(model.getTabName(),
                    params.getDetailObject().data_url,
                    params.isLiveGameType(),
                    params.getMatchId(),
                    params.getMatchDate(),
                    params.getDetailObject().data_domain,
                    params.getDetailObject().data_tab,
                    params.getHostName(),
                    params.getVisitName());
        }
    }

    /**
     * Adds the text live tab whenever the detail object exists. The boolean argument is true only
     * for page type 1.
     */
    private void dispatchLive(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16567, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }


        tabAdapter.addTextLiveTab(model.getTabName(),
                params.getMatchTime(),
                params.getMatchId(),
                params.getDetailParam().getPageType() == 1,
                params.getDetailObject().data_domain,
                params.isVPlayerLive(),
                params.getDetailParam()
        );
    }

    /**
     * Adds the hero tab for any page type, using the same fields as the page-type-4 data tab.
     */
    private void dispatchLiveData(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16569, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }

        tabAdapter.addLolHeroTab(model.getTabName(),
                params.getDetailObject().data_url,
                params.isLiveGameType(),
                params.getMatchId(),
                params.getMatchDate(),
                params.getDetailObject().data_domain,
                params.getDetailObject().data_tab
        );
    }

    /**
     * Only the detail object is checked. getDetailUrlInfo() and getPersonalRoom() are passed on as
     * they are.
     */
    private void dispatchChat(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16566, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }

        tabAdapter.addChatRoomTab(model.getTabName(),
                params.getDetailUrlInfo(),
                params.getDetailObject(),
                params.getPersonalRoom(),
                params.getDetailParam(),
                params.getHostName(),
                params.getVisitName()
        );
    }

    /**
     * DetailParamsChecker.hasTradeLink is the only guard before trade_link is read from the detail
     * object.
     */
    private void dispatchTrade(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16570, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DetailParamsChecker.hasTradeLink(params)) {
            tabAdapter.addDataLeagueTab(model.getTabName(), params.getDetailObject().trade_link);
        }
    }

    /**
     * Passes the detail object's rooms, step-disable flag and comment_up together with the detail
     * param.
     */
    private void dispatchComment(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16565, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }

        tabAdapter.addDiscussTab(model.getTabName(),
                params.getDetailObject().rooms,
                params.getDetailObject().isDisableStep(),
                params.getDetailParam(),
                params.getDetailObject().comment_up);
    }

    /**
     * Passes both guess and guess_v3, together with the page type and the JC data flag.
     */
    private void dispatchGuess(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16563, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }

        tabAdapter.addDetailEpTab(model.getTabName(),
                params.getDetailObject().guess,
                params.getDetailObject().guess_v3,
                params.getMatchId(),
                params.getHostName(),
                params.getVisitName(),
                params.getDetailParam().getPageType(),
                params.hasJcEpData()
        );
    }

    /**
     * Needs a non-empty prize_url as well as the detail object. A null or empty URL adds nothing.
     */
    private void dispatchPrize(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16564, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null) {
            return;
        }
        if (TextUtils.isEmpty(params.getDetailObject().prize_url)) {
            return;
        }

        tabAdapter.addRewardTab(model.getTabName(),
                params.getDetailObject().prize_url,
                params.getMatchId(),
                params.getDetailParam().getPageType(),
                params.getHostName(),
                params.getVisitName()
        );
    }

    /**
     * Needs both the detail object and the URL info. The match id comes from the URL info rather
     * than params.getMatchId(), and the title comes from the detail object.
     */
    private void dispatchReport(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16553, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null || params.getDetailUrlInfo() == null) {
            return;
        }

        tabAdapter.addNewsTab(model.getTabName(),
                params.getDetailUrlInfo().zhanbao_url,
                params.getDetailUrlInfo().match_id,
                params.getDetailUrlInfo().pinglun,
                params.getDetailObject().title
        );
    }

    /**
     * Same guards and sources as dispatchReport, but the tab is built from luxiang_url.
     */
    private void dispatchReplay(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16554, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null || params.getDetailUrlInfo() == null) {
            return;
        }

        tabAdapter.addLiveTab(model.getTabName(),
                params.getDetailUrlInfo().luxiang_url,
                params.getDetailUrlInfo().match_id,
                params.getDetailUrlInfo().pinglun,
                params.getDetailObject().title
        );
    }

    /**
     * Same guards and sources as dispatchReport, but the tab is built from jijin_url.
     */
    private void dispatchHighlights(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16555, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null || params.getDetailUrlInfo() == null) {
            return;
        }

        tabAdapter.addContentTab(model.getTabName(),
                params.getDetailUrlInfo().jijin_url,
                params.getDetailUrlInfo().match_id,
                params.getDetailUrlInfo().pinglun,
                params.getDetailObject().title
        );
    }

    /**
     * Page types 1 and 2 each get their own condition tab from saikuang_url. Any other page type
     * adds nothing.
     */
    private void dispatchMatchStatus(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16556, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailObject() == null || params.getDetailUrlInfo() == null) {
            return;
        }

        if (params.getDetailParam().getPageType() == 1) {
            tabAdapter.addNbaConditionTab(model.getTabName(),
                    params.getDetailUrlInfo().saikuang_url,
                    params.getDetailUrlInfo().match_id,
                    params.getDetailUrlInfo().pinglun,
                    params.getDetailObject().title
            );
        } else if (params.getDetailParam().getPageType() == 2) {
            tabAdapter.addFootballConditionTab(model.getTabName(),
                    params.getDetailUrlInfo().saikuang_url,
                    params.getDetailUrlInfo().match_id,
                    params.getDetailUrlInfo().pinglun,
                    params.getDetailObject().title
            );
        }
    }

    /**
     * Needs the detail param and the detail object, while the URL info is optional. Example: if
     * the object's draw_lots is false and the URL info is null, no tab is added. If the object's
     * flag is false but the URL info's draw_lots is true, the tab is added.
     */
    private void dispatchDrawLots(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16552, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailParam() == null || params.getDetailObject() == null) {
            return;
        }

        final boolean hasDrawLots = params.getDetailObject().draw_lots
                || (params.getDetailUrlInfo() != null && params.getDetailUrlInfo().draw_lots);

        if (!hasDrawLots) {
            return;
        }

        tabAdapter.addDrawLotsTab(model.getTabName(), params.getMatchId(), params.getMatchDate(), params.getDetailObject().data_domain);
    }

    /**
     * Needs the detail param and the URL info but not the detail object. show_rating must equal
     * exactly 1, so both 0 and 2 hide the tab.
     */
    private void dispatchRating(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16551, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.getDetailParam() == null || params.getDetailUrlInfo() == null) {
            return;
        }

        final boolean showRating = params.getDetailUrlInfo().show_rating == 1;
        if (!showRating) {
            return;
        }

        tabAdapter.addRatingTab(model.getTabName(), params.getMatchId(), params.getDetailParam());
    }

    /**
     * Target of TAB_IGNORED. It adds nothing, which is the same outcome as a name the chain does
     * not match.
     */
    private void dispatchNoop(DetailTabAppendModel model) {
        // ignore
    }


    /**
     * Names are tested in order and only the first match is dispatched. A null model or an
     * unmatched name adds nothing, and no adapter refresh happens here.
     */
    @Override
    public void onTabAppend(DetailTabAppendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16549, new Class[]{DetailTabAppendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model == null) {
            return;
        }

        if (model.isTab("\u76f4\u64ad")) {
            dispatchLive(model);
        } else if (model.isTab("\u9996\u53d1")) {
            dispatchFirstLineup(model);
        } else if (model.isTab("\u82f1\u96c4")) {//英雄
            dispatchLiveData(model);
        } else if (model.isTab("\u804a\u5929")) {
            dispatchChat(model);
        } else if (model.isTab("\u8bc4\u8bba")) {
            dispatchComment(model);
        } else if (model.isTab("\u5956\u91d1")) {
            dispatchPrize(model);
        } else if (model.isTab(TabNames.TAB_GUESS)) {
            dispatchGuess(model);
        } else if (model.isTab("\u6570\u636e")) {
            dispatchData(model);
        } else if (model.isTab(TabNames.TAB_PREDICT)) {
            dispatchPredict(model);
        } else if (model.isTab(TabNames.TAB_VIP)) {
            dispatchVip(model);
        } else if (model.isTab(TabNames.TAB_INFO)) {
            dispatchInfo(model);
        } else if (model.isTab("\u52a8\u56fe")) {
            dispatchGallery(model);
        } else if (model.isTab("\u5176\u4ed6")) {
            dispatchOther();
        } else if (model.isTab("\u8d5b\u51b5")) {//赛况
            dispatchMatchStatus(model);
        } else if (model.isTab("\u96c6\u9526")) {
            dispatchHighlights(model);
        } else if (model.isTab("\u5f55\u50cf")) {
            dispatchReplay(model);
        } else if (model.isTab("\u6218\u62a5")) {
            dispatchReport(model);
        } else if (model.isTab("\u8bc4\u5206")) {
            dispatchRating(model);
        } else if (model.isTab(TabNames.TAB_DRAW_LOTS)) {
            dispatchDrawLots(model);
        } else if (model.isTab(TabNames.TAB_IGNORED)) {
            dispatchNoop(model);
        } else if (model.isTab(TabNames.TAB_TRADE)) {
            dispatchTrade(model);
        }
    }

    /**
     * Skips when the from-name is not a current tab title (indexOfTitle < 0), so renaming an
     * absent tab does nothing. Otherwise replaceTab swaps the title. DetailTabManager drops null
     * entries before calling this.
     */
    @Override
    public void onTabModify(DetailTabModifyModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16550, new Class[]{DetailTabModifyModel.class}, Void.TYPE).isSupported) {
            return;
        }

        if (tabAdapter.indexOfTitle(model.getFromTabName()) < 0) {
            return;
        }

        tabAdapter.replaceTab(model.getFromTabName(), model.getToTabName());
    }
}
