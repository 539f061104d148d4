/*
 * An interface with one accessor that returns a composite ViewObservable.
 */
package com.belrorix.camerakit.internal;

public interface ViewProvider {
    ViewObservable getCompositeView();
}
