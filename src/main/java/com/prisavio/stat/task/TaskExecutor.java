/*
 * Runs the tasks handed to execute on one background thread, one after another in the order they
 * were submitted, behind a lazily created singleton.
 */
package com.prisavio.stat.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计任务的后台串行执行器
 */
public class TaskExecutor {

    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    /**
     * Synchronized so that two threads racing on first use cannot each build an instance with its
     * own worker thread.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
