package com.belrorix.camerakit.internal;

/** Base of function objects: knows how many arguments the function takes. */
public abstract class LambdaBase {
    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
