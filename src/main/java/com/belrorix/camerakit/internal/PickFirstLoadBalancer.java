/*
 * Picker that, on the first pick only, queues the leaf balancer's start on a dispatcher made from
 * the helper and runs it; every pick returns the no-op result.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the leaf balancer once, on the first pick.
 */
public final class PickFirstLoadBalancer extends EventSourceFactory {

    public final AtomicBoolean started;

    public final LoadBalancerFactory helperFactory;

    public final LoadBalancerFactory leafBalancer;

    public PickFirstLoadBalancer(LoadBalancerFactory helperImpl, LoadBalancerFactory pickFirstLeafLoadBalancer) {
        super();
        started = new AtomicBoolean(false);
        helperFactory = helperImpl;
        // A null leaf balancer is rejected when the object is built, not on the first pick.
        Checks.checkNotNull(pickFirstLeafLoadBalancer, "pickFirstLeafLoadBalancer");
        leafBalancer = pickFirstLeafLoadBalancer;
    }

    @Override
    public final PickResult create(ChannelArgs args) {
        // compareAndSet lets exactly one caller through even under concurrent picks; later calls
        // go straight to the no-op result.
        if (started.compareAndSet(false, true)) {
            TaskDispatcher taskDispatcher = helperFactory.taskHelper.createDispatcher();
            // start is queued and run through dispatch() instead of being called inline.
            taskDispatcher.add(leafBalancer::start);
            taskDispatcher.dispatch();
        }
        return PickResult.NO_OP;
    }
}
