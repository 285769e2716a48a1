/*
 * Static forwarding hooks for listener launch and resume-time events. Both method bodies are
 * empty.
 */
package com.valrilio.az.biz.net.lifecycle;

public final class LifecycleListenerUtils {

    public static void notifyLaunch(ForegroundTracker.ForegroundListener receiver) {
    }

    public static void notifyResumeTime(ForegroundTracker.ForegroundListener receiver, long backgroundTime) {
    }
}
