/*
 * Holds a list of DoTaDataBean rows, a GameRedirectObj and a define string.
 */
package com.valrilio.az.entries.detail.count.dota;

import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class DoTaDataResultBean implements Serializable {
    public List<DoTaDataBean> list;
    public GameRedirectObj redirect;
    /**
     * Here define is a plain string, while DoTaAnalysisResultBean types its define field as
     * DoTaDefineBean.
     */
    public String define;

    public List<DoTaDataBean> getList() {
        return list;
    }

    public GameRedirectObj getRedirect() {
        return redirect;
    }

    public String getDefine() {
        return define;
    }
}
