/*
 * Operator that, for each subscriber, creates a task with the stored priority, gets a completion
 * callback for it from the factory, connects the subscriber through that callback and then submits
 * the task to the source. If the factory throws, the error is reported, the subscriber gets
 * wv1.INSTANCE and then the error, and no task is submitted.
 */
package com.belrorix.camerakit.internal;

public final class RequestSubscription extends AbstractSourceOperator {
    public final TaskFactory factory;
    public final int priority;

    public RequestSubscription(AbstractEmitterTask abstractEmitterTask, TaskFactory taskFactory, int i) {
        super(abstractEmitterTask);
        this.factory = taskFactory;
        this.priority = i;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber2) {
        PriorityTask priorityTask = new PriorityTask(this.priority);
        CompletionCallback completionCallback;
        try {
            completionCallback = (CompletionCallback) this.factory.create(priorityTask);
        } catch (Throwable th) {
            // The subscriber still has to receive onSubscribe before onError, which is why the
            // placeholder subscription is sent first.
            ErrorReporter.report(th);
            subscriber2.onSubscribe(wv1.INSTANCE);
            subscriber2.onError(th);
            return;
        }
        // The subscription is set up before submit, so the subscriber is connected before the task
        // can run or finish.
        completionCallback.onSubscribe(new TaskSubscription(subscriber2, priorityTask));
        this.source.submit(priorityTask);
    }
}
