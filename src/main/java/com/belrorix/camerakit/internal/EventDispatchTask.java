/*
 * Runnable that, when run, hands one captured event to the owner's dispatcher queue on whichever
 * thread executes it.
 */
package com.belrorix.camerakit.internal;

public final class EventDispatchTask implements Runnable {
    public final Owner owner;
    public final Event event;

    public EventDispatchTask(Owner owner, Event event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        owner.dispatcher.queue.accept(event);
    }
}
