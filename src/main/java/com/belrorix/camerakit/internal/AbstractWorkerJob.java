/*
 * Adds nothing to AbstractWorker except a public constructor calling its no-argument one.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractWorkerJob extends AbstractWorker {
    public AbstractWorkerJob() {
        super();
    }
}
