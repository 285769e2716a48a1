/*
 * Callback contract for the comment check flow: success, failure, and loaded activity data.
 */
package com.valrilio.az.ui.contollers.menu.account;

public interface CommentCheckCallback {
    void onSuccess();

    void onFailure();


    void onActDataLoaded(AccountBindHelper.ActData actData);


}
