/*
 * Collects app startup timings: begin and end timestamps, a description list, and per-task
 * entries.
 */
package com.valrilio.az.entries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LaunchModel {
    /**
     * LinkedHashMap keeps insertion order, so iterating lists tasks in the order they were added.
     */
    public Map<String,Map<String,Object>> taskTimeMap = new LinkedHashMap<>();
    //App的构建耗时
    public long appCreateBeginTime;
    public long appCreateEndTime;
    //App的启动耗时
    public long appAttachTime;
    public List<String> descList;
    public long adRequestBeginTime;
    public long launchCreateBeginTime;
}
