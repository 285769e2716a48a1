/*
 * Carries a thread listing made of counters, tip strings and flags, plus two FThemeItem lists that
 * both start empty rather than null.
 */
package com.valrilio.az.entries.bbs;

import java.util.ArrayList;
import java.util.List;

public class FHeatsThread {

    public int total_num; //最新发布主题的总数量
    public String last_tid; //最新发布主题的tid
    public String last_post;//最新发布主题的时间
    public String is_end; //是否结束
    public String nodata_tip;//提示内容
    public String refresh_tip;//提示内容中刷新的提示语
    /**
     * A primitive boolean, so it reads false when never assigned.
     */
    public boolean show_prompt; //提示刷新的标志
    public String date_source_flag;//数据来源标志

    public List<FThemeItem> list=new ArrayList<FThemeItem>();
    public List<FThemeItem> top_list=new ArrayList<FThemeItem>();

}
