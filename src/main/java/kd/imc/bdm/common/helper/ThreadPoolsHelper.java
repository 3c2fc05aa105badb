/*
 * Holds one shared single-thread executor, so log-saving tasks run one at a time in the order they
 * were submitted.
 */
package kd.imc.bdm.common.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ThreadPoolsHelper {
    /** 乐企日志保存线程池，单线程按提交顺序保存 */
    public static final ExecutorService addLqptLogThreadPool = Executors.newSingleThreadExecutor(r -> {
        // A daemon thread never keeps the JVM alive, so tasks still queued at shutdown may not
        // run.
        Thread thread = new Thread(r, "addLqptLogThreadPool");
        thread.setDaemon(true);
        return thread;
    });
}
