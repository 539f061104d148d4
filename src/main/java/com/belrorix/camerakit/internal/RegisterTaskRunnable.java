/*
 * Queues a ConnectionResetTask for the owner's task context on its dispatcher, then calls
 * dispatch.
 */
package com.belrorix.camerakit.internal;

public final class RegisterTaskRunnable implements Runnable {
    public final TaskOwner owner;

    public RegisterTaskRunnable(TaskOwner taskOwner) {
        this.owner = taskOwner;
    }

    @Override
    public final void run() {
        TaskContext taskContext = owner.context;
        MappingCollector collector = LensSession.collector;
        TaskDispatcher taskDispatcher = taskContext.dispatcher;
        // The task is added before dispatch is called, so the dispatch run can see it.
        taskDispatcher.tasks.add(new ConnectionResetTask(taskContext, collector));
        taskDispatcher.dispatch();
    }
}
