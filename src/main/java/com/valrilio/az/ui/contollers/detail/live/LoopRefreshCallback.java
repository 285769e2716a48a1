/*
 * Joins the pinned-message result and the newest-message list of one refresh cycle into a single
 * TextLiveLoopRefreshDTO and hands it to the outer callback held by the CountBoxCallback.
 */
package com.valrilio.az.ui.contollers.detail.live;

import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.entries.detail.textlive.StickLiveMessage;
import com.valrilio.az.entries.detail.textlive.TextLiveDTO;

import java.util.List;

public class LoopRefreshCallback extends TextLiveFragment.DualResultJoiner<TextLiveDTO.StickLiveMessageDTO, List<LiveMessage>> {
    final CountBoxCallback countBoxCallback;

    LoopRefreshCallback(CountBoxCallback countBoxCallback) {
        // DualResultJoiner is an inner class of TextLiveFragment, so its constructor needs the
        // fragment instance, reached here through the loader.
        countBoxCallback.liveDataLoader.textLiveFragment.super();
        this.countBoxCallback = countBoxCallback;
    }

    @Override
    void join(TextLiveDTO.StickLiveMessageDTO topDTO, List<LiveMessage> newestDTO) {
        if (countBoxCallback.resultCallback != null) {
            List<StickLiveMessage> stickMessages = topDTO != null ? topDTO.list : null;
            countBoxCallback.resultCallback.onResult(new TextLiveDTO.TextLiveLoopRefreshDTO(newestDTO, stickMessages));
        }
    }
}
