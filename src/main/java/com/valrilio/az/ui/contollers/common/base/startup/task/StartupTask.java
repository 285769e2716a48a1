package com.valrilio.az.ui.contollers.common.base.startup.task;

import b.b.a.c.d_2;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class StartupTask extends b.b.a.e.a {

    private final TaskTimer timer = new TaskTimer(this);
    private TaskGroup group;

    public void setGroup(TaskGroup group) {
        this.group = group;
    }

    public abstract void run();

    /**
     * Whether the start waits for this task to finish.
     */
    public boolean g() {
        return false;
    }

    @Override
    public boolean c() {
        return g();
    }

    /**
     * A task that answers false is skipped.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * The tasks that must have run before this one; null when none.
     */
    public List<Class<? extends b.b.a.e.a>> getTaskDependencies() {
        return null;
    }

    public TaskGroup getGroup() {
        return group;
    }

    @Override
    public Executor b() {
        return d_2.a(0, 0).b();
    }

    @Override
    public final void h() {
        timer.begin();
        try {
            run();
        } catch (Throwable throwable) {

        }

        timer.report();
    }

    @Override
    public final void j() {
        timer.markStart();
        super.j();
        timer.markEnd();
    }
}
