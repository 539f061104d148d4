/*
 * Builds the touch component's provider from a lenses component, an Observable of view groups and
 * an AtomicReference that holds external gesture options. It fills a ComponentBuilder2 with
 * placeholder providers, then builds it twice to obtain a lifecycle owner and a callback. Next it
 * wires a shared stream that inflates the touch view from a view stub, schedules that stream on
 * the callback scheduler, and combines it with touch events into thirdProvider. firstProvider is
 * set from the external options, and the finished builder is returned lazily inside a
 * ProviderBuilder.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

import com.rendaro.wingsforlifeworldrun.R;

import java.util.concurrent.atomic.AtomicReference;

public final class TouchComponentProvider2 implements Provider3 {
    public final InstanceFactory component;
    public final Provider3 viewGroupProvider;
    public final InstanceFactory externalOptionsRef;

    public TouchComponentProvider2(InstanceFactory component, InstanceFactory externalOptionsRef, Provider3 viewGroupProvider) {
        this.component = component;
        this.viewGroupProvider = viewGroupProvider;
        this.externalOptionsRef = externalOptionsRef;
    }

    @Override
    public final Object get() {
        // All three inputs are read before any null check, so the check messages name the input
        // that was missing.
        LensesComponentBase lensesComponent = (LensesComponentBase) this.component.instance;
        Observable viewGroup = (Observable) this.viewGroupProvider.get();
        AtomicReference externalOptionsRef = (AtomicReference) this.externalOptionsRef.instance;
        Preconditions2.checkNotNull(lensesComponent, "component");
        Preconditions2.checkNotNull(viewGroup, "viewGroupProvider");
        Preconditions2.checkNotNull(externalOptionsRef, "externalOptions");
        ComponentBuilder2 touchComponentBuilder = new ComponentBuilder2();
        // These placeholders are in place for the two build() calls below; both fields are
        // replaced before the builder is handed to BuildResultSupplier.
        touchComponentBuilder.thirdProvider = EmptyResult.INSTANCE;
        touchComponentBuilder.firstProvider = Observable.just(Boolean.FALSE);
        touchComponentBuilder.component = lensesComponent;
        touchComponentBuilder.secondProvider = lensesComponent;
        // Only View items pass the type filter, and each one is switched into a search for the
        // touch view stub.
        Observable inflate =
                viewGroup
                        .ofType(View.class)
                        .switchMap(new ViewStubFinder(R.id.camerakit_touch_view_stub));
        ViewStateHolder holder =
                new ViewStateHolder(externalOptionsRef);
        Observable wrapper =
                new ObservableWrapper(holder);
        // The lifecycle from this first build is used only for its owner, which goes into the
        // LensesDependencies below.
        SessionLifecycleHolder state =
                ((LensesComponentImpl) (BuiltComponent) touchComponentBuilder.build())
                        .lifecycle();
        DottedPath path =
                new DottedPath("TouchComponent.Builder#attachToViewStub");
        LensesDependencies lensesDependencies =
                new LensesDependencies(path, state.owner);

        // A second build supplies the callback that the inflation mapper needs, and the callback
        // must be non-null.
        Callback callback = (Callback)
                ((ComponentGraph) ((LensesComponentImpl) (BuiltComponent) touchComponentBuilder.build()).graph)
                        .callbackProvider.get();
        NullChecks.requireNonNull(callback);

        // Each found stub is inflated with the touch view layout, as a ViewStateSource, using the
        // callback obtained above.
        Observable touchViewWrapped =
                inflate
                        .flatMap(new ViewStubInflateMapper(
                                R.layout.camera_kit_lenses_touch_view,
                                ViewStateSource.class,
                                true, callback, null, true, true, false));

        // replay().refCount() lets every subscriber share one inflation, replays it to later
        // subscribers, and disconnects once the last one leaves.
        Observable shared = touchViewWrapped.replay().refCount();

        SchedulerRef scheduler = lensesDependencies.callbackScheduler;
        // Both subscription and delivery use the same callback scheduler.
        ObserveOnObservable scheduled = shared.subscribeOn(scheduler).observeOn(scheduler);

        // Touch events come from the wrapper over the external options, mapped by
        // ViewWrapperMapper, together with an EmptyEvent observable.
        SubscribeOnObservable2 touchEvents =
                new SubscribeOnObservable2(
                        wrapper.map(ViewWrapperMapper.INSTANCE),
                        Observable.just(EmptyEvent.INSTANCE));
        // This replaces the empty placeholder with the combined view and event stream.
        touchComponentBuilder.thirdProvider = FlowFactory.combine(scheduled, touchEvents).map(ResultMapper.INSTANCE);

        TouchGestureCallbacks gestureCallbacks =
                (TouchGestureCallbacks) externalOptionsRef.get();

        // Emits true when no gesture callbacks are set, or when the callbacks have no view, and
        // emits false only when a view is present.
        touchComponentBuilder.firstProvider = Observable.just((gestureCallbacks != null ? gestureCallbacks.view : null) == null);
        BuildResultSupplier buildResultSupplier =
                new BuildResultSupplier(touchComponentBuilder);
        SafeLazy lazy =
                new SafeLazy(
                        buildResultSupplier);
        // The builder is passed to BuildResultSupplier inside SafeLazy, and the returned
        // ProviderBuilder holds that lazy.
        return new ProviderBuilder(lazy);
    }
}
