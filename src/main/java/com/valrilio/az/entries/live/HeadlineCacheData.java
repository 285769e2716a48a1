/*
 * Public-field cache of video items grouped as lists of lists (list and disorder_list), plus two
 * int chance values.
 */
package com.valrilio.az.entries.live;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;
import java.util.List;

public class HeadlineCacheData {
    public List<List<VideoItemInfo>> list;
    public List<List<VideoItemInfo>> disorder_list;
    /**
     * Both chance ints default to 0. Nothing in this class checks their range.
     */
    public int video_s1_chance;
    public int video_s2_chance;

    public HeadlineCacheData() {
        list = new ArrayList<>();
        disorder_list = new ArrayList<>();
    }
}
