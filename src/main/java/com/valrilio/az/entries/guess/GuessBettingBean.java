/*
 * Serializable holder for a computed betting plan: title, way, multiple, bet count, predicted
 * prize, remark, type, a list of GuessBettingDetail rows and a start time. Every value is stored
 * and returned as given, with no checks or conversions between them.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class GuessBettingBean implements Serializable {
    /**
     * Static, so it is left out of the serialized form. No serialVersionUID is declared, so the
     * one Java derives changes whenever fields change.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String way;
    private String multiple;
    private String bets;// 注数
    private String predict;// 预计奖金
    private List<GuessBettingDetail> list;
    private String remark;
    private String type;
    /**
     * A long that stays 0 until setmStartTime is called; its getter and setter keep the m prefix
     * in their names.
     */
    private long mStartTime;

    public String getBets() {
        return bets;
    }

    public List<GuessBettingDetail> getList() {
        return list;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getPredict() {
        return predict;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWay() {
        return way;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public void setBets(String bets) {
        this.bets = bets;
    }

    public void setList(List<GuessBettingDetail> list) {
        this.list = list;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setPredict(String predict) {
        this.predict = predict;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }
}
