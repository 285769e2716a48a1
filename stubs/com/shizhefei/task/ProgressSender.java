/* Stand-in for TaskHelper's ProgressSender: lets a running task report progress to its callback. */
package com.shizhefei.task;

public interface ProgressSender {

    void sendProgress(int percent, long current, long total, Object extraData);
}
