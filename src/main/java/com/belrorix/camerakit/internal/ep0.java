/*
 * Supplier that creates a new qz from its owner's a value on every get call and logs the instance
 * under the DefaultLensCore tag.
 */
package com.belrorix.camerakit.internal;

public final class ep0 extends LambdaBase implements Supplier {
    public final ju2 b;

    public ep0(ju2 owner) {
        super(0);
        this.b = owner;
    }

    @Override
    public final Object get() {
        c94 source = this.b.a;
        qz lensCore = new qz(source);
        oa5.a.b("DefaultLensCore", "Created: " + lensCore);
        return lensCore;
    }
}
