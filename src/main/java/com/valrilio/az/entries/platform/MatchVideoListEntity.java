/*
 * Page of VideoItemInfo entries with a last_id; the row counts arrive as Strings.
 */
package com.valrilio.az.entries.platform;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.List;

/**
 * 赛事视频列表实体类 视频集锦
 */

public class MatchVideoListEntity {
    public String define_rows;
    public String result_rows;
    public String last_id;
    public List<VideoItemInfo> list;
}
