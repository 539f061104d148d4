package com.belrorix.camerakit.internal;

/** The common supertype of AbstractWorker, EmptyHolder; they share no members through it. */
public abstract class WorkerBase {
}
