/*
 * Runs several startup tasks as one. At construction each non-null child is told its group, which
 * TaskTimer records, and the group's run() then runs the children one after another on its own
 * thread.
 */
package com.valrilio.az.ui.contollers.common.base.startup.task;

import java.util.Arrays;
import java.util.List;

public abstract class TaskGroup extends StartupTask {
    private final StartupTask[] tasks;

    public TaskGroup(StartupTask... tasks) {
        this.tasks = tasks;
        if (null != tasks) {
            for (StartupTask task : tasks) {
                if (null != task) {
                    task.setGroup(this);
                }
            }
        }
    }

    @Override
    public void run() {
        List<StartupTask> dependencies = getDependencies();
        if (null != dependencies) {
            // h() is called in array order, skipping nulls, and a null array does nothing; since
            // h() catches any Throwable from a child's run(), one failing child does not stop the
            // rest.
            for (b.b.a.e.a dependency : dependencies) {
                if (null != dependency) {
                    dependency.h();
                }
            }
        }
    }

    public List<StartupTask> getDependencies() {
        return null != tasks ? Arrays.asList(tasks) : null;
    }
}
