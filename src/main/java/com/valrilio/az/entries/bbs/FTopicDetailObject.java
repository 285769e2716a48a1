/*
 * Topic page data kept in private fields behind plain getters and setters: cover, times,
 * description, hot values, id, input-bar text, favourite state, name, paging numbers, owner
 * fields, status and the FThemeItem list. The one derived value is isAttention, which turns the
 * int is_fav into a boolean.
 */
package com.valrilio.az.entries.bbs;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class FTopicDetailObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cover;
    private String createtime;
    private int cur_page;
    private String description;
    private String history_hot;
    private String id;
    private String intput_bar;
    /**
     * Read by isAttention; only the value 1 counts as followed.
     */
    private int is_fav;
    /**
     * max_num, per_page_num and cur_page are plain ints, so they read 0 until set.
     */
    private int max_num;
    private String name;
    private int per_page_num;
    private String small_avatar;
    private String status;
    private String updatetime;
    private String user_id;
    private String user_name;
    private String v_hot;
    /**
     * Starts empty, but setList replaces the reference, so passing null makes getList return null.
     */
    private List<FThemeItem> list = new ArrayList<>();

    public String getCover() {
        return cover;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getCur_page() {
        return cur_page;
    }

    public String getDescription() {
        return description;
    }

    public String getHistory_hot() {
        return history_hot;
    }

    public String getId() {
        return id;
    }

    public String getIntput_bar() {
        return intput_bar;
    }

    public int getIs_fav() {
        return is_fav;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up here.
     */
    public List<FThemeItem> getList() {
        return list;
    }

    public int getMax_num() {
        return max_num;
    }

    public String getName() {
        return name;
    }

    public int getPer_page_num() {
        return per_page_num;
    }

    public String getSmall_avatar() {
        return small_avatar;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getV_hot() {
        return v_hot;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHistory_hot(String history_hot) {
        this.history_hot = history_hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntput_bar(String intput_bar) {
        this.intput_bar = intput_bar;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * Replaces the list reference; the previous list is no longer held.
     */
    public void setList(List<FThemeItem> list) {
        this.list = list;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPer_page_num(int per_page_num) {
        this.per_page_num = per_page_num;
    }

    public void setSmall_avatar(String small_avatar) {
        this.small_avatar = small_avatar;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setV_hot(String v_hot) {
        this.v_hot = v_hot;
    }

    /**
     * True only when is_fav is exactly 1; 0, 2 or any negative value gives false.
     */
    public boolean isAttention() {
        return is_fav == 1;
    }
}
