/*
 * Keeps one static ExecutorHook slot, volatile so a hook set on one thread is seen by others.
 */
package com.belrorix.camerakit.internal;

public abstract class ExecutorHolder2 {
    public static volatile ExecutorHook hook;
}
