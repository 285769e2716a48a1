/*
 * Generic wrapper for a data-centre reply: a status, a message and a payload whose type DATA the
 * caller chooses, as in BaseDataModel<FootballPlayerInfoBean>; compare getStatus() with SUCCESS
 * before relying on getData().
 */
package com.valrilio.az.entries.data.bean;

/**
 * The envelope of the data centre's answers: {"status":1,"message":"...","data":{...}}; status 1
 * means success, 0 failure.
 */
public class BaseDataModel<DATA> {
    public static final int SUCCESS = 1;

    private int status;
    private String message;
    private DATA data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }
}
