/*
 * Adds retry behavior to an upstream by passing it to upstream.o with a LensChainFunction built
 * from this transformer. The transformer carries the scheduler and the policies list made by
 * db1.e.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class RetryWhenTransformer implements xo2 {
    public final SchedulerProvider scheduler;
    public final List policies;

    public RetryWhenTransformer(SchedulerProvider scheduler, Mapper2... policies) {
        this.scheduler = scheduler;
        this.policies = db1.e(policies);
    }

    @Override
    public final v82 b(fk upstream) {
        Preconditions2.checkNotNullParameter(upstream, "upstream");
        return upstream.o(new LensChainFunction(this));
    }
}
