/*
 * On subscription, registers an ObservableFilterMonitor with an extension registry and exposes
 * itself as an observable through ObservableLaunchers. The monitor is built from the event stream,
 * a stream named "FilterStatisticMonitor" taken from the factory, and the scheduler. The Closeable
 * the registry returns is wrapped as the Disposable handed back to the caller.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;
import com.belrorix.camerakit.lenses.FilterStatistic;

import java.io.Closeable;

public final class ExtensionMonitorLauncher implements ObservableLauncher {
    public final Observable events;
    public final StreamFactory nameResolver;
    public final WorkScheduler scheduler;
    public final Extension.Registry registry;

    public ExtensionMonitorLauncher(Extension.Registry registry, Observable observable, StreamFactory streamFactory, WorkScheduler workScheduler) {
        this.registry = registry;
        this.events = observable;
        this.nameResolver = streamFactory;
        this.scheduler = workScheduler;
    }

    @Override
    public final Observable getObservable() {
        return ObservableLaunchers.asObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        Extension.Registry registry = this.registry;
        // With no registry there is nothing to register, so the result falls through to Disposable.empty().
        if (registry != null) {
            Observable observable = this.events;
            StreamFactory streamFactory = this.nameResolver;
            WorkScheduler workScheduler = this.scheduler;
            Closeable closeable;
            try {
                // lets the catch below name ClassNotFoundException
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // The second argument is a name derived from the Monitor class's string form, and
                // the final argument is null.
                closeable = registry.extend((FilterStatistic.Monitor) new ObservableFilterMonitor(observable, streamFactory.createStream("FilterStatisticMonitor"), workScheduler, 0L, null, 24, null), i34.h(i34.h(b25.b(FilterStatistic.Monitor.class).toString(), " (Kotlin reflection is not available)", ""), "$", "."), null);
            } catch (LinkageError e) {
                closeable = NoOpCloseable.INSTANCE;
            } catch (ClassNotFoundException e2) {
                closeable = NoOpCloseable.INSTANCE;
            }
            // If extend returns null, the method falls through to Disposable.empty().
            if (closeable != null) {
                return CloseableDisposables.of(closeable);
            }
        }
        return Disposable.empty();
    }
}
