/*
 * Collects per-task startup timings into a map held by LaunchTimeTracker, and does nothing while
 * the tracker is disabled. StartupTask calls begin() and report() around run() inside h(), and
 * markStart() and markEnd() around super.j() inside j(). Because begin() creates the map, report()
 * adds values only when begin() ran with tracking on.
 */
package com.valrilio.az.ui.contollers.common.base.startup.task;

import android.os.Looper;

import androidx.annotation.NonNull;

import b.b.a.c.b_2;
import b.b.a.c.c_2;

import com.valrilio.az.ui.contollers.common.LaunchTimeTracker;
import com.valrilio.app.utils.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskTimer {

    @NonNull
    private final StartupTask owner;
    private Map<String, Object> extras;
    /**
     * Milliseconds between markStart and markEnd; stays 0 if markEnd has not run by the time
     * report reads it.
     */
    private long durationMillis;
    private long beginMillis;
    private long startMillis;

    TaskTimer(@NonNull StartupTask task) {
        owner = task;
    }

    /**
     * Returns threadInfo.a() when the current thread is a b_2 whose a() is non-null, otherwise 0L;
     * callers treat anything not above 0 as absent and skip the thread-age entries.
     */
    private long getThreadCreateTime() {
        final Thread thread = Thread.currentThread();
        if (thread instanceof b_2) {
            final c_2 threadInfo = ((b_2) thread).a();
            return null != threadInfo ? threadInfo.a() : 0L;
        }
        return 0L;
    }

    public void report() {
        if (!LaunchTimeTracker.isEnabled()) {
            return;
        }

        if (null != extras) {
            final long now = System.currentTimeMillis();
            final long begin = beginMillis;
            // Offsets are plain millisecond differences: if app creation began at 1000, begin ran
            // at 1250 and report runs at 1400, this stores 250 and the elapsed-time entry stores
            // 150.
            extras.put("", begin - LaunchTimeTracker.getInstance().getAppCreateBeginTime());
            extras.put("", durationMillis);
            extras.put("任务执行耗时", now - begin);
            final long createTime = getThreadCreateTime();
            if (createTime > 0) {
                extras.put("线程已执行耗时", System.currentTimeMillis() - createTime);
            }
        }
    }

    public void begin() {
        if (!LaunchTimeTracker.isEnabled()) {
            return;
        }

        beginMillis = System.currentTimeMillis();
        // The map is handed to the tracker under the task's simple class name before it is filled,
        // so the later puts here and in report() land in the instance the tracker holds;
        // LinkedHashMap keeps insertion order.
        LaunchTimeTracker.getInstance().putTaskTime(owner.getClass().getSimpleName(), extras = new LinkedHashMap<>());
        final Thread thread = Thread.currentThread();
        final List dependencies = owner.e();
        String dependenciesStr = null;
        if (!CollectionUtils.isEmpty(dependencies)) {
            StringBuilder dependenciesBuilder = new StringBuilder();
            for (Class<?> dependency : (List<Class<?>>) dependencies) {
                dependenciesBuilder.append(",").append(dependency.getSimpleName());
            }
            // Each name is appended after a comma and the first comma is then removed, so
            // dependencies A and B give ",A,B" and then "A,B".
            dependenciesStr = dependenciesBuilder.toString().replaceFirst(",", "");
        }

        String groupName = null;
        final TaskGroup group = owner.getGroup();
        if (null != group) {
            groupName = group.getClass().getSimpleName();
        }

        final long createTime = getThreadCreateTime();

        extras.put("startTime", beginMillis);
        if (createTime > 0) {
            extras.put("createTime", createTime);
        }
        if (null != dependenciesStr) {
            extras.put("depends", dependenciesStr);
        }
        if (null != groupName) {
            extras.put("group", groupName);
        }
        // c() here is StartupTask's override, which returns g().
        extras.put("needWait", owner.c());
        extras.put("taskName", thread.getName());
        extras.put("mainLoop", Looper.getMainLooper() == Looper.myLooper());
    }

    public void markEnd() {
        if (!LaunchTimeTracker.isEnabled()) {
            return;
        }

        durationMillis = System.currentTimeMillis() - startMillis;
    }

    public void markStart() {
        if (!LaunchTimeTracker.isEnabled()) {
            return;
        }

        startMillis = System.currentTimeMillis();
    }
}
