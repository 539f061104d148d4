package com.belrorix.camerakit.internal;

/**
 * Maps a {@link CallResult} to a {@link BaseEventSink2}: a {@link DeactivatedTag} result maps to an action
 * run on the handler's target, any other result to one that completes immediately.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultHandlerMapper implements Mapper {
    public final ResultHandler source;

    public ResultHandlerMapper(ResultHandler source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object o) {
        CallResult result = (CallResult) o;
        Preconditions2.checkNotNull(result, "result");

        BaseEventSink2 completable;
        if (result instanceof DeactivatedTag) {
            ResultHandler source = this.source;
            ActionTarget target = source.target;
            ResultHandlerAction action = new ResultHandlerAction(source);
            completable = new TargetActionSink(target, action);
        } else {
            completable = CompleteSink.INSTANCE;
        }
        return completable;
    }
}
