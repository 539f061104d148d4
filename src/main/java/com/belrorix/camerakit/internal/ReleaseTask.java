/*
 * An AbstractTask whose doRun releases the given Participant; the result handler goes to the
 * superclass.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseTask extends AbstractTask {
    public final Participant source;

    public ReleaseTask(Participant participant, TaskResultHandler taskResultHandler) {
        super(taskResultHandler);
        this.source = participant;
    }

    @Override
    public final void doRun() {
        this.source.release();
    }
}
