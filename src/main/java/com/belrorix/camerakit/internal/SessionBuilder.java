/*
 * Fluent builder that collects the app context, API token, flags and session configuration, then
 * assembles a CameraKitComponent session. Each with* call stores a value in one ViewStubController
 * and returns the builder. build calls createSession and turns a failure into either a rethrow or
 * a no-op session. createSession resolves the application info and wraps the configuration in an
 * AtomicReference. It then creates a SessionComponent and starts its long-lived streams, crash
 * check, image source, event handling and resources, registering each with the component's
 * disposables. Finally it records build latency as cold or warm and lets a registered extension
 * replace the returned session.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.ViewStub;

import com.belrorix.camerakit.CameraKitComponent;
import com.belrorix.camerakit.extension.Extension;

import com.google.common.collect.ImmutableSet;

import java.io.Closeable;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import common.Consumer;

import v8.ImageProcessorSource;

public abstract class SessionBuilder implements CameraKitComponent.CameraKitBuilder {
    public String apiToken;
    public ApplicationInfo2 applicationInfo;
    public Context context;
    /**
     * Insertion-ordered flags passed to ApplicationInfoFactory when application info is created.
     * Putting a key again keeps its first position but takes the new value.
     */
    public final LinkedHashMap flags = new LinkedHashMap<>();
    /**
     * Single configuration object changed by every with* setter. createSession puts this instance
     * itself into its AtomicReference, not a copy.
     */
    public final ViewStubController configuration = new ViewStubController();

    @Override
    public final CameraKitComponent.CameraKitBuilder withLocationSource(ImageProcessorSource value) {
        // Each source setter rejects null and replaces any earlier value for its slot.
        Preconditions2.checkNotNullParameter(value, "value");
        this.configuration.locationSource = value;
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withApiToken(String str) {
        // The token is stored unchecked and is only read when application info has to be created.
        this.apiToken = str;
        return this;
    }

    @Override
    public final CameraKitComponent build() {
        CameraKitComponent session;
        try {
            session = createSession();
        } catch (Exception e) {
            SharedState.lock.error("DefaultSession",
                    "Failure while building a Session, sending it back to the caller and returning a no-op Session.", e);
            // The failure goes to a caller-supplied error handler. A DefaultErrorHandler counts as
            // no handler, so without a custom one the exception is rethrown rather than hidden
            // behind the no-op session.
            Consumer errorHandler = this.configuration.errorHandler;
            boolean isDefault = errorHandler instanceof DefaultErrorHandler;
            UnitValue handled = null;
            if (isDefault) {
                errorHandler = null;
            }
            if (errorHandler != null) {
                errorHandler.accept(e);
                handled = UnitValue.INSTANCE;
            }
            if (handled == null) {
                throw e;
            }
            session = CameraKitComponentImpl.NO_OP;
        }
        return session;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withRenderAreaSource(ImageProcessorSource value) {
        Preconditions2.checkNotNullParameter(value, "value");
        this.configuration.renderAreaSource = value;
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withAudioSource(ImageProcessorSource value) {
        Preconditions2.checkNotNullParameter(value, "value");
        this.configuration.audioSource = value;
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withErrorHandler(Consumer consumer) {
        Preconditions2.checkNotNullParameter(consumer, "errorHandler");
        ViewStubController viewStubController = this.configuration;
        viewStubController.getClass();
        viewStubController.errorHandler = consumer;
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withSensorSource(ImageProcessorSource value) {
        Preconditions2.checkNotNullParameter(value, "value");
        this.configuration.sensorSource = value;
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withUserDataSource(ImageProcessorSource value) {
        Preconditions2.checkNotNullParameter(value, "value");
        this.configuration.userDataSource = value;
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withImageSource(ImageProcessorSource value) {
        Preconditions2.checkNotNullParameter(value, "value");
        this.configuration.imageSource = value;
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withPreviewStub(ViewStub viewStub) {
        Preconditions2.checkNotNullParameter(viewStub, "viewStub");
        // The stub must already have a parent view; otherwise IllegalStateException is thrown and
        // the configuration stays unchanged.
        if (viewStub.getParent() != null) {
            ViewStubController viewStubController = this.configuration;
            viewStubController.viewStub = viewStub;
            viewStubController.inflated = true;
            return this;
        }
        throw new IllegalStateException("Expected ViewStub [" + viewStub + "] to have a non-null parent view!");
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder enableDiagnostics() {
        // Stores a fixed value under the diagnostics key, so repeated calls overwrite the same
        // entry.
        this.flags.put("com.belrorix.camerakit.diagnostics.enable", "MEUCIQCzXSKUlMwq2l9+wS6L4cnbEXP11jQPlCyXuAFMNsr9SgIgFYO+C44ddwekBcsBY5Ti6C9ZV5OwFdaWDEQ5AlqQx5A=");
        return this;
    }

    @Override
    public final CameraKitComponent.CameraKitBuilder withRenderer(ImageProcessorSource renderer) {
        // Unlike the source setters, this one does no null check, so passing null clears an
        // earlier renderer.
        ViewStubController viewStubController = this.configuration;
        viewStubController.getClass();
        viewStubController.renderer = renderer;
        return this;
    }

    public final CameraKitComponent createSession() {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        // Converting milliseconds to milliseconds leaves the wall-clock reading as it is; this is
        // the start mark for the latency metric.
        long convert = timeUnit.convert(System.currentTimeMillis(), timeUnit);
        ApplicationInfo2 applicationInfo = this.applicationInfo;
        // applicationInfo must be assigned before building, and null throws. Only the EMPTY
        // placeholder triggers creation from the context, token and flags, and in that case
        // context must be set too.
        if (applicationInfo == null) {
            Preconditions2.throwUninitializedPropertyAccessException("applicationInfo");
            throw null;
        }
        if (applicationInfo.equals(ApplicationInfo2.EMPTY)) {
            Context context = this.context;
            if (context == null) {
                Preconditions2.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The created info is stored both here and as the resolved value, so a later build
            // finds it no longer EMPTY and reuses it.
            ApplicationInfo2 created = this.applicationInfo = ApplicationInfoFactory.create(context, this.apiToken, this.flags);
            ((DefaultSessionBuilder) this).resolvedApplicationInfo = created;
        }
        AtomicReference atomicReference = new AtomicReference<>(this.configuration);
        // createSession depends on this builder being a DefaultSessionBuilder; the casts throw
        // ClassCastException for any other subclass.
        DefaultSessionBuilder builder = (DefaultSessionBuilder) this;
        builder.configurationReference = atomicReference;
        // The first createSession while the shared flag is false sets it, installs the wrapping
        // error handler once and later reports a cold start. Every later call sees true and
        // reports warm.
        boolean alreadyStarted = StartupState.initialized.getAndSet(true);
        if (!alreadyStarted) {
            Consumer3 previousHandler = ErrorReporter.errorHandler;
            ErrorReporter.errorHandler = new ErrorHandlerWrapper(previousHandler);
        }
        NullChecks.checkRequirement(Context.class, builder.appContext);
        NullChecks.checkRequirement(ApplicationInfo2.class, builder.resolvedApplicationInfo);
        NullChecks.checkRequirement(LibraryInfo.class, builder.libraryInfo);
        NullChecks.checkRequirement(AtomicReference.class, builder.configurationReference);
        NullChecks.checkRequirement(Set.class, builder.components);
        SessionComponent component = new SessionComponent(builder.appContext, builder.dependencies, builder.resolvedApplicationInfo,
                builder.libraryInfo, builder.configurationReference, builder.components);
        CameraKitComponent session = component;
        SessionFactory sessionFactory = (SessionFactory) component.disposables.get();
        // Leading, configured and trailing sources are put into a set, so a source listed twice is
        // combined only once. The 3 is only the expected-size hint.
        ImmutableSet.Builder setBuilder = ImmutableSet.builderWithExpectedSize(3);
        setBuilder.add((Observable) component.leadingSource.get());
        Iterable iterable = (Iterable) component.sources.get();
        iterable.getClass();
        setBuilder.addAll(iterable);
        setBuilder.add((Observable) component.trailingSource.get());
        Observable combined = StreamCombiner.combineLatest(setBuilder.build());
        Consumer3 emptyConsumer = Functions.EMPTY_CONSUMER;
        Consumer3 errorConsumer = Functions.ERROR_CONSUMER;
        IoAction emptyAction = Functions.EMPTY_ACTION;
        // Subscribing with the Functions consumers keeps the combined sources running, and adding
        // the subscription to disposables ties its lifetime to the session.
        sessionFactory.add(combined.subscribe(emptyConsumer, errorConsumer, emptyAction));
        SessionFactory crashFactory = (SessionFactory) component.disposables.get();
        CrashTracker crashTracker = (CrashTracker) component.crashTracker.get();
        crashTracker.getClass();
        UnitValue unitValue = UnitValue.INSTANCE;
        Clock clock = crashTracker.clock;
        TimeUnit millis = TimeUnit.MILLISECONDS;
        long now = ((Number) clock.now(millis)).longValue();
        Calendar calendar = (Calendar) crashTracker.calendarSupplier.get();
        // Calendar fields 5, 2 and 1 are day of month, zero-based month and year, so month index 2
        // becomes 3.
        int day = calendar.get(5);
        int month = calendar.get(2) + 1;
        int year = calendar.get(1);
        CrashCheck crashCheck = new CrashCheck(crashTracker, day, month, year, now, unitValue);
        CallableCompletable callableStream = new CallableCompletable(crashCheck);
        Predicate alwaysTrue = Functions.ALWAYS_TRUE;
        // The crash check is subscribed on the tracker's configured scheduler. Its observer goes
        // into disposables, so the session's disposables can cancel it.
        CompletableBase task = new FilteredCompletable(callableStream, alwaysTrue).subscribeOn(crashTracker.config.scheduler);
        EmptyCompletableObserver completableObserver = new EmptyCompletableObserver();
        task.subscribe(completableObserver);
        crashFactory.add(completableObserver);
        ViewStubController viewStubController = (ViewStubController) component.configuration.get();
        // The image source is attached only when the configuration exists and has one. The
        // resulting handle is registered with disposables, as are the event-handling subscription
        // and the component's resources.
        if (viewStubController != null) {
            ImageProcessorSource imageSource = viewStubController.imageSource;
            if (imageSource != null) {
                ((SessionFactory) component.disposables.get()).add(StreamExtensionsKt.toSink(
                        imageSource.attach((CameraKitComponent.CombinedProcessors) component.processors.getValue())));
            }
        }
        ((SessionFactory) component.disposables.get()).add(((Observable) component.events.get())
                .flatMap(new SessionEventHandler(component)).subscribe(emptyConsumer, errorConsumer, emptyAction));
        ((SessionFactory) component.disposables.get()).add(StreamExtensionsKt.toSink((Closeable) component.resources.get()));
        // End mark and elapsed build time, both in milliseconds. For example, marks 1000 and 1250
        // give 250.
        long convert2 = timeUnit.convert(System.currentTimeMillis(), millis);
        long elapsed = convert2 - convert;
        String startType;
        if (alreadyStarted) {
            startType = "warm";
        } else {
            startType = "cold";
        }
        DisplaySink metricsSink = (DisplaySink) component.metricsSink.get();
        TimerMetric metric = new TimerMetric("session_build_latency", convert2, elapsed);
        metric.addTag("start_type", startType);
        metricsSink.accept(metric);
        DisplaySink logSink = (DisplaySink) component.logSink.get();
        // The log line is built and sent only when the log sink is not the no-op sink, for example
        // "Session [cold] built in 250ms".
        if (!NoOpDisplaySink.INSTANCE.equals(logSink)) {
            String message = "Session [" + startType + "] built in " + elapsed + "ms";
            Preconditions2.checkNotNullParameter(message, "message");
            logSink.accept(new LogEvent(LogLevel.INFO, "DefaultSession", message, convert2));
        }
        Extension.Registry registry = (Extension.Registry) component.extensionRegistry.get();
        if (registry != null) {
            // Extensions are looked up by the interface's class name as Kotlin reflection prints
            // it. The note added when full reflection is absent is removed, and '$' becomes '.',
            // so a nested Outer$Inner is looked up as Outer.Inner.
            Extension.Point point = registry.extend(session,
                    StringsKt.replace(StringsKt.replace(Reflection.getOrCreateKotlinClass(CameraKitComponent.class).toString(),
                            " (Kotlin reflection is not available)", "", false), "$", ".", false), null);
            // A returned point is registered with disposables. Its non-null value replaces the
            // session handed back, and a null value keeps the built component.
            if (point != null) {
                ((SessionFactory) component.disposables.get()).add(StreamExtensionsKt.toSink(point));
                CameraKitComponent value = (CameraKitComponent) point.getValue();
                if (value != null) {
                    session = value;
                }
            }
        }
        return session;
    }
}
