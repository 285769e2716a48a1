package com.valrilio.az.ui.contollers.space;

import android.os.Bundle;

/**
 * One user's comments in the space's comment filter: all of them, or with intent_boolean_ishot
 * the hot ones. It is the trends list on the comment tab ("评论", hot ones "热评").
 */
public class SpaceFragment extends TrendsFragment {

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (!args.containsKey(EXTRA_TAB)) {
            args.putString(EXTRA_TAB, args.getBoolean("intent_boolean_ishot") ? "热评" : "评论");
            args.putString(EXTRA_UID, args.getString("intent_string_uid"));
            if (getArguments() == null) {
                setArguments(args);
            }
        }
        super.onCreateViewLazy(savedInstanceState);
    }
}
