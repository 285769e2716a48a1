package com.valrilio.az.ui.contollers.menu.account;

import com.valrilio.az.ui.views.dialog.PrivacyHelper;

/**
 * Whether the login page may count its user agreement and privacy policy as accepted. Both rest
 * on the consent the user gave in the start-up privacy dialog (which names the same two
 * documents): before it, the box must be ticked on the page itself.
 */
public class PrivacyAgreementHelper {

    private PrivacyAgreementHelper() {
    }

    /** A caller may open the login page with the box already ticked only after that consent. */
    public static boolean isPreCheckEnabled() {
        return PrivacyHelper.isPrivacyAgreed();
    }

    /** After that consent the page shows the documents to read, without a box to tick. */
    public static boolean isDefaultAgreed() {
        return PrivacyHelper.isPrivacyAgreed();
    }
}
