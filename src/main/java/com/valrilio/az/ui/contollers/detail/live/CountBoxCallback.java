/*
 * Handles the count-box result of a live text refresh. It applies the box's codes to the fragment,
 * then starts the pinned-message load and, if the reset code allows, the newest-message load. Both
 * results are joined through a LoopRefreshCallback that reports to resultCallback.
 */
package com.valrilio.az.ui.contollers.detail.live;

import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.entries.detail.textlive.TextLiveDTO;
import com.valrilio.app.utils.ThreadPools;

import java.util.List;

public class CountBoxCallback implements TextLiveFragment.ResultCallback<TextLiveDTO.CountBoxDTO> {
    final TextLiveFragment.LiveDataLoader liveDataLoader;
    final TextLiveFragment.ResultCallback resultCallback;

    CountBoxCallback(TextLiveFragment.LiveDataLoader liveDataLoader, TextLiveFragment.ResultCallback resultCallback) {
        this.liveDataLoader = liveDataLoader;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(TextLiveDTO.CountBoxDTO countBoxDTO) {
        // A null box skips all loading and reports null straight to the outer callback, if there
        // is one.
        if (countBoxDTO == null) {
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
            return;
        }
        liveDataLoader.textLiveFragment.setGifCode(countBoxDTO.gif_code);
        liveDataLoader.textLiveFragment.setVoteCode(countBoxDTO.vote_code);
        // 设置积分榜
        liveDataLoader.textLiveFragment.standingsHelper.onLeagueUpdate(countBoxDTO.standings_code, countBoxDTO.standings_expire);

        // 加载指定的和最新的消息;
        TextLiveFragment.DualResultJoiner<TextLiveDTO.StickLiveMessageDTO, List<LiveMessage>> newestCallback = new LoopRefreshCallback(this);
        // Cancels the loader's running tasks before replacing stickTask with the new
        // pinned-message task on the cached pool.
        liveDataLoader.cancelTasks();
        liveDataLoader.stickTask = liveDataLoader.loadStickMessages(countBoxDTO.top_v2_code, newestCallback.firstCallback).executeOnExecutor(ThreadPools.cachedExecutor);
        int reset_code = countBoxDTO.reset_code;
        if (liveDataLoader.textLiveFragment.checkResetCode(reset_code, countBoxDTO.reset_code_expire)) {
            liveDataLoader.loadNewestMessages(countBoxDTO.max_sid, newestCallback.secondCallback);
        } else {
            // When the reset-code check fails, the newest-message half gets null instead of a
            // load. The fragment is then marked reset and the helper takes the new code.
            newestCallback.secondCallback.onResult(null);
            liveDataLoader.textLiveFragment.isReset = true;
            liveDataLoader.textLiveFragment.resetCodeHelper.sync(reset_code);
        }
    }
}
