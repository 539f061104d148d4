/*
 * No-argument function that deactivates the held ComponentHost through setActive(false) and
 * returns UnitValue.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseAction2 extends LambdaBase implements NullaryFunction {
    public final ComponentHost owner;

    public ReleaseAction2(ComponentHost host) {
        super(0);
        this.owner = host;
    }

    @Override
    public final Object invoke() {
        this.owner.setActive(false);
        return UnitValue.INSTANCE;
    }
}
