/*
 * Hands out calls for a single authority, steered by one shared connection state that starts as
 * LensSession.UNSET. If the state is already set, newCall picks a stream at once. Otherwise it
 * queues and drains a SessionCloseTask on the owner's dispatcher and checks the state again. If
 * the owner is closed it returns a NoOpCallback, and if not it queues a ParticipantRegistration
 * for a pending Participant. When the state leaves UNSET, updateState reprocesses the owner's
 * pending streams. pickStream then sends each call straight to the subchannel, adds a matched
 * route to its context, or wraps it in a ResolvingClientCall.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthorityChannel extends ProcessorBase {
    public final AtomicReference state;
    public final DefaultSubchannel subchannel;
    public final LensSession owner;
    public final String authority;

    @Override
    public final StreamEventListener newCall(MethodDescriptor method, CallContext callContext) {
        if (this.state.get() != LensSession.UNSET) {
            return this.pickStream(method, callContext);
        } else {
            TaskDispatcher dispatcher = this.owner.dispatcher;
            SessionCloseTask it = new SessionCloseTask(this);
            dispatcher.queue.add(it);
            dispatcher.drain();

            // The state is read again after the drain, because a task run by the drain may have
            // set it.
            if (this.state.get() != LensSession.UNSET) {
                return this.pickStream(method, callContext);
            } else if (this.owner.closed.get()) {
                return (new NoOpCallback());
            } else {
                // The caller gets the pending Participant at once, and that Participant is later
                // reprocessed against the real state.
                ResultHolder pendingResult = ResultHolder.create();
                Participant pendingStream = new Participant(this, pendingResult, method, callContext);
                ParticipantRegistration registration = new ParticipantRegistration(this, pendingStream);
                TaskDispatcher registrationDispatcher = this.owner.dispatcher;
                registrationDispatcher.queue.add(registration);
                registrationDispatcher.drain();
                return pendingStream;
            }
        }
    }

    @Override
    public final String describe() {
        return this.authority;
    }

    public final void updateState(ConnectionState connectionState) {
        AtomicReference state = this.state;
        ConnectionState previous = (ConnectionState) state.get();
        state.set(connectionState);

        // Leaving UNSET re-runs every pending stream on the new state, and later updates leave them
        // alone. A null pending collection is skipped.
        if (previous == LensSession.UNSET) {
            Collection pendingStreams = this.owner.pendingStreams;
            if (pendingStreams != null) {
                for (Participant it : (Collection<Participant>) pendingStreams) {
                    it.reprocess();
                }
            }
        }
    }

    public final StreamEventListener pickStream(MethodDescriptor method, CallContext callContext) {
        ConnectionState connectionState = (ConnectionState) this.state.get();
        // A null state sends the call to the subchannel with the context unchanged.
        if (connectionState == null) {
            return this.subchannel.newCall(method, callContext);
        } else if (connectionState instanceof RoutingState) {
            RoutingTable table = ((RoutingState)connectionState).table;

            // Lookup goes from most to least specific: full method name, then service name, then
            // the table default. For example, with no entry for the method but one for its
            // service, the service route is attached under Route.KEY.
            Route route = (Route)table.methodRoutes.get(method.fullMethodName);
            if (route == null) {
                route = (Route)table.serviceRoutes.get(method.serviceName);
            }
            if (route == null) {
                route = table.defaultRoute;
            }

            // When no route is found at any level, the original context is passed through
            // unchanged.
            return this.subchannel.newCall(method, route != null ? callContext.with(Route.KEY, route) : callContext);
        } else {
            // Any other state type is handed to a ResolvingClientCall that runs on the owner's
            // executor.
            return new ResolvingClientCall(connectionState, this.subchannel,
                    this.owner.executor, method, callContext);
        }
    }

    public AuthorityChannel(LensSession owner, String authority) {
        this.owner = owner;
        // Because the state starts at UNSET, every call made before the first updateState takes
        // the dispatcher path in newCall.
        this.state = new AtomicReference(LensSession.UNSET);
        this.subchannel = new DefaultSubchannel(this);
        Checks.checkNotNull(authority, "authority");
        this.authority = authority;
    }
}
