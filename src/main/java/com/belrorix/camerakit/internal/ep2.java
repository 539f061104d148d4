/*
 * Operator that hands the observer an m54 parent, subscribes other to the parent's c, and only
 * then subscribes the upstream source a to the parent.
 */
package com.belrorix.camerakit.internal;

public final class ep2 extends fz0 {
    public final Observable b;

    public ep2(Observable source, Observable other) {
        super(source);
        this.b = other;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        m54 parent = new m54(observer);
        observer.b(parent);
        this.b.e(parent.c);
        a.e(parent);
    }
}
