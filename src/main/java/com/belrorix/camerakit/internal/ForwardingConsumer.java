/*
 * Consumer that takes a TurnedOnEvent and pushes a NameExclusionFilter built from its filterInfo
 * into the session's subscriptions.
 */
package com.belrorix.camerakit.internal;

public final class ForwardingConsumer implements Consumer3 {
    public final LensCoreSession source;

    public ForwardingConsumer(LensCoreSession lensCoreSession) {
        this.source = lensCoreSession;
    }

    @Override
    public final void accept(Object obj) {
        // Any other event type fails this cast with ClassCastException.
        TurnedOnEvent turnedOnEvent = (TurnedOnEvent) obj;
        Preconditions2.checkNotNullParameter(turnedOnEvent, "<name for destructuring parameter 0>");
        this.source.subscriptions.accept(new NameExclusionFilter(turnedOnEvent.filterInfo));
    }
}
