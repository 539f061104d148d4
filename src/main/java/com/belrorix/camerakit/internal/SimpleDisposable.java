package com.belrorix.camerakit.internal;

import app.lenses.bridge.ToggleControl;

/**
 * Flag holder: disposed starts false, and show sets it to true, after which isVisible returns
 * true. hide leaves it unchanged.
 */
public final class SimpleDisposable implements ToggleControl {

    public boolean disposed;

    @Override
    public final boolean isVisible() {
        return disposed;
    }

    @Override
    public final void hide() {

    }

    @Override
    public final void show() {
        disposed = true;
    }
}
