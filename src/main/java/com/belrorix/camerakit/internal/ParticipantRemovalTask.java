/*
 * Removes one participant from its owner's session. When that empties the collection, the task
 * clears the session's state flag, drops the collection and, if the session has started, emits a
 * no-participants event.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;

public final class ParticipantRemovalTask implements Runnable {
    public final Participant participant;

    public ParticipantRemovalTask(Participant participant) {
        this.participant = participant;
    }

    @Override
    public final void run() {
        Participant participant = this.participant;
        Collection collection = participant.owner.session.participants;
        // A null collection means the session was already reset, so a later run of this task does
        // nothing.
        if (collection != null) {
            collection.remove(participant);
            // Once the last participant is gone, the session resets its participant state.
            if (participant.owner.session.participants.isEmpty()) {
                LensSession session = participant.owner.session;
                session.stateRegistry.set(session.stateKey, false);
                LensSession session1 = participant.owner.session;
                // Nulling the collection rather than keeping it empty sends later removal tasks
                // through the null check above.
                session1.participants = null;
                if (session1.started.get()) {
                    participant.owner.session.events.emit(LensSession.NO_PARTICIPANTS_EVENT);
                }
            }
        }
    }
}
