/*
 * Adapts a DefaultLegalProcessor to the LegalProcessor interface. attachPrompt ties a prompt
 * adapter to the delegate's updates through a LegalPromptMapper, which also receives the stored
 * update request, consumer and result listener. observeResults hands back a new EmptyCloseable
 * without touching the delegate.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

import java.io.Closeable;

import common.Consumer;

public final class LegalProcessorImpl implements LegalProcessor {
    public final DefaultLegalProcessor delegate;
    public final LegalProcessor.Input.RequestUpdate update;
    public final Consumer consumer;
    public final LegalProcessor.Input.Result listener;

    public LegalProcessorImpl(DefaultLegalProcessor defaultLegalProcessor, LegalProcessor.Input.RequestUpdate requestUpdate, Consumer consumer, LegalProcessor.Input.Result result) {
        this.delegate = defaultLegalProcessor;
        this.update = requestUpdate;
        this.consumer = consumer;
        this.listener = result;
    }

    @Override
    public final Closeable attachPrompt(LegalInputAdapter legalInputAdapter) {
        DefaultLegalProcessor defaultLegalProcessor = delegate;
        // The resulting Disposable is wrapped in a DisposableCloseable, and that wrapper is what
        // the caller later closes.
        Disposable disposable = defaultLegalProcessor.updatesObservable.S(new LegalPromptMapper(defaultLegalProcessor, legalInputAdapter, update, consumer, listener))
                .B(Callbacks.EMPTY_CONSUMER, Callbacks.ERROR_CONSUMER, Callbacks.EMPTY_ACTION);
        CloseableAdapter adapter = CloseableAdapters.DEFAULT;
        return new DisposableCloseable(disposable);
    }

    @Override
    public final Closeable observeResults(Consumer consumer) {
        return new EmptyCloseable();
    }
}
