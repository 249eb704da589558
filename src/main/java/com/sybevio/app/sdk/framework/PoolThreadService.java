package com.sybevio.app.sdk.framework;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued tasks one at a time, in order, on a single background daemon thread.
 */
public class PoolThreadService {

    private static final PoolThreadService INSTANCE=new PoolThreadService();

    private final ExecutorService executor=Executors.newSingleThreadExecutor(runnable -> {
        Thread thread=new Thread(runnable, "PoolThreadService");
        thread.setDaemon(true);
        return thread;
    });

    public static PoolThreadService getInstance(){
        return INSTANCE;
    }

    public void addIdleTask(Runnable task){
        executor.execute(task);
    }
}
