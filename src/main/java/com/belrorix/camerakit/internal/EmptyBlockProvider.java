/*
 * Singleton zero-argument supplier; each get returns the result of a new BlockFactory.create()
 * call.
 */
package com.belrorix.camerakit.internal;

public final class EmptyBlockProvider extends LambdaBase implements Supplier {
    public static final EmptyBlockProvider INSTANCE;

    public EmptyBlockProvider() {
        // The 0 passed to LambdaBase is the arity, matching get's lack of parameters.
        super(0);
    }

    @Override
    public Object get() {
        return BlockFactory.create();
    }

    static {
        EmptyBlockProvider provider = new EmptyBlockProvider();
        INSTANCE = provider;
    }
}
