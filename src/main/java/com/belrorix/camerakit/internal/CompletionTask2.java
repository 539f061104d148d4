/*
 * Runnable that, when run, reports its fixed index to the owner's callback as a completed task.
 */
package com.belrorix.camerakit.internal;

public final class CompletionTask2 implements Runnable {
    public final IndexedTaskOwner owner;
    public final int index;

    public CompletionTask2(IndexedTaskOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.callback.onTaskCompleted(this.index);
    }
}
