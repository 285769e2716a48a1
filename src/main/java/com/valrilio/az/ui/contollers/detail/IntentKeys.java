/*
 * Holds the Intent extra names used for the detail screen; DetailLauncher writes several of them.
 * Extras are looked up by exact string, so the sender and the reader must both use these constants
 * for a value to arrive. Changing a string breaks delivery of that extra wherever the old literal
 * is still used.
 */
package com.valrilio.az.ui.contollers.detail;

public class IntentKeys {

    public static final String DETAIL_PARAM_KEY = "intent_detailparam_detailparam";

    public static final String AUDIOS_KEY = "intent_parcelable_audios";

    public static final String DISCUSS_ROOM_KEY = "intent_parcelable_discussroom";

    public static final String DISCUSS_CONTROL_KEY = "intent_string_control_discussromm";

    public static final String FROM_KEY = "intent_string_from";

    public static final String DISCUSS_CONTROL_TYPE_KEY = "intent_int_control_type_discussroom";

    public static final String DANMU_PARAM_KEY = "intent_detailparam_danmu";


    public static final String OPEN_DISCUSS_KEY = "intent_boolean_open_discuss";

    public static final String DISABLE_STEP_KEY = "intent_disable_step";

    public static final String FROM_FLOATING_ANIM_KEY = "is_from_floating_anim_live";

    public static final String COMMENT_UP_KEY = "intent_comment_up";

}
