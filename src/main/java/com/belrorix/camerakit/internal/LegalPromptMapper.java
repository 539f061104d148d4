/*
 * Turns an optional legal prompt into the flow that handles it. With a prompt present, the work is
 * deferred to a ConfiguredInputSupplier built from the request, prompt, update and consumer. With
 * none, an empty completion is followed by a ResultDispatcher for the consumer and the result
 * listener. Either way the flow is subscribed on the session's lensPolicy.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

import common.Consumer;

public final class LegalPromptMapper implements Mapper {
    public final Consumer consumer;
    public final LegalProcessor.Input.Result listener;
    public final DefaultLegalProcessor session;
    public final LegalProcessor.Input input;
    public final LegalProcessor.Input.RequestUpdate update;


    public LegalPromptMapper(DefaultLegalProcessor defaultLegalProcessor, LegalProcessor.Input request, LegalProcessor.Input.RequestUpdate update, Consumer consumer, LegalProcessor.Input.Result result) {
        this.session = defaultLegalProcessor;
        this.input = request;
        this.update = update;
        this.consumer = consumer;
        this.listener = result;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        OptionalValue optionalValue = (OptionalValue) obj;
        Preconditions2.checkNotNull(optionalValue, "optionalPrompt");
        // orNull yields null for an absent value, which selects the second branch below.
        LegalProcessor.Input.Prompt prompt = (LegalProcessor.Input.Prompt) optionalValue.orNull();
        Consumer consumer = this.consumer;
        return (prompt != null
                ? FlowFactory.defer(new ConfiguredInputSupplier(this.input, prompt, this.update, consumer))
                : EmptyResult.INSTANCE.andThen(new ResultDispatcher(consumer, this.listener)))
                .subscribeOn(this.session.remoteApiService.lensPolicy);
    }
}
