/*
 * Casts each accepted value to Rectangle, rejects null, and passes it to the delegate function.
 */
package com.belrorix.camerakit.internal;

public final class ForwardingConsumer2 implements Consumer3 {

    public final Function12 delegate;

    public ForwardingConsumer2(Function12 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Object o) {
        Rectangle it = (Rectangle) o;
        Preconditions2.checkNotNull(it, "");
        delegate.invoke(it);
    }
}
