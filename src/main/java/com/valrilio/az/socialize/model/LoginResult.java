/*
 * Holds the outcome of a partner sign-in as three values fixed at construction: the platform type,
 * a token part and a user part. None of the three classes has a setter, so a result never changes
 * once built, and its creator must pass every value up front. Nothing here checks any value, so a
 * null token or user is stored as is.
 */
package com.valrilio.az.socialize.model;

/**
 * A completed sign-in through a partner app: the platform type it came from, the access token
 * the platform gave and the user it names.
 */
public class LoginResult {

    /**
     * Kept as the creator passed it and not checked against any list of platform types.
     */
    private final int type;
    private final BaseToken baseToken;
    private final BaseUser baseUser;

    public LoginResult(int type, BaseToken baseToken, BaseUser baseUser) {
        this.type = type;
        this.baseToken = baseToken;
        this.baseUser = baseUser;
    }

    public int getType() {
        return type;
    }

    public BaseToken getBaseToken() {
        return baseToken;
    }

    public BaseUser getBaseUser() {
        return baseUser;
    }

    /** The token part of a sign-in. */
    public static class BaseToken {
        private String access_token;
        private String openid;
        private String unionid;
        /**
         * Stored as given; nothing here converts it, so its unit is whatever the creator passed.
         */
        private long expires_in;

        public BaseToken(String access_token, String openid, String unionid, long expires_in) {
            this.access_token = access_token;
            this.openid = openid;
            this.unionid = unionid;
            this.expires_in = expires_in;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public long getExpires_in() {
            return expires_in;
        }
    }

    /** The user part of a sign-in. */
    public static class BaseUser {
        private String userNickName;
        private String userHeadUrl;
        /**
         * An int whose codes are set by the creator; this class maps them to nothing.
         */
        private int userGender;

        public BaseUser(String userNickName, String userHeadUrl, int userGender) {
            this.userNickName = userNickName;
            this.userHeadUrl = userHeadUrl;
            this.userGender = userGender;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public int getUserGender() {
            return userGender;
        }
    }
}
