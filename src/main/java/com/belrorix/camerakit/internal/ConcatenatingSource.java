/*
 * Subscribes one downstream emitter to a list of sources by copying the list into an array and
 * then choosing a path by count. With no sources it completes at once, and with one it attaches
 * that source through a SingleSourceObserver. With two or more it uses a ZipCoordinator that has
 * one inner observer per source. A null element, or any throw while iterating, ends the
 * subscription with onError before any source is attached.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ConcatenatingSource extends SourceBase {

    public final ArrayList sources;

    public ConcatenatingSource(ArrayList sources) {
        this.sources = sources;
    }

    @Override
    public void subscribe(EmitterCallbacks s) {
        // Starts with 8 slots and grows only when every slot is filled.
        Marker8[] srcs = new Marker8[8];
        int n = 0;
        try {
            Iterator it = sources.iterator();
            while (it.hasNext()) {
                Marker8 source = (Marker8) it.next();
                if (source == null) {
                    NullPointerException npe = new NullPointerException("One of the sources is null");
                    s.onSubscribe(EmptyQueueDisposable.INSTANCE);
                    s.onError(npe);
                    return;
                }
                // Grows by a quarter, so at n = 8 the array becomes 10 slots and at n = 10 it
                // becomes 12.
                if (n == srcs.length) {
                    srcs = Arrays.copyOf(srcs, n + (n >> 2));
                }
                int n0 = n + 1;
                srcs[n] = source;
                n = n0;
            }
        } catch (Throwable t) {
            ErrorReporter.inspect(t);
            // onSubscribe comes before onError so that downstream gets a disposable before the
            // error.
            s.onSubscribe(EmptyQueueDisposable.INSTANCE);
            s.onError(t);
            return;
        }
        if (n != 0) {
            if (n == 1) {
                SingleSourceObserver observer = new SingleSourceObserver(s, new SingleSourceMapper(this));
                ((SourceBase) srcs[0]).attach(observer);
            } else {
                // The coordinator reaches downstream before any source is attached, so downstream
                // can dispose it in the middle of the loop; the loop checks isDisposed and
                // attaches no more sources once that happens.
                ZipCoordinator parent = new ZipCoordinator(s, n);
                s.onSubscribe(parent);
                Marker8[] sources = srcs;
                int m = n;
                for (int i = 0; i < m && !parent.isDisposed(); i++) {
                    Marker8 source = sources[i];
                    ZipInnerObserver2 observer = parent.children[i];
                    ((SourceBase) source).attach(observer);
                }
            }
        } else {
            s.onSubscribe(EmptyQueueDisposable.INSTANCE);
            s.onComplete();
        }
    }

}
