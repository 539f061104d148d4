/*
 * Subscribes a single-value observer to a list of sources after first collecting them into an
 * array. A null source or a failure while iterating is reported as an error after an empty
 * disposable, and no sources at all gives NoSuchElementException. One source is subscribed
 * directly through a ForwardingObserver. Two or more go to a CombiningObserver built with the
 * collector field, with one inner observer per source.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SourceArrayObservable extends ModelLookup {
    public final ArrayList sources;
    public final FilterResultCollector scheduler;

    public SourceArrayObservable(ArrayList sources, FilterResultCollector scheduler) {
        this.sources = sources;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        OutputListener[] outputListenerArr = new OutputListener[8];
        int count;
        try {
            Iterator it = sources.iterator();
            count = 0;
            while (it.hasNext()) {
                OutputListener effect = (OutputListener) it.next();
                if (effect != null) {
                    if (count == outputListenerArr.length) {
                        // Grows the array by a quarter; once 8 slots are full, the new length is 8
                        // + (8 >> 2) = 10.
                        outputListenerArr = (OutputListener[]) Arrays.copyOf(outputListenerArr, (count >> 2) + count);
                    }
                    count++;
                    outputListenerArr[count - 1] = effect;
                } else {
                    NullPointerException nullPointerException = new NullPointerException("One of the sources is null");
                    observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
                    observer.onError(nullPointerException);
                    return;
                }
            }
        } catch (Throwable th) {
            // Fatal throwables go through throwIfFatal before the error path delivers the rest to
            // the observer.
            ErrorReporter.throwIfFatal(th);
            observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
            observer.onError(th);
            return;
        }
        if (count == 0) {
            NoSuchElementException e = new NoSuchElementException();
            observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
            observer.onError(e);
            return;
        } else if (count == 1) {
            // With a single source nothing is combined, and this method does not call onSubscribe;
            // that is left to the source and the ForwardingObserver.
            outputListenerArr[0].onOutput(new ForwardingObserver(observer, new SourceIndexer(this)));
            return;
        } else {
            CombiningObserver combiningObserver = new CombiningObserver(observer, count, scheduler);
            // onSubscribe comes before any source is subscribed, so the loop can stop early once
            // the combining observer is disposed, for example after an early error.
            observer.onSubscribe(combiningObserver);
            for (int i = 0; i < count && !combiningObserver.isDisposed(); i++) {
                outputListenerArr[i].onOutput(combiningObserver.observers[i]);
            }
            return;
        }
    }
}
