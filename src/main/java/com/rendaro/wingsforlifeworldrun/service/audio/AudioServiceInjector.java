/*
 * Interface with one method that receives an AudioService instance to inject.
 */
package com.rendaro.wingsforlifeworldrun.service.audio;

/**
 * Injects a service.
 */

public interface AudioServiceInjector {
    void inject(AudioService audioService);
}
