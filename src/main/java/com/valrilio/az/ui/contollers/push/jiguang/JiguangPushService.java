/*
 * Subclasses JPush's JCommonService unchanged, so the app has its own service class.
 */
package com.valrilio.az.ui.contollers.push.jiguang;

import cn.jpush.android.service.JCommonService;

public class JiguangPushService extends JCommonService {
}
