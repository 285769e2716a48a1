/*
 * Turns feed headline items and push or deep-link jump requests into Android screen launches.
 * openHeadline and openHeadlineWithPosition read a HeadlineItem's detail_type first and its model
 * second, then start a video, detail, web, topic or GIF screen, letting WebToAppPage claim web and
 * video URLs as in-app pages first. Callers describe a jump with JumpParamsBuilder, build a
 * JumpParams, and pass it to routeJump, which tries its cases in a fixed order and stops at the
 * first that applies. The private helpers map tab labels and section labels to tab constants and
 * list indexes.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.space.MessageCenterActivity;
import com.valrilio.az.ui.contollers.space.MessageDetailActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoDetailActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoListActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoPortraitActivity;
import com.valrilio.az.ui.views.ToastUtils;

import java.util.List;

public class PageRouter {
    /**
     * Main tab indexes returned by tabIdOf; sectionIndexOf tests the same values as the literals 0
     * to 3, and routeJump uses the same numbers 0, 1 and 2 for live, video and news.
     */
    public static final int MAIN_TAB_HOME = 0;
    public static final int MAIN_TAB_VIDEO = 1;
    public static final int MAIN_TAB_NEWS = 2;
    public static final int MAIN_TAB_BBS = 3;
    public static final int MAIN_TAB_DATA = 4;

    /**
     * 头条打开新闻页面
     */
    public static void openHeadline(Activity act, HeadlineItem headlineItem, String from) {
        // Same routing with null as the position.
        openHeadlineWithPosition(act,headlineItem,from,null);
    }

    /**
     * Checks detail_type before model, so an item whose detail_type is recommend or
     * portrait_recommend opens a video screen whatever its model says. from is forwarded to every
     * screen as the entry source, while position reaches only the three video screens.
     */
    public static void openHeadlineWithPosition(Activity act, HeadlineItem headlineItem, String from, String position) {

        // Stays empty unless the item's neiye_title_cover is 1, in which case the headline title
        // is handed to DetailParam as the inner page title.
        String innderPageTitle = "";
        if (headlineItem != null && headlineItem.getNeiye_title_cover() == 1) {
            innderPageTitle = headlineItem.title;
        }

        // A recommend item without videoItemInfo opens nothing, and none of the model branches
        // below is tried.
        if (TextUtils.equals(headlineItem.detail_type, "recommend")){
            //普通视频播放进此逻辑
            if (headlineItem != null && headlineItem.videoItemInfo!= null) {
                ShortVideoListActivity.launchWithPosition(act, headlineItem.videoItemInfo, from,position);
            }

        }else if (TextUtils.equals(headlineItem.detail_type,"portrait_recommend")){
            //竖屏视频播放进此逻辑
            if (headlineItem != null && headlineItem.videoItemInfo != null) {
                ShortVideoPortraitActivity.startFromVideo(act, headlineItem.videoItemInfo, from,position);
            }
        }else if ("news".equals(headlineItem.model)) {//打开新闻
            // News detail uses type 2 with the item's url, pinglun, title and label; the video
            // branch below builds the same param with type 1.
            DetailParam detailParam = new DetailParam(2, headlineItem.getUrl(), headlineItem.pinglun, headlineItem.title, headlineItem.label)
                    .setInnerPagerTitle(innderPageTitle);
            // Report info is attached only when the item carries videoItemInfo.
            if (headlineItem.videoItemInfo != null) {
                detailParam.setReport_info(headlineItem.videoItemInfo.report_info);
            }
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                    .setContext(act)
                    .setDetailParam(detailParam)
                    .setFrom(from)
                    .build());

        } else if ("video".equals(headlineItem.model)) {//打开视频

            // Detail URLs of type 4 go straight to the short video detail screen; other types and
            // non-detail URLs continue below.
            if (DetailParam.isDetailUrl(headlineItem.getUrl())){
                if (DetailParam.getTypeFromUrl(headlineItem.getUrl()) == 4){
                    Intent intent = new Intent(act, ShortVideoDetailActivity.class);
                    intent.putExtra("intent_param_detail",new DetailParam(headlineItem.getUrl()));
                    intent.putExtra("intent_from", from);
                    // String.valueOf turns a null position into the text "null", so this extra is
                    // always present.
                    intent.putExtra("intent_video_position", String.valueOf(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    act.startActivity(intent);
                    // Returning here keeps the in-app page lookup and the generic detail launch
                    // from also running.
                    return;
                }
            }

            // Gives in-app page routing the first claim on the URL; a true result ends routing,
            // false falls back to a type 1 detail page.
            boolean openLocalPage = WebToAppPage.openLocalPage(act,headlineItem.getUrl(),from);
            if (openLocalPage){
                return;
            }

            DetailParam detailParam = new DetailParam(1, headlineItem.getUrl(), headlineItem.pinglun, headlineItem.title, headlineItem.label)
                    .setInnerPagerTitle(innderPageTitle);
            if (headlineItem.videoItemInfo != null) {
                detailParam.setReport_info(headlineItem.videoItemInfo.report_info);
            }
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                    .setContext(act)
                    .setDetailParam(detailParam)
                    .setFrom(from)
                    .build());

        } else if ("web".equals(headlineItem.model)) {//打开web页面
            // Same in-app check as for video; on false the URL opens in WebActivity with a
            // WebParameter carrying only the URL.
            boolean openLocalPage = WebToAppPage.openLocalPage(act,headlineItem.getUrl(),from);
            if (openLocalPage){
                return;
            }
            WebParameter webParameter = new WebParameter();
            webParameter.setUrl(headlineItem.getUrl());
            Intent intent = new Intent(act, WebActivity.class);
            intent.putExtra("web_parameter", webParameter);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);
        } else if ("topic".equals(headlineItem.model)) {//打开专题
            // Topic and gallery launches add no NEW_TASK flag, since act is an Activity and can
            // start screens in its own task.
            Intent intent = new Intent(act, SubjectActivity.class);
            intent.putExtra("intent_string_topicurl", headlineItem.getUrl());
            intent.putExtra("intent_string_from", from);
            act.startActivity(intent);
        }  else if ("gallery".equals(headlineItem.model)){//打开动态图
            Intent intent = new Intent(act, GifPreviewActivity.class);
            intent.putExtra("intent_gif_string_url", headlineItem.getUrl());
            intent.putExtra("intent_string_from", from);
            act.startActivity(intent);
        } else {//默认调用通用逻辑打开页面
            // Unknown models use the URL-only DetailParam constructor, so no explicit detail type
            // is passed.
            DetailParam detailParam = new DetailParam(headlineItem.getUrl())
                    .setInnerPagerTitle(innderPageTitle);
            if (headlineItem.videoItemInfo != null) {
                detailParam.setReport_info(headlineItem.videoItemInfo.report_info);
            }
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                    .setContext(act)
                    .setDetailParam(detailParam)
                    .setFrom(from)
                    .build());
        }

    }

    /**
     * Each matching case returns, so a non-zero pushType blocks everything, a message id beats any
     * tab, a tab name beats mainTab, tabs beat the URL, and the plain web page is the last resort.
     * With no url and no earlier match, nothing opens.
     */
    public static void routeJump(JumpParams jumpParams) {
        // An empty or "0" push type counts as an ordinary push; any other value only shows an
        // unsupported-type toast.
        if (!TextUtils.isEmpty(jumpParams.pushType) && !TextUtils.equals("0", jumpParams.pushType)) {
            ToastUtils.showText(jumpParams.context, "不支持通告类型");
            return;
        }

        if (!TextUtils.isEmpty(jumpParams.messageId) && !TextUtils.equals("0", jumpParams.messageId)) {
            // Both the message center and the message detail for the url are opened, in that
            // order.
            MessageCenterActivity.open(jumpParams.context, "推送");
            MessageDetailActivity.open(jumpParams.context, jumpParams.url);
            return;
        }

        // Tab names go to MainActivity as extras; the subtab and toptab extras may be null when
        // not set on the builder.
        if (!TextUtils.isEmpty(jumpParams.mainTabName)) {
            Intent intent = new Intent(jumpParams.context, MainActivity.class);
            intent.putExtra("intent_maintab", jumpParams.mainTabName);
            intent.putExtra("intent_subtab", jumpParams.subTabName);
            intent.putExtra("intent_toptab", jumpParams.topTabName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jumpParams.context.startActivity(intent);
            return;
        }

        //强制跳转tab
        if (!TextUtils.isEmpty(jumpParams.mainTab)) {

            int tabPosition = -1;
            // live, video, news and any other non-empty value map to 0, 1, 2 and 0.
            if (!TextUtils.isEmpty(jumpParams.mainTab)) {
                tabPosition = 0;
                if ("live".equals(jumpParams.mainTab)) tabPosition = 0;
                else if ("video".equals(jumpParams.mainTab)) tabPosition = 1;
                else if ("news".equals(jumpParams.mainTab)) tabPosition = 2;
            }
            int subTabPosition = 0;
            // tabPosition is one-based: "3" becomes sub-tab 2, while a missing or non-numeric
            // value leaves 0 and becomes -1, because parseInt throws on null and on bad text.
            try {
                subTabPosition = Integer.parseInt(jumpParams.tabPosition);
            } catch (Exception exception) {

            }
            subTabPosition -= 1;
            // The chosen tabs are handed over in MainActivity's static pending fields, not as
            // intent extras, and are set before the activity is started.
            MainActivity.pendingMainTab = tabPosition;
            MainActivity.pendingSubTab = subTabPosition;
            Intent intent = new Intent(jumpParams.context, MainActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity and finishes the
            // activities above it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            jumpParams.context.startActivity(intent);
            return;
        }


        // A baichuan platform stops routing with a not-supported toast before any URL handling.
        if (TextUtils.equals("baichuan", jumpParams.platform)){
            ToastUtils.showTextRes(jumpParams.context, R.string.not_support_page_jump);
            return;
        }

        //调起本地页面
        boolean openLocalPage = WebToAppPage.openLocalPage(jumpParams.context,jumpParams.url,jumpParams.isDeepLink ? "deeplink" : "push",jumpParams.openInApp,jumpParams.needLogin);
        if (openLocalPage){
            return;
        }

        // Fallback web page; an empty or null URL ends the call without opening anything.
        if (!TextUtils.isEmpty(jumpParams.url)) {
            Intent intent = new Intent(jumpParams.context, WebActivity.class);
            intent.putExtra("web_parameter", new WebParameter(jumpParams.url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jumpParams.context.startActivity(intent);
        }
    }

    /**
     * Collects jump settings through chained setters; unset strings stay null and unset flags
     * false, which routeJump treats as absent or off.
     */
    public static class JumpParamsBuilder {
        private String mainTabName;
        private String subTabName;
        private String topTabName;
        private String messageId;
        private String mainTab;
        private String tabPosition;
        private String pushType;
        private String url;
        private String platform;
        private String extra;
        private boolean needLogin;
        private boolean isDeepLink;
        private boolean openInApp;
        private Context context;

        /**
         * Context is the one required value, since routeJump starts every screen and shows every
         * toast through it.
         */
        public JumpParamsBuilder(@NonNull Context context) {
            this.context = context;
        }

        public JumpParamsBuilder setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
            return this;
        }

        public JumpParamsBuilder setMainTabName(String mainTabName) {
            this.mainTabName = mainTabName;
            return this;
        }

        public JumpParamsBuilder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public JumpParamsBuilder setMainTab(String mainTab) {
            this.mainTab = mainTab;
            return this;
        }

        public JumpParamsBuilder setTabPosition(String tabPosition) {
            this.tabPosition = tabPosition;
            return this;
        }

        public JumpParamsBuilder setPushType(String pushType) {
            this.pushType = pushType;
            return this;
        }

        public JumpParamsBuilder setSubTabName(String subTabName) {
            this.subTabName = subTabName;
            return this;
        }

        public JumpParamsBuilder setTopTabName(String topTabName) {
            this.topTabName = topTabName;
            return this;
        }

        public JumpParamsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public JumpParamsBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public JumpParamsBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public JumpParamsBuilder setDeepLink(boolean deepLink) {
            isDeepLink = deepLink;
            return this;
        }

        public JumpParamsBuilder setOpenInApp(boolean openInApp) {
            this.openInApp = openInApp;
            return this;
        }

        /**
         * Each build copies the current builder values into a new JumpParams, so later setter
         * calls do not change one already built.
         */
        public JumpParams build() {
            return new JumpParams(this);
        }
    }

    /**
     * Holds a copy of the builder values with no setters; routeJump reads its private fields
     * directly as the enclosing class.
     */
    public static class JumpParams {
        private String mainTabName;
        private String subTabName;
        private String topTabName;
        private String messageId;
        private String mainTab;
        private String tabPosition;
        private String pushType;
        private String url;
        private String platform;
        private String extra;
        private boolean needLogin;
        private boolean isDeepLink;
        private boolean openInApp;
        private Context context;


        /**
         * Private, so a JumpParams can only be created through JumpParamsBuilder.build.
         */
        private JumpParams(JumpParamsBuilder jumpParamsBuilder) {
            this.context = jumpParamsBuilder.context;
            this.url = jumpParamsBuilder.url;
            this.pushType = jumpParamsBuilder.pushType;
            this.messageId = jumpParamsBuilder.messageId;
            this.mainTab = jumpParamsBuilder.mainTab;
            this.tabPosition = jumpParamsBuilder.tabPosition;
            this.platform = jumpParamsBuilder.platform;
            this.openInApp = jumpParamsBuilder.openInApp;
            this.mainTabName = jumpParamsBuilder.mainTabName;
            this.subTabName = jumpParamsBuilder.subTabName;
            this.needLogin = jumpParamsBuilder.needLogin;
            this.isDeepLink = jumpParamsBuilder.isDeepLink;
            this.topTabName = jumpParamsBuilder.topTabName;
            this.extra = jumpParamsBuilder.extra;
        }

    }

    /**
     * Maps a tab label to its MAIN_TAB constant; two BBS labels share one tab, and null or unknown
     * labels fall back to home.
     */
    private int tabIdOf(String mainTab) {
        if (TextUtils.equals(mainTab, "主页")) {
            return MAIN_TAB_HOME;
        } else if (TextUtils.equals(mainTab, "视频")) {
            return MAIN_TAB_VIDEO;
        } else if (TextUtils.equals(mainTab, "新闻")) {
            return MAIN_TAB_NEWS;
        } else if (TextUtils.equals(mainTab, "微吧") || TextUtils.equals(mainTab, "论坛")) {
            return MAIN_TAB_BBS;
        } else if (TextUtils.equals(mainTab, "数据")) {
            return MAIN_TAB_DATA;
        } else {
            return MAIN_TAB_HOME;
        }
    }

    /**
     * Finds a section label's position within a main tab. Home, video and news each create a
     * SectionDao and load their section list under a tab key, using label sets from
     * ConfigManager's config; BBS knows only 板块 at position 1, and the data tab returns 0. For
     * example, the 视频 tab with a section found at list index 2 returns 2.
     */
    private int sectionIndexOf(Context context, String mainTab,String section){
        int mainTabId = tabIdOf(mainTab);
        if (mainTabId == 0){
            SectionDao sectionDao = new SectionDao(context);
            List<SectionCustiom> list = sectionDao.getSections("home",ConfigManager.getConfig().all_sections.match_sections.labels);
            return labelIndexOf(list, section);
        }else if (mainTabId == 1){
            SectionDao sectionDao = new SectionDao(context);
            List<SectionCustiom> list = sectionDao.getSections("video",ConfigManager.getConfig().all_sections.sections.labels.video);
            return labelIndexOf(list, section);
        }else if (mainTabId == 2){
            SectionDao sectionDao = new SectionDao(context);
            List<SectionCustiom> list = sectionDao.getSections("news",ConfigManager.getConfig().all_sections.sections.labels.news);
            return labelIndexOf(list, section);
        }else if (mainTabId == 3){
            if (TextUtils.equals("板块",section)){
                return 1;
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Linear search returning the first matching index; a missing label returns 0, the same result
     * as a match on the first entry.
     */
    private int labelIndexOf(List<SectionCustiom> list, String label) {
        for (int i = 0; i < list.size() ; i++) {
            if (TextUtils.equals(list.get(i).getLabel(),label)){
                return i;
            }
        }
        return 0;
    }

}
