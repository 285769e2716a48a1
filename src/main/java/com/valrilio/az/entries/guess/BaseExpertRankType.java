package com.valrilio.az.entries.guess;

/** Envelope of the expert-rank type list: status ("success") and its data. */
public class BaseExpertRankType<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
