/*
 * Declares three boolean tests on a Disposable, named accepts, rejects and matches.
 */
package com.belrorix.camerakit.internal;

public interface DisposableMatcher {
    boolean accepts(Disposable disposable);

    boolean rejects(Disposable disposable);

    boolean matches(Disposable disposable);
}
