/*
 * Single-method factory interface that produces an EventStream on request.
 */
package com.belrorix.camerakit.internal;

public interface DeferredObservable {
    EventStream createObservable();
}
