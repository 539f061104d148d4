/*
 * On subscription, wires up a text input view and emits it once. The view's layout events,
 * combined with the keyboard-overlap stream, update the view's layout. The same events, mapped
 * through LayoutChangeMapper, go to the preview-location callback. Both subscriptions are held in
 * one SessionFactory, which becomes the emitter's disposable.
 */
package com.belrorix.camerakit.internal;

public final class TextInputBinder implements ObservableOnSubscribe {
    public final Observable keyboardOverlapBottom;
    public final TextInputView textInputView;
    public final Function12 onPreviewLocationChanged;

    public TextInputBinder(Observable observable, TextInputView textInputView, Function12 function1) {
        this.keyboardOverlapBottom = observable;
        this.textInputView = textInputView;
        this.onPreviewLocationChanged = function1;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        Observable observable = this.keyboardOverlapBottom;
        Preconditions2.checkNotNullParameter(observable, "$keyboardOverlapBottom");
        TextInputView textInputView = this.textInputView;
        Preconditions2.checkNotNullParameter(textInputView, "$textInputView");
        Function12 function1 = this.onPreviewLocationChanged;
        Preconditions2.checkNotNullParameter(function1, "$onPreviewLocationChanged");
        SessionFactory sessionFactory = new SessionFactory();
        Observable events = textInputView.events;
        // ofType keeps only events of class FlagBinderKt.
        ObserverWrapper layoutEvents = events.ofType(FlagBinderKt.class);
        // distinctUntilChanged skips a layout update when the combined value repeats.
        FlowExtensionsKt.subscribeObserver(Observable.combineLatest(LayoutCombiner.INSTANCE, layoutEvents, observable).distinctUntilChanged(), new TextInputLayoutUpdater(textInputView), sessionFactory);
        FlowExtensionsKt.subscribeObserver(events.ofType(FlagBinderKt.class).map(new LayoutChangeMapper(textInputView)), new ForwardingConsumer2(function1), sessionFactory);
        emitter.onNext(textInputView);
        // Disposing the emitter disposes the SessionFactory and with it both subscriptions.
        DisposableHelper.setDisposable(emitter, sessionFactory);
    }
}
