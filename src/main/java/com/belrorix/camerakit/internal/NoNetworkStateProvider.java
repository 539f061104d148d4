package com.belrorix.camerakit.internal;

/**
 * A lambda that returns an instance of {@link UnitValue}.
 */
public final class NoNetworkStateProvider extends LambdaBase implements ValueSupplier {
    public static final NoNetworkStateProvider INSTANCE = new NoNetworkStateProvider();

    public NoNetworkStateProvider() {
        super(0);
    }

    /**
     * Always returns the same shared UnitValue instance, whatever the state.
     */
    @Override
    public final Object get() {
        return UnitValue.INSTANCE;
    }

}
