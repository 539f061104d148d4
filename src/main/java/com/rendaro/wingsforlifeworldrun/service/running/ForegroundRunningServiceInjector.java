/*
 * Interface with one method that receives a ForegroundRunningService instance to inject.
 */
package com.rendaro.wingsforlifeworldrun.service.running;

/**
 * Injects a service.
 */

public interface ForegroundRunningServiceInjector {
    void inject(ForegroundRunningService foregroundRunningService);
}
