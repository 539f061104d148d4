package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.CameraKitComponent;
import com.belrorix.camerakit.extension.Extension;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

/**
 * The session builder the lens camera layout makes: what it sets before the build (application
 * and library info, contexts, extension registry, the session's extra components) and what
 * SessionBuilder passes to the SessionComponent it builds.
 */
public final class DefaultSessionBuilder extends SessionBuilder {
    public ApplicationInfo2 resolvedApplicationInfo;
    public LibraryInfo libraryInfo;
    public Context appContext;
    public Extension.Registry dependencies;
    public Set components;
    public AtomicReference configurationReference;

    @Override
    public CameraKitComponent.CameraKitBuilder configureLenses(Consumer configure) {
        Preconditions2.checkNotNullParameter(configure, "configure");
        this.configuration.lensesConfiguration = configure;
        return this;
    }
}
