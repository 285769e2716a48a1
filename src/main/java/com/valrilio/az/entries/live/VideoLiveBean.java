/*
 * Wraps one ScoreBoardBean, which is Serializable too, under score_board.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;

public class VideoLiveBean implements Serializable {
    public ScoreBoardBean score_board;
}
