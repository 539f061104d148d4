/*
 * Tracks a connectivity state that starts IDLE and changes only through setState, together with a
 * list of callbacks that is swapped out when the state changes.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConnectivityStateManager {
    public ArrayList callbacks = new ArrayList<>();
    public volatile ConnectivityState state = ConnectivityState.IDLE;

    public final void setState(ConnectivityState connectivityState) {
        Checks.checkNotNull(connectivityState, "newState");
        // Setting the current state again does nothing, and once SHUTDOWN is reached no later
        // state is accepted.
        if (this.state != connectivityState && this.state != ConnectivityState.SHUTDOWN) {
            this.state = connectivityState;
            if (!this.callbacks.isEmpty()) {
                ArrayList arrayList = this.callbacks;
                // The list is replaced before it is walked, so callbacks added from here on go
                // into a fresh list.
                this.callbacks = new ArrayList<>();
                Iterator it = arrayList.iterator();
                // A queued callback cannot be cast to a dispatchable type.
                if (it.hasNext()) {
                    it.next().getClass();
                    throw new ClassCastException();
                }
            }
        }
    }
}
