/*
 * Repeatedly refreshes a room's comment count on a Handler and reports each non-null count to a
 * ChatRoomNumSource. start posts pollTask. pollTask reads the count from the live host or the chat
 * controller when either is active; otherwise it runs a ChatRoomNumTask on the cached pool. Every
 * branch then calls pollIfRunning, which reschedules after intervalMs while running is true. stop
 * removes pending posts and cancels an unfinished task. The posted runnable and these methods
 * share the handler, the running and started flags and the task field.
 */
package com.valrilio.az.ui.contollers.detail;

import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomCallback;
import com.valrilio.az.ui.contollers.detail.live.ChatRoomHost;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThreadPools;

public class ChatRoomNumPoller {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Created without a Looper argument, so it uses the constructing thread's Looper and every
     * poll runs on that thread.
     */
    private final Handler handler = new Handler();
    private final ChatRoomNumSource source;
    private final int intervalMs;
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11790, new Class[0], Void.TYPE).isSupported) {
                return;
            } else {
                // Records that a poll has run; refreshNow checks it, and nothing here sets it back
                // to false.
                started = true;

                ChatRoomHost liveHost = source.getLiveController();
                ChatRoomCallback chatController = source.getChatController();
                // An open live room takes priority over an enabled chat room; only when neither
                // applies is the count fetched in the background.
                boolean isLiveRoom = liveHost != null && liveHost.isChatRoomOpen();
                boolean isChatRoom = chatController != null && chatController.isChatEnabled();

                if (isLiveRoom) {
                    Discuss.ChatRoomNum chatRoomNum = liveHost.getChatRoomNum();
                    if (chatRoomNum != null) {
                        source.onRoomNumLoaded(chatRoomNum);
                    }
                    // The count is read synchronously here, so the next poll is scheduled at once,
                    // if stop has not cleared running.
                    pollIfRunning();
                } else if (isChatRoom) {
                    Discuss.ChatRoomNum chatRoomNum = chatController.getChatRoomNum();
                    if (chatRoomNum != null) {
                        source.onRoomNumLoaded(chatRoomNum);
                    }
                    pollIfRunning();
                } else {
                    // Cancels an unfinished earlier fetch before this poller starts a new one.
                    if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                        task.cancel(true);
                    }
                    task = new ChatRoomNumTask(source) {
                        @Override
                        public void onPostExecute(Discuss.ChatRoomNum num) {
                            if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 11791, new Class[]{Discuss.ChatRoomNum.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // super reports a non-null count to source. Rescheduling comes after
                            // it, so the next poll is timed from when this result arrives, not
                            // from when the fetch began.
                            super.onPostExecute(num);
                            pollIfRunning();
                        }
                    };

                    task.executeOnExecutor(ThreadPools.cachedExecutor);
                }
            }
        }
    };
    private boolean running;
    private boolean started;
    private ChatRoomNumTask task;

    public ChatRoomNumPoller(ChatRoomNumSource source) {
        this.source = source;
        // The config interval is in seconds, and zero or negative values fall back to one: 0 gives
        // intervalMs 1000, and 5 gives 5000.
        int interval = ConfigManager.getConfig().danmu.interval;
        if (interval <= 0) {
            interval = 1;
        }
        intervalMs = interval * 1000;
    }

    private void pollIfRunning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11789, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (running) {
                start();
            }
        }
    }


    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11786, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Removing any pending post first keeps at most one pollTask queued.
            handler.removeCallbacks(pollTask);

            // The first start polls immediately. While running, each call, including the
            // reschedules from pollIfRunning, waits intervalMs.
            if (!running) {
                handler.post(pollTask);
            } else {
                handler.postDelayed(pollTask, intervalMs);
            }
            running = true;
        }
    }

    public void refreshNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11787, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Acts only before the first poll has run; after that this call does nothing and the
            // regular schedule continues.
            if (started) {
                return;
            }
            handler.removeCallbacks(pollTask);
            handler.post(pollTask);
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11788, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {

            handler.removeCallbacks(pollTask);
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
            // With running false, a result that arrives later no longer reschedules through
            // pollIfRunning.
            running = false;
        }
    }

    /**
     * Supplies the room path and the two possible count holders, either of which may be null, and
     * receives each loaded count.
     */
    public interface ChatRoomNumSource {
        String getRoomPath();

        ChatRoomHost getLiveController();

        ChatRoomCallback getChatController();

        void onRoomNumLoaded(Discuss.ChatRoomNum num);
    }

    /**
     * Background count fetch that pollTask uses when neither a live room nor chat is active; on
     * its own it only reports non-null counts to its source.
     */
    public static class ChatRoomNumTask extends AsyncTask<Void, Void, Discuss.ChatRoomNum> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final ChatRoomNumSource source;

        ChatRoomNumTask(ChatRoomNumSource source) {

            this.source = source;

        }


        @Override
        public Discuss.ChatRoomNum doInBackground(Void... voids) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 11792, new Class[]{Void[].class}, Discuss.ChatRoomNum.class);
            if (result.isSupported) {
                return (Discuss.ChatRoomNum) result.result;
            } else {

                // A non-null live controller answers with its selected room's count even if its
                // room is closed, and no network request is made.
                ChatRoomHost liveController = this.source.getLiveController();
                if (liveController != null) {
                    return liveController.getSelectedChatRoomNum();
                }

                // Without a live controller, the count is loaded over the network by room path; an
                // empty path gives null.
                String roomPath = source.getRoomPath();
                if (!TextUtils.isEmpty(roomPath)) {
                    ChatRoomCountLoader loader = new ChatRoomCountLoader(roomPath);
                    return loader.loadChatRoomNum();
                } else {
                    return null;
                }

            }

        }

        @Override
        public void onPostExecute(Discuss.ChatRoomNum chatRoomNum) {
            if (PatchProxy.proxy(new Object[]{chatRoomNum}, this, changeQuickRedirect, false, 11793, new Class[]{Discuss.ChatRoomNum.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(chatRoomNum);
            // Null counts are dropped, so source sees only loaded values.
            if (chatRoomNum != null && source != null) {
                source.onRoomNumLoaded(chatRoomNum);
            }
        }
    }
}
