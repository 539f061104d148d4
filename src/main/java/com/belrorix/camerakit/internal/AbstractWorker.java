/*
 * An abstract subclass of WorkerBase that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractWorker extends WorkerBase {
}
