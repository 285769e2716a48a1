/*
 * Shows a user's comments under a dropdown that switches between two filters, and keeps the chosen
 * filter in local storage. On setup the saved filter is restored, or the configured default is
 * used when nothing is saved, and the matching tab title is selected. Choosing a dropdown item
 * stores the new filter, selects that tab and reports the click. Page-view reports carry the title
 * of the tab currently shown, plus a duration on exit.
 */
package com.valrilio.az.ui.contollers.space;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 用户中心-评论Fragment
 */

public class UserCenterDiscussFragment extends CommonSpaceChooseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UserCenterDiscussFragment newInstance(String platform, String uid, String muid, String from) {
        // When a patch redirect is installed and supports this method, its result is returned
        // instead of the code below; every method here opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{platform, uid, muid, from}, null, changeQuickRedirect, true,
                 25557, new Class[]{String.class, String.class, String.class, String.class}, UserCenterDiscussFragment.class);
        if (result.isSupported) {
            return (UserCenterDiscussFragment) result.result;
        }
        UserCenterDiscussFragment userCenterSpaceFragment = new UserCenterDiscussFragment();
        Bundle args = new Bundle();
        args.putString("bundle_platform", platform);
        args.putString("bundle_uid", uid);
        args.putString("bundle_muid", muid);
        // The source is stored under "bundle_form", so code that reads the argument back must use
        // that exact key.
        args.putString("bundle_form", from);
        userCenterSpaceFragment.setArguments(args);
        return userCenterSpaceFragment;
    }

    @Override
    public void initChildViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                 25558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dropdown entries are set before the title is chosen, because both the title and the
        // selected tab come from the same SPACE_TABS array.
        dropdownItems = CommonSpaceChooseFragment.SPACE_TABS;
        String savedStatus = LocalStorageProvider.recordStorage().get("user_center_string_pl_status", "");
        // An empty saved value means no choice has been stored yet, so the member default from the
        // remote config is used instead.
        if (TextUtils.isEmpty(savedStatus)){
            savedStatus = ConfigManager.getConfig().user.member.user_pl_status;
        }

        // Only the exact string "all" picks the first tab; anything else, such as null or "new",
        // becomes "hot" and picks SPACE_TABS[1].
        String status = "all".equals(savedStatus)
                ? "all" : "hot";
        if (TextUtils.equals(status, "all")) {
            titleView.setText(CommonSpaceChooseFragment.SPACE_TABS[0]);
        } else {
            titleView.setText(CommonSpaceChooseFragment.SPACE_TABS[1]);
        }
        // The tab is selected from the title text, which keeps the visible title and the selected
        // tab the same.
        selectSpaceTab(titleView.getText().toString());
    }

    @Override
    public void onDropdownItemChosen(String itemName) {
        if (PatchProxy.proxy(new Object[]{itemName}, this, changeQuickRedirect, false,
                 25559, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String type;
        // Any item name other than the first tab is treated as "hot", and the value is saved so
        // that the next initChildViews restores it.
        if (TextUtils.equals(itemName, CommonSpaceChooseFragment.SPACE_TABS[0])) {
            type = "all";
            LocalStorageProvider.recordStorage().put("user_center_string_pl_status", type).commit();
        } else {
            type = "hot";
            LocalStorageProvider.recordStorage().put("user_center_string_pl_status", type).commit();
        }
        selectSpaceTab(itemName);
        StatisticsReporter.reportClick("个人中心", "点击评论筛选",new StatisticsParams().setVoiceActionSta(itemName));
    }

    @Override
    public void reportStayTime(boolean enter, long timeMilis) {
        if (PatchProxy.proxy(new Object[]{new Byte(enter ? (byte) 1 : (byte) 0), new Long(timeMilis)}, this, changeQuickRedirect, false,
                 25560, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.reportStayTime(enter, timeMilis);
        // The duration is always computed but only sent when leaving; on entry a null duration is
        // passed.
        String duration = StatisticsReporter.formatDuration(timeMilis, System.currentTimeMillis());
        StatisticsReporter.reportPageView("个人中心", enter ? "进入页面" : "退出页面",new StatisticsParams()
                .setUserCenterSta("评论",
                        titleView.getText().toString(), form, enter ? null : duration));
    }
}
