/*
 * Payload under KOGDataObjBean.data: the list of KOGDataBean entries, a default_label string and a
 * redirect string, each null when the JSON omits it.
 */
package com.valrilio.az.entries.detail.count.kog;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class KOGDataResultBean implements Serializable {
    public String default_label;
    public List<KOGDataBean> list;
    public String redirect;

    public String getDefault_label() {
        return default_label;
    }

    public List<KOGDataBean> getList() {
        return list;
    }

    public String getRedirect() {
        return redirect;
    }
}
