package com.belrorix.camerakit.internal;

/** An action that may throw, run on completion or disposal. */
public interface IoAction {
    void run() throws Exception;
}
