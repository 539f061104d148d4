/*
 * MediaTask that subscribes its upstream, cast to Flowable, with an ErrorHandlerHolder carrying
 * the emitter, two consumers, an action and an empty action.
 */
package app.recording;

public final class SubscribeOnCompletable extends MediaTask {
    public final EmptyAction scheduler2;
    public final Consumer upstreamA;
    public final Consumer upstreamB;
    public final LensViewExtension action;

    public SubscribeOnCompletable(Executor source, Consumer upstreamA, Consumer upstreamB, LensViewExtension action) {
        super(source);
        this.upstreamA = upstreamA;
        this.upstreamB = upstreamB;
        this.action = action;

        // The fifth callback is always Providers.EMPTY_ACTION, not a constructor argument.
        EmptyAction emptyAction = Providers.EMPTY_ACTION;
        this.scheduler2 = emptyAction;
    }

    @Override
    public final void subscribeActual(Emitter emitter) {
        ErrorHandlerHolder errorHandlerHolder =
                new ErrorHandlerHolder(emitter, this.upstreamA, this.upstreamB, this.action, this.scheduler2);
        ((Flowable)this.scheduler).subscribe(errorHandlerHolder);
    }
}
