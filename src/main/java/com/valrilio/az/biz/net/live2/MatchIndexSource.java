/*
 * Schedule label source that, after the parent refresh, gives the first label item a fixed content
 * section title; empty or null lists are returned untouched.
 */
package com.valrilio.az.biz.net.live2;

import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

/**
 * 赛事索引数据源：刷新后为首项设置内容分区标题。
 */
public class MatchIndexSource extends ScheduleLabelDataSource {
    public static final String contentIndexPrefix = "content_index_";
    private static final String contentLetter = "赛事内容";
    public MatchIndexSource(MatchScheduleHelper labelHelper,MatchListFilter helper) {
        super(labelHelper, helper);
    }

    @Override
    public List<MatchScheduleLabelItem> refresh() throws Exception {
        List<MatchScheduleLabelItem> labelList = super.refresh();
        if (!CollectionUtils.isEmpty(labelList)) {
            // Only the first item gets the title, set in place on the list the parent returned.
            labelList.get(0).setLetter(contentLetter);
        }
        return labelList;
    }
}
