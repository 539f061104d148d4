/*
 * Returns the stored value from each of apply, call and get, whatever the argument; a null value
 * is returned as null.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;

public final class ConstantValue implements Callable, Supplier2, Mapper {
    
    public final Object value;
    
    public ConstantValue(Object value) {
        this.value = value;
    }

    @Override
    public Object apply(Object e) {
        return this.value;
    }

    @Override
    public Object call() {
        return this.value;
    }


    @Override
    public Object get() {
        return this.value;
    }
 
 
}
