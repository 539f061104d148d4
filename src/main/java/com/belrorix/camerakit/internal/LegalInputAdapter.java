/*
 * Adapts a LegalPromptState to the LegalProcessor input interface. requestPrompt wraps the prompt,
 * the update request and the result consumer into a flat-mapping completion over the session's
 * source. It subscribes to that completion straight away and returns a closeable built around the
 * subscribing observer.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

import common.Consumer;

public final class LegalInputAdapter implements LegalProcessor.Input {

    public final LegalPromptState session;

    public LegalInputAdapter(final LegalPromptState session) {
        this.session = session;
    }

    @Override
    public final SubscriptionCloseable requestPrompt(final LegalProcessor.Input.Prompt prompt,
                                                     final LegalProcessor.Input.RequestUpdate requestUpdate,
                                                     final Consumer onResult) {
        Preconditions2.checkNotNullParameter(prompt, "prompt");
        Preconditions2.checkNotNullParameter(requestUpdate, "requestUpdate");
        Preconditions2.checkNotNullParameter(onResult, "onResult");
        final LegalPromptState session = this.session;
        final LegalPromptResultHandler resultHandler = new LegalPromptResultHandler(session, prompt, onResult);
        final Deferred source = session.source;
        final ConsentFlowFunction flowFunction = new ConsentFlowFunction(session, prompt, requestUpdate, resultHandler);
        // Calling getClass() throws a NullPointerException here if the session's source is null,
        // before any subscription is made.
        source.getClass();
        final Completion completion = new FlatMapCompletion(source, flowFunction);
        final CompletableObserver disposable = new CompletableObserver();
        completion.subscribe(disposable);
        final CloseableCompanion closeables = Closeables.COMPANION;

        // The returned handle wraps the same observer that was subscribed above.
        return new SubscriptionCloseable(disposable);
    }
}
