/*
 * Stores the rank, timestamp and type that every reward item carries, and orders items by
 * timestamp so that earlier-sent items come first. Before running their own logic, compareTo and
 * clone ask the Robust PatchProxy whether a patch, reached through the static changeQuickRedirect,
 * handles the call. Only when no patch does so does the built-in logic run.
 */
package com.valrilio.az.ui.contollers.detail.live.reward;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.model.RewardItem;

public abstract class RewardItemBase implements RewardItem, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int rank;
    private long timestamp;  //发送封电的时刻
    private int type;

    @Override
    public int compareTo(@NonNull RewardItem rewardItem) {
        // The call passes the argument, the receiver, the redirect hook, a method id and the
        // signature types. When isSupported is true, the patched value is unboxed and returned in
        // place of the timestamp comparison.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rewardItem}, this, changeQuickRedirect, false, 15234, new Class[]{RewardItem.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        //时间戳的大小代表着谁先放的，后放的后展示，所以列表是按照时间的先后展示
        return Long.compare(this.getTimestamp(), rewardItem.getTimestamp());
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15235, new Class[0], Object.class);
        // super.clone() makes a shallow field copy. It succeeds because this class implements
        // Cloneable.
        return result.isSupported ? result.result : super.clone();
    }

    @Override
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getRank() {
        return rank;
    }
}
