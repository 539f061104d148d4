/*
 * Adapts a provider handle into a zero-arity callable reference to Provider3.get, so calling get()
 * forwards to the handle.
 */
package com.belrorix.camerakit.internal;

public final class ProviderGetter extends ReflectiveFunctionReference implements Supplier {
    public ProviderGetter(ProviderHandle provider) {
        super(0, provider, Provider3.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
	public final Object get() {
		// A result that is not a ProcessorBase throws ClassCastException.
		return (ProcessorBase) ((Provider3) this.receiver).get();
	}
}
