/*
 * Base for the lenses component. Its static initializer configures native library loading and a
 * GL-finish configuration key before any instance exists. Each instance hands out its processor
 * and lens groups through lazily built holders. close stops the clock controller and clears the
 * context reference, treating the object as a LensesComponentImpl.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.libraries.NativeLibraries;
import com.belrorix.camerakit.lenses.LensesComponent;
import com.belrorix.nloader.android.DefaultLoadComponentDelegate;
import com.belrorix.nloader.android.NLOader;

public abstract class LensesComponentBase implements LensesComponent, MediaMarker, ExtensionMarker, SharedMarker, ComponentGraph, ComponentFeature, ComponentCapability {
    public static final DynamicConfigurationKey useGlFinishFlag;
    public final SafeLazy processorHolder;
    public final SafeLazy dependenciesHolder;

    static {
        // Runs once per class load, so the loader delegates and the games_client library mapping
        // are in place before any instance is created.
        NLOader.setLoadComponentDelegate(new DefaultLoadComponentDelegate());
        NLOader.setNativeComponentsLayout(new SnapScanComponentsLayout());
        NativeLibraries.setNativeLibraryLoaderDelegate(NativeLibraries.defaultNativeLibraryLoader(MapFactory.mapOf(new Pair2("games_client", "games_client"))));
        // Boolean-typed delegate built with true and given the same key string as the
        // configuration key below.
        ConfigKeyDelegate delegate = new ConfigKeyDelegate(Boolean.TYPE, true);
        delegate.key = "CAMERA_KIT_USE_GL_FINISH_FOR_RENDERING";
        useGlFinishFlag = new DynamicConfigurationKey("CAMERA_KIT_USE_GL_FINISH_FOR_RENDERING", delegate);
    }

    public LensesComponentBase() {
        // Neither initializer runs until the matching getter first reads its holder.
        ProcessorInitializer lazyDelegate = new ProcessorInitializer(this);
        this.processorHolder = new SafeLazy(lazyDelegate);
        LensGroupsInitializer lazyDelegate2 = new LensGroupsInitializer(this);
        this.dependenciesHolder = new SafeLazy(lazyDelegate2);
        SessionStateProvider sessionProvider = new SessionStateProvider(this);
        new SafeLazy(sessionProvider);
    }

    public abstract CallFactory createQueryFactory();

    @Override
    public final LensesComponent.Processor getProcessor() {
        return (LensesComponent.Processor) this.processorHolder.getValue();
    }

    @Override
    public final LensesComponent.LensGroups getGroups() {
        return (LensesComponent.LensGroups) this.dependenciesHolder.getValue();
    }

    @Override
    public final void close() {
        LensLibraryLog logger = LensLibraryLog.logger;
        logger.log("DefaultLensesComponent", "close");
        ((ClockController) ((LensesComponentImpl) this).clockProvider.get()).stop();
        ((LensesComponentImpl) this).contextRef.set(null);
        logger.log("DefaultLensesComponent", "closed");
    }
}
