/*
 * When run, schedules the stored task on the DisposingScheduler with zero delay and adds the
 * returned Disposable to the SessionFactory, so that collection holds a handle to the scheduled
 * work. Each of the three fields is checked for null first, and a null one makes the check fail
 * before anything is scheduled.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DisposeOnRunTask implements Runnable {
    public final SessionFactory allDisposables;
    public final DisposingScheduler scheduler;
    public final Runnable task;
    
    public DisposeOnRunTask(SessionFactory allDisposables, DisposingScheduler scheduler, Runnable task) {
        this.allDisposables = allDisposables;
        this.scheduler = scheduler;
        this.task = task;
    }
    
    @Override
    public final void run() {
        int mode = DisposingScheduler.MODE;
        SessionFactory sessionFactory;
        DisposingScheduler disposingScheduler;
        Runnable runnable;
        sessionFactory = this.allDisposables;
        Preconditions2.checkNotNullParameter(sessionFactory, "$allDisposables");
        disposingScheduler = this.scheduler;
        Preconditions2.checkNotNullParameter(disposingScheduler, "this$0");
        runnable = this.task;
        Preconditions2.checkNotNullParameter(runnable, "$run");
        sessionFactory.add(disposingScheduler.scheduleDirect(runnable, 0L, TimeUnit.NANOSECONDS));
    }
}
