/*
 * Every createSession() call builds a new ExtractorSelector around the single ResultSource given
 * at construction.
 */
package com.belrorix.camerakit.internal;

public final class SessionFactory2 implements SessionCreator {

    public final ResultSource sessionConfig;

    public SessionFactory2(
            ResultSource sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    @Override
    public ExtractorSelector createSession() {
        return new ExtractorSelector(this.sessionConfig);
    }
}
