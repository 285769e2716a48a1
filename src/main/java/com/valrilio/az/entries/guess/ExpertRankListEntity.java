/*
 * Wraps a ranked list of ExpertRankItemEntity rows together with a few display strings (title,
 * button text, last rank, prompt URL), which are only read back as stored.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ExpertRankListEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty ArrayList, so getList is non-null for a fresh instance; setList replaces
     * it and may store null.
     */
    private List<ExpertRankItemEntity> list = new ArrayList<>();
    private String btn_text;
    private String last_rank;
    private String prompt_url;
    private String title;

    public String getBtn_text() {
        return btn_text;
    }

    public String getLast_rank() {
        return last_rank;
    }

    public List<ExpertRankItemEntity> getList() {
        return list;
    }

    public String getPrompt_url() {
        return prompt_url;
    }

    public String getTitle() {
        return title;
    }

    public void setLast_rank(String last_rank) {
        this.last_rank = last_rank;
    }

    public void setList(List<ExpertRankItemEntity> list) {
        this.list = list;
    }

    public void setPrompt_url(String prompt_url) {
        this.prompt_url = prompt_url;
    }
}
