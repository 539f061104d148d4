/*
 * Event sink that wraps each incoming PipelineEvent in an EventWrapper and registers it with the
 * ModelLookup supplied at construction.
 */
package com.belrorix.camerakit.internal;

public final class ForwardingSinkSubscriber extends BaseEventSink2{
    public final ModelLookup sink;
    public ForwardingSinkSubscriber(ModelLookup modelLookup){
        this.sink=modelLookup;
    }
    @Override
    public final void onEvent(PipelineEvent pipelineEvent){
        EventWrapper eventWrapper=new EventWrapper(pipelineEvent);
        this.sink.register(eventWrapper);
    }
}
