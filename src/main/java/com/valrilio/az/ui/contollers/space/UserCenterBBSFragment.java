/*
 * Drives the BBS choice of the user center on top of CommonSpaceChooseFragment, mapping the
 * dropdown labels in BBS_TABS to the stored keys theme, hot and replies. The first label shown
 * comes from the last saved key, falling back to the config's user_bolg_status. Each choice is
 * saved, selected and reported.
 */
package com.valrilio.az.ui.contollers.space;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class UserCenterBBSFragment extends CommonSpaceChooseFragment {


    /**
     * All four values are stored as string arguments under the bundle_ keys.
     */
    public static UserCenterBBSFragment newInstance(String platform,String uid,String muid,String form){
        UserCenterBBSFragment fra = new UserCenterBBSFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_platform",platform);
        bundle.putString("bundle_uid",uid);
        bundle.putString("bundle_muid",muid);
        bundle.putString("bundle_form",form);
        fra.setArguments(bundle);
        return fra;
    }

    /**
     * A missing or unknown key falls back to BBS_TABS[0]; a stored hot selects BBS_TABS[1].
     * selectBbsTab then receives the label that is shown, so the title and the selection always
     * match.
     */
    @Override
    public void initChildViews() {
        dropdownItems = CommonSpaceChooseFragment.BBS_TABS;
        String lastType =LocalStorageProvider.recordStorage().get("user_center_string_bbs_status","");
        if(TextUtils.isEmpty(lastType)){
            lastType = ConfigManager.getConfig().user.member.user_bolg_status;
        }
        if(TextUtils.equals(lastType,"theme")){
            titleView.setText(CommonSpaceChooseFragment.BBS_TABS[0]);
        }else if(TextUtils.equals(lastType,"hot")){
            titleView.setText(CommonSpaceChooseFragment.BBS_TABS[1]);
        }else if(TextUtils.equals(lastType,"replies")){
            titleView.setText(CommonSpaceChooseFragment.BBS_TABS[2]);
        }else{
            titleView.setText(CommonSpaceChooseFragment.BBS_TABS[0]);
        }
        selectBbsTab(titleView.getText().toString());
    }


    /**
     * A label outside BBS_TABS leaves the saved key unchanged but is still selected and reported.
     */
    @Override
    public void onDropdownItemChosen(String chosenItem) {
            if(TextUtils.equals(chosenItem,CommonSpaceChooseFragment.BBS_TABS[0])){
                LocalStorageProvider.recordStorage().put("user_center_string_bbs_status","theme").commit();
            }else if(TextUtils.equals(chosenItem,CommonSpaceChooseFragment.BBS_TABS[1])){
                LocalStorageProvider.recordStorage().put("user_center_string_bbs_status","hot").commit();
            }else if(TextUtils.equals(chosenItem,CommonSpaceChooseFragment.BBS_TABS[2])){
                LocalStorageProvider.recordStorage().put("user_center_string_bbs_status","replies").commit();
            }
        selectBbsTab(chosenItem);
       Analytics.StatisticsReporter.reportClickEvent("个人中心","点击社区筛选",
               new StatisticsParams().setVoiceActionSta(chosenItem));
    }

    /**
     * Adds a page event after the parent's report. isShow true sends 进入页面 with no stay time; false
     * sends 退出页面 with the time from startTime to now. Both carry the current label and form.
     */
    @Override
    public void reportStayTime(boolean isShow,long startTime) {
        super.reportStayTime(isShow,startTime);
        String stayTime = Analytics.StatisticsReporter.formatDuration(startTime,System.currentTimeMillis());
        Analytics.StatisticsReporter.reportPageEvent("个人中心",isShow ?"进入页面":"退出页面",
                new StatisticsParams().setUserCenterSta("社区",titleView.getText().toString(),form,isShow ? null : stayTime));
    }
}
