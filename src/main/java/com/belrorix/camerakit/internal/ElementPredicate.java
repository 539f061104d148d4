/*
 * Combines the observer callbacks, a subscription hook and a value test in one interface.
 */
package com.belrorix.camerakit.internal;

/** What SerializedSubject have in common. */
public interface ElementPredicate {
    void onComplete();

    void onError(Throwable p0);

    void onNext(Object p0);

    void onSubscribe(Disposable p0);

    void subscribeActual(Observer p0);

    boolean test(Object p0);
}
