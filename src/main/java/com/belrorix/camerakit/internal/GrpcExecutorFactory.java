/*
 * ResourceFactory that creates a cached thread pool and shuts it down on release.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GrpcExecutorFactory implements ResourceFactory {
    /**
     * The object passed in must be the ExecutorService that create returned. shutdown lets
     * submitted tasks finish but accepts no new ones.
     */
    @Override // com.belrorix.camerakit.internal.ResourceFactory
    public final void release(Object obj) {
        ((ExecutorService) ((Executor) obj)).shutdown();
    }

    @Override // com.belrorix.camerakit.internal.ResourceFactory
    public final Object create() {
        // Threads are named from the grpc-okhttp-%d pattern through ThreadFactories. The cached
        // pool grows on demand and reuses idle threads.
        return Executors.newCachedThreadPool(ThreadFactories.create("grpc-okhttp-%d"));
    }
}
