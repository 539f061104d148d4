/*
 * Contract pairing execute, which takes an Executor, with getResult returning an Object.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Executor;

public interface ExecutableTask {
    void execute(Executor executor);

    Object getResult();
}
