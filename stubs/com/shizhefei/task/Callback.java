/* Stand-in for TaskHelper's Callback: hears a task's start, progress and end on the main thread. */
package com.shizhefei.task;

public interface Callback<SUCCESS, FAIL> {

    void onPreExecute();

    void onProgressUpdate(int percent, long current, long total, Object extraData);

    /** code SUCESS gives success, FAIL gives fail, EXCEPTION gives exception, CANCEL none of them. */
    void onPostExecute(Code code, Exception exception, SUCCESS success, FAIL fail);
}
