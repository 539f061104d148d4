/*
 * Consumer that forwards each non-null error to every listener in the list, and reports it
 * globally for each listener that declines it.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErrorDispatcher implements Consumer3 {

    public final CopyOnWriteArrayList listeners;

    public ErrorDispatcher(CopyOnWriteArrayList listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Preconditions2.checkNotNull(th, "error");
        // Holding the list's monitor serializes this pass with any other code that locks the same
        // list.
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                // Each listener is cast to ObservableCreateEmitter. Every false from tryReport
                // sends the error to ErrorReporter again.
                if (!((ObservableCreateEmitter) ((ErrorObserver) it.next())).tryReport(th)) {
                    ErrorReporter.report(th);
                }
            }
        }
    }
}
