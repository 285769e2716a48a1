/*
 * Holds one vote subject with its options, button state and result settings. copyVoteObjectItem
 * merges a fresher response into it. The merge keeps current values wherever the response leaves a
 * field empty, so a partial response does not blank out what is already shown.
 */
package com.valrilio.az.entries.vote;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class VoteObjectItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public String title;
    public String type;
    public String status;
    public String btnText;
    public List<VoteListItem> list;
    public List<VoteListItem> checkListItem;
    public boolean btnEnable;
    public String end_time;
    public String num;
    public String showResult;
    public boolean isVote;
    public String max_select;

    /**
     * responseObject must be non-null because its fields are read directly. Neither checkListItem
     * nor isVote is touched here.
     */
    public void copyVoteObjectItem(VoteObjectItem responseObject) {
        if (PatchProxy.proxy(new Object[]{responseObject}, this, changeQuickRedirect, false, 2899,
                new Class[]{VoteObjectItem.class}, void.class).isSupported) {
            return;
        }
        // Each string is overwritten only when TextUtils.isEmpty reports it non-null and
        // non-empty; for example, a current title "A" with a response title "" stays "A".
        if (!TextUtils.isEmpty(responseObject.id)) {
            this.id = responseObject.id;
        }
        if ((!TextUtils.isEmpty(responseObject.title))) {
            this.title = responseObject.title;
        }
        if (!TextUtils.isEmpty(responseObject.type)) {
            this.type = responseObject.type;
        }
        if (!TextUtils.isEmpty(responseObject.end_time)) {
            this.end_time = responseObject.end_time;
        }
        if (!TextUtils.isEmpty(responseObject.num)) {
            this.num = responseObject.num;
        }
        if (!TextUtils.isEmpty(responseObject.showResult)) {
            this.showResult = responseObject.showResult;
        }
        if (!TextUtils.isEmpty(responseObject.btnText)) {
            this.btnText = responseObject.btnText;
        }
        // Copied unconditionally, so a response whose btnEnable is false always disables the
        // button.
        this.btnEnable = responseObject.btnEnable;
        // Options are replaced only when CollectionUtils reports the new list non-empty; otherwise
        // the previous options stay.
        if (!CollectionUtils.isEmpty(responseObject.list)) {
            this.list = responseObject.list;
        }
        if (!TextUtils.isEmpty(responseObject.max_select)) {
            this.max_select = responseObject.max_select;
        }
        // Also unconditional: a response with a null status clears the current status.
        this.status = responseObject.status;
    }

}
