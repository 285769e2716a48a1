package com.valrilio.az.entries.live;

import android.text.TextUtils;

/**
 * The envelope of the match answers: {"status":"1","msg":"...","data":{...}}; status "1" (or
 * "success") means success.
 */
public class BaseDataModel<DATA> {
    public String status;
    public String msg;
    public DATA data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DATA getData() {
        return data;
    }

    public boolean isSuccess() {
        return TextUtils.equals(status, "1") || TextUtils.equals(status, "success");
    }
}
