package com.valrilio.az.socialize.exception;

/**
 * Why a sign-in, share or pay through a partner app did not complete: a code and a message the
 * screens show to the user.
 */
public class SocialError extends Exception {

    /** The partner app is not installed. */
    public static final int CODE_NOT_INSTALL = 1;
    /** The platform asked for is not one this app signs in with. */
    public static final int CODE_NOT_SUPPORT = 2;
    /** The request could not be handed to the partner app. */
    public static final int CODE_REQUEST_FAILED = 3;

    private final int errorCode;
    private final String errorMsg;

    public SocialError(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "SocialError{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
