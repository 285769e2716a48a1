/*
 * RxJava BiFunction singleton that pairs a BaseMesg with a String: it passes both to
 * SafeEnvironmentCheckDialog.mergeMesg and returns the same message object, not a new one.
 */
package com.valrilio.az.ui.contollers.menu.account;

import com.valrilio.az.entries.BaseMesg;

import io.reactivex.functions.BiFunction;

public final class MesgMerger implements BiFunction {
    public static final MesgMerger INSTANCE = new MesgMerger();

    private MesgMerger() {
    }

    @Override
    public final Object apply(Object mesgObject, Object delay) throws Exception {
        BaseMesg mesg = (BaseMesg) mesgObject;
        SafeEnvironmentCheckDialog.mergeMesg(mesg, (String) delay);
        return mesg;
    }
}
