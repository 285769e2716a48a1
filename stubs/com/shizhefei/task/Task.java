/* Stand-in for TaskHelper's Task: work run off the main thread by a TaskHelper. */
package com.shizhefei.task;

public interface Task<SUCCESS, FAIL> {

    Data<SUCCESS, FAIL> execute(ProgressSender sender) throws Exception;

    /** Asked to stop; called from the thread that cancels. */
    void cancle();
}
