/*
 * Holds a non-null Executor and hands it back as the result of getResult.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Executor;

public final class ExecutorHolder3 implements ExecutableTask {
    public final Executor executor;

    public ExecutorHolder3(Executor executor) {
        // A null executor is rejected through Checks.checkNotNull before the field is set.
        Checks.checkNotNull(executor, "object");
        this.executor = executor;
    }

    @Override
    public final void execute(Executor executor) {

    }

    @Override
    public final Object getResult() {
        return executor;
    }

}
