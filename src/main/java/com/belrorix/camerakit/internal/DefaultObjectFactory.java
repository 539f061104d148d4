/*
 * A shared Function0 singleton whose invoke() takes no input and returns UnitValue.INSTANCE on
 * every call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultObjectFactory extends LambdaBase implements Function0 {
    public static final DefaultObjectFactory INSTANCE = new DefaultObjectFactory();

    public DefaultObjectFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }
}
