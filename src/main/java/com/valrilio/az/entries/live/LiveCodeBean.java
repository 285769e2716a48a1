package com.valrilio.az.entries.live;

/**
 * Holds an opCode and a liveCode, both set together by the one constructor.
 */
public class LiveCodeBean {

    public String opCode;
    public String liveCode;

    public LiveCodeBean(String opCode, String liveCode) {
        this.opCode = opCode;
        this.liveCode = liveCode;
    }

}
