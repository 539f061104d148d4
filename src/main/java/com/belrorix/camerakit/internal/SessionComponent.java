package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.CameraKitComponent;
import com.belrorix.camerakit.extension.Extension;
import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import imageeffects.EffectProcessor;

/**
 * A lens session, as SessionBuilder builds it: the component holds the builder's instances and
 * hands out the session's parts through providers, each made once. Closing it disposes what the
 * session holds (its disposables, which take the camera attachment and the session's resources).
 * The lenses component (LensesComponentImpl) and the adjustments are not in the build: the
 * session's are the library's no-op ones, its processors those of a session without lenses,
 * and its startup streams and events carry nothing.
 */
public final class SessionComponent implements CameraKitComponent {
    public final Context context;
    public final ApplicationInfo2 applicationInfo;
    public final LibraryInfo libraryInfo;
    public final Provider3 disposables;
    public final Provider3 leadingSource;
    /** The session's extra components, started with it. */
    public final Provider3 sources;
    public final Provider3 trailingSource;
    public final Provider3 crashTracker;
    /** What the host set on the builder (ViewStubController). */
    public final Provider3 configuration;
    public final SafeLazy processors;
    public final Provider3 events;
    public final Provider3 resources;
    public final Provider3 metricsSink;
    public final Provider3 logSink;
    public final Provider3 extensionRegistry;
    public final Provider3 lensesComponent;

    public SessionComponent(Context appContext, Extension.Registry dependencies, ApplicationInfo2 applicationInfo,
                            LibraryInfo libraryInfo, AtomicReference configurationReference, Set components) {
        this.context = appContext;
        this.applicationInfo = applicationInfo;
        this.libraryInfo = libraryInfo;
        this.disposables = new CachingProvider(SessionFactory::new);
        this.leadingSource = InstanceFactory.of(Observable.empty());
        this.sources = InstanceFactory.of(components);
        this.trailingSource = InstanceFactory.of(Observable.empty());
        this.crashTracker = new CachingProvider(() -> new CrashTracker(Clock2.INSTANCE, Gmt8CalendarSupplier.INSTANCE,
                new CrashTracker.Config(ImmediateScheduler.INSTANCE)));
        this.configuration = configurationReference::get;
        this.processors = new SafeLazy(() -> CombinedProcessorsImpl.INSTANCE);
        this.events = InstanceFactory.of(Observable.empty());
        this.lensesComponent = InstanceFactory.of(LensesComponent.NoOpLensesComponent.INSTANCE);
        this.resources = InstanceFactory.of((Closeable) () -> getLensesComponent().close());
        this.metricsSink = InstanceFactory.of(NoOpDisplaySink.INSTANCE);
        this.logSink = InstanceFactory.of(NoOpDisplaySink.INSTANCE);
        this.extensionRegistry = InstanceFactory.ofNullable(dependencies);
    }

    @Override
    public EffectProcessor getSessionProvider() {
        return EffectProcessor.NoOpEffectProcessor.INSTANCE;
    }

    @Override
    public CameraKitComponent.CombinedProcessors getProcessors() {
        return (CameraKitComponent.CombinedProcessors) processors.getValue();
    }

    @Override
    public LensesComponent getLensesComponent() {
        return (LensesComponent) lensesComponent.get();
    }

    @Override
    public void close() {
        ((SessionFactory) disposables.get()).dispose();
    }
}
