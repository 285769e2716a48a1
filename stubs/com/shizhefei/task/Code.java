/* Stand-in for TaskHelper's Code: how a task ended. */
package com.shizhefei.task;

public enum Code {
    /** The task gave its success data. */
    SUCESS,
    /** The task gave its failure data. */
    FAIL,
    /** The task threw. */
    EXCEPTION,
    /** The task was cancelled. */
    CANCEL
}
