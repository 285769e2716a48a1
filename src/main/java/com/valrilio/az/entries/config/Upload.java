/*
 * Holds a feedback log-upload switch and a size limit; unassigned, they are false and 0.
 */
package com.valrilio.az.entries.config;

public class Upload {
    public boolean show_feedback_upload_log;
    public long file_size_limit;
}
