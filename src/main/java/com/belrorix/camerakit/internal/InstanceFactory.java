/*
 * Provider whose get always returns the same stored object. of rejects null, while ofNullable maps
 * null to one shared factory that yields null.
 */
package com.belrorix.camerakit.internal;

/** A provider that hands out the one instance it was made with. */
public class InstanceFactory implements Provider3 {
    /**
     * Shared by every ofNullable(null) call, so a null instance never creates a new factory.
     */
    private static final InstanceFactory NULL = new InstanceFactory(null);

    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    public static InstanceFactory of(Object instance) {
        return new InstanceFactory(Preconditions2.checkNotNull(instance, "instance cannot be null"));
    }

    public static InstanceFactory ofNullable(Object instance) {
        return instance == null ? NULL : new InstanceFactory(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
