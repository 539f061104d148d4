/*
 * Abstract balancer that holds shared attribute keys and a reference count; subclasses supply
 * handling of resolved addresses, state updates and connection requests.
 */
package com.belrorix.camerakit.internal;

public abstract class LoadBalancer {

    public static final StringValue HEALTH_CHECKING_CONFIG_KEY =
            new StringValue("internal:health-checking-config");
    public static final HealthCheckConsumer EMPTY_OPTIONS = new HealthCheckConsumer();

    public static final StringValue HAS_HEALTH_CHECK_PRODUCER_LISTENER_KEY =
            new StringValue("internal:has-health-check-producer-listener");

    public static final StringValue IS_PETIOLE_POLICY_KEY =
            new StringValue("io.grpc.IS_PETIOLE_POLICY");



    /**
     * Counter that ensureStarted reads and resets.
     */
    public int refCount;

    public abstract PipelineStatus handleResolved(EquivalentAddressGroup resolvedAddresses);

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void shutdown() {}

    public abstract void updateState(PipelineStatus newState);

    public abstract void requestConnection();

    /**
     * handleResolved runs only when refCount is zero on entry. The post-increment compares the old
     * value, and the count is then set back to zero whatever its value was.
     */
    public void ensureStarted(EquivalentAddressGroup resolvedAddresses) {
        if (this.refCount++ == 0) {
            this.handleResolved(resolvedAddresses);
        }
        this.refCount = 0;
    }

}
