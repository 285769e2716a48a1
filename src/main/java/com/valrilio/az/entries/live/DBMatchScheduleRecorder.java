/*
 * Database row for the ScheduleRecorder table, keyed by matchId and holding a label string and a
 * selection flag. clone gives a shallow copy of a row.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.annotations.Column;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.NotNull;
import com.shizhefei.db.annotations.Table;

import java.io.Serializable;

@Table(name = "ScheduleRecorder")
public class DBMatchScheduleRecorder implements Cloneable, Serializable{
    public transient static ChangeQuickRedirect changeQuickRedirect;
    /**
     * autoIncrement is false, so the key stored is whatever setMatchId last set.
     */
    @Column(column = "matchId")
    @Id(autoIncrement = false)
    @NotNull
    private String matchId;//每一个比赛的id
    private String labels;//标签
    private boolean isSelect; //是否选中

    @Override
    public Object clone() {
        // PatchProxy is asked first. If it reports isSupported, its result is returned and the
        // copy below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2661, new Class[0], Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        DBMatchScheduleRecorder match = null;
        try {
            // Object.clone copies fields shallowly, so the copy shares the same String instances.
            // This cannot throw here because the class implements Cloneable. If it ever did, the
            // stack trace is printed and null is returned.
            match = (DBMatchScheduleRecorder) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return match;
    }

    public String getLabels() {
        return labels;
    }

    public String getMatchId() {
        return matchId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
