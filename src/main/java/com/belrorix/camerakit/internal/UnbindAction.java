/*
 * Supplier that releases the owner's binding through BindingOwner.release and then returns the
 * UnitValue singleton.
 */
package com.belrorix.camerakit.internal;

public final class UnbindAction extends LambdaBase implements Supplier {
    public final BindingOwner owner;

    public UnbindAction(BindingOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object get() {
        BindingOwner.release(this.owner);
        return UnitValue.INSTANCE;
    }
}
