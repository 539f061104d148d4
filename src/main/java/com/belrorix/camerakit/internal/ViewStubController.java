package com.belrorix.camerakit.internal;

import android.view.ViewStub;
import androidx.lifecycle.LifecycleOwner;
import common.Consumer;
import v8.ImageProcessorSource;

/**
 * What the host gives a session before it is built: the lifecycle owner, the processor sources,
 * the error handler, the renderer, the preview stub and the lenses configuration. A null source
 * means the session's own.
 */
public final class ViewStubController {
    public LifecycleOwner lifecycleOwner;
    public ImageProcessorSource locationSource;
    public ImageProcessorSource renderAreaSource;
    public ImageProcessorSource audioSource;
    public ImageProcessorSource sensorSource;
    public ImageProcessorSource userDataSource;
    public ImageProcessorSource imageSource;
    public ImageProcessorSource renderer;
    public Consumer errorHandler;
    /** Configures the session's lenses component before it is built. */
    public Consumer lensesConfiguration;
    public ViewStub viewStub;
    public boolean inflated;
}
