/* Stand-in for TaskHelper's Data: what a task returns, success data or failure data. */
package com.shizhefei.task;

public class Data<SUCCESS, FAIL> {
    private final Code code;
    private final SUCCESS success;
    private final FAIL fail;

    private Data(Code code, SUCCESS success, FAIL fail) {
        this.code = code;
        this.success = success;
        this.fail = fail;
    }

    public static <SUCCESS, FAIL> Data<SUCCESS, FAIL> madeSuccess(SUCCESS success) {
        return new Data<>(Code.SUCESS, success, null);
    }

    public static <SUCCESS, FAIL> Data<SUCCESS, FAIL> madeFail(FAIL fail) {
        return new Data<>(Code.FAIL, null, fail);
    }

    public Code getCode() {
        return code;
    }

    public SUCCESS getSuccessData() {
        return success;
    }

    public FAIL getErrorData() {
        return fail;
    }
}
