/*
 * One-argument function from a Boolean to a Builder: true gives a new builder from the provider's
 * createFlow, and false gives the shared EmptyBuilder instance.
 */
package com.belrorix.camerakit.internal;

public final class BooleanToBuilderMapper extends LambdaBase implements Function12 {
    public final LazyFlowFactory provider;

    public BooleanToBuilderMapper(LazyFlowFactory provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException when it is unboxed.
        return ((Boolean) obj).booleanValue() ? (Builder) provider.createFlow() : EmptyBuilder.instance;
    }
}
