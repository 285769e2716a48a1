package com.valrilio.app.utils;

/**
 * The user's sessions: one starts with the app and a new one after the app was in the
 * background longer than SESSION_TIMEOUT.
 */
public class AppSessionManager {

    public static final long SESSION_TIMEOUT = 30 * 1000L;
    private static final AppSessionManager INSTANCE = new AppSessionManager();

    private int sessionCount;
    private long sessionStart;
    private long leaveTime;

    public static AppSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the first session; later calls do nothing.
     */
    public synchronized void start() {
        if (sessionCount == 0) {
            newSession();
        }
    }

    public synchronized void onAppLeave() {
        leaveTime = System.currentTimeMillis();
    }

    public synchronized void onAppReturn() {
        if (sessionCount == 0 || (leaveTime > 0 && System.currentTimeMillis() - leaveTime > SESSION_TIMEOUT)) {
            newSession();
        }
        leaveTime = 0;
    }

    private void newSession() {
        sessionCount++;
        sessionStart = System.currentTimeMillis();
    }

    public synchronized int getSessionCount() {
        return sessionCount;
    }

    public synchronized long getSessionStart() {
        return sessionStart;
    }
}
