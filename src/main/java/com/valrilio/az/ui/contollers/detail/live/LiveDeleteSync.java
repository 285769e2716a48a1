/*
 * Keeps the message list shown by a LiveMessageHost in step with deletions published for one room.
 * The constructor fixes the delete-list URL from the host's room id. Each sync call with a newer
 * version cancels any pending request and fetches that list. A successful response records the
 * version, then removes matching messages from the host's list and notifies its adapter.
 * cancelCall drops an in-flight request.
 */
package com.valrilio.az.ui.contollers.detail.live;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.entries.detail.TextLiveRemoveBean;
import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Live删除数据
 */
public class LiveDeleteSync {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveMessageHost liveView;

    private String deleteUrl;

    /**
     * Last version whose delete list was received; volatile so a read through getAppliedVersion on
     * another thread sees the value written in the response callback.
     */
    private volatile int appliedVersion;

    private Call deleteCall;

    public LiveDeleteSync(@NonNull LiveMessageHost liveView) {
        this.liveView = liveView;
        buildUrl();
    }

    private void buildUrl() {
        // When the Robust PatchProxy reports a supported redirect, the method returns without
        // running its own body; the same check opens the other methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15210, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        deleteUrl = "https://data.livetext.example/livetext/data/cache/livetext_" + liveView.getRoomId() + "_delete.json";
    }

    public void cancelCall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UrlParamParser.cancel(deleteCall);
    }

    public int getAppliedVersion() {
        return appliedVersion;
    }

    /**
     * 同步删除
     *
     * @param newVersion 更新的版本号
     */
    public void sync(final int newVersion) {
        if (PatchProxy.proxy(new Object[]{newVersion}, this, changeQuickRedirect, false, 15211, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Equal or older versions are ignored. With 5 applied, sync(5) and sync(4) do nothing,
        // while sync(6) sends a request.
        if (newVersion <= appliedVersion) {
            return;
        }
        // Dropping the previous request first means only the latest version's response can update
        // state.
        UrlParamParser.cancel(deleteCall);
        deleteCall = HttpClientProvider.request()
                .url(deleteUrl)
                .enqueue(new GsonCallback<TextLiveRemoveBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onFailure(Throwable throwable) {
                    }

                    public void onSuccess(int i, TextLiveRemoveBean bean) {
                        if (PatchProxy.proxy(new Object[]{i, bean}, this, changeQuickRedirect, false, 15214, new Class[]{Integer.TYPE, TextLiveRemoveBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (bean == null) {
                            return;
                        }
                        // The version is recorded before the empty check, so an empty delete list
                        // still counts as applied; a failed request leaves it unchanged, so the
                        // next sync with the same version tries again.
                        appliedVersion = newVersion;

                        if (CollectionUtils.isEmpty(bean.delete)) {
                            return;
                        }

                        removeDeleted(bean.delete);

                    }
                });
    }

    private void removeDeleted(final List<String> deleted) {
        if (PatchProxy.proxy(new Object[]{deleted}, this, changeQuickRedirect, false, 15212, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(deleted)) {
            return;
        }
        List<LiveMessage> msgData = liveView.getMessages();
        if (CollectionUtils.isEmpty(msgData)) {
            return;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = liveView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Indices are collected in ascending list order; each message is checked with a contains
        // scan over the deleted ids.
        final List<Integer> deletedIndex = new ArrayList<>(deleted.size());
        for (int i = 0; i < msgData.size(); i++) {
            LiveMessage item = msgData.get(i);
            if (deleted.contains(item.live_id)) {
                deletedIndex.add(i);
            }
        }

        if (CollectionUtils.isEmpty(deletedIndex)) {
            return;
        }

        //找到删除项，直接倒序移除
        for (int i = deletedIndex.size() - 1; i >= 0; i--) {
            int index = deletedIndex.get(i);
            // index is a primitive int, so List.remove(int) removes by position rather than
            // searching for an Integer element.
            msgData.remove(index);
            adapter.notifyItemRemoved(index);
        }

    }
}
