/*
 * Runs submitted Runnables on a ThreadPoolExecutor with one core thread and an unbounded FIFO
 * queue; shutdown interrupts running tasks and drops queued ones.
 */
package com.app.hotelarcopalace.helper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundThreadPool {
    private LinkedBlockingQueue<Runnable> queue;
    private ThreadPoolExecutor executor;

    public BackgroundThreadPool(){
        this.queue = new LinkedBlockingQueue<>();
        this.executor = new ThreadPoolExecutor(1, 6, 2, TimeUnit.SECONDS, queue);
    }

    public void add(Runnable r){
        executor.submit(r);
    }

    public void shutdown(){
        executor.shutdownNow();
    }
}
