/* Stand-in for TaskHelper's TaskKeyException: a task with this key is already there. */
package com.shizhefei.task.biz;

public class TaskKeyException extends Exception {

    public TaskKeyException(String taskKey) {
        super("a task with key " + taskKey + " already exists");
    }
}
