/*
 * Bundles a list of GuessSaishiEntry items with optional user info. The list is set through the
 * one-argument constructor or directly, and the user info is set later through its setter.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GuessDataSourceEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessUserInfoEntity userInfoEntity;

    public List<GuessSaishiEntry> list;


    /**
     * Sets only list; userInfoEntity stays null until setUserInfoEntity is called.
     */
    public GuessDataSourceEntity(List<GuessSaishiEntry> list) {
        this.list = list;
    }

    public GuessUserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(GuessUserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    /**
     * Leaves both fields null, to be filled afterwards.
     */
    public GuessDataSourceEntity() {
    }
}
