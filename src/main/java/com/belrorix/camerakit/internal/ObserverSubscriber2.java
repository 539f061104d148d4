/*
 * Subscriber that ignores every emitted item. On n, it pairs the incoming observer with itself in
 * a p72 and passes that to b.k.
 */
package com.belrorix.camerakit.internal;

public final class ObserverSubscriber2 extends wm4 implements ya_2 {
    public final ObserverSubscriber2 self = this;

    public ObserverSubscriber2(yu source) {
        super(source);
    }

    // Emitted items are ignored.
    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final void n(r11 observer) {
        p72 eachObserver = new p72(observer, this.self);
        b.k(eachObserver);
    }
}
