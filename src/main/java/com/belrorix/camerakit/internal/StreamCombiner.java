/*
 * Each subscription to the returned Observable gets its own Coordinator. The Coordinator
 * subscribes one Inner per source, tagged with that source's index. Every inner event goes through
 * the Coordinator's synchronized methods, which share the latest array, the two counters and the
 * done flag.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * combineLatest over a collection of sources: once every source has a value, each new value sends
 * the array of the latest ones. It completes when all sources have completed, or at once when one
 * completes without a value; the first error ends it.
 */
public final class StreamCombiner {
    private StreamCombiner() {
    }

    public static Observable combineLatest(Iterable sources) {
        // The sources are copied once, at call time, and every later subscription uses this list.
        List list = new ArrayList();
        for (Object source : sources) {
            list.add(Preconditions2.checkNotNull(source, "The source is null"));
        }
        return new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                new Coordinator(observer, list).start();
            }
        };
    }

    static final class Coordinator implements Disposable {
        final Observer downstream;
        final List sources;
        final Object[] latest;
        final Disposable[] upstreams;
        /**
         * withValue counts the slots that have held at least one value, and completed counts the
         * sources that have completed.
         */
        int withValue;
        int completed;
        boolean done;
        volatile boolean disposed;

        Coordinator(Observer downstream, List sources) {
            this.downstream = downstream;
            this.sources = sources;
            this.latest = new Object[sources.size()];
            this.upstreams = new Disposable[sources.size()];
        }

        void start() {
            // onSubscribe comes first so the downstream can dispose at once; the loop then stops
            // before subscribing the next source.
            downstream.onSubscribe(this);
            // With no sources no combination can ever form, so the stream completes right away.
            if (sources.isEmpty()) {
                finish(null);
                return;
            }
            for (int i = 0; i < sources.size() && !disposed; i++) {
                ((Observable) sources.get(i)).subscribe(new Inner(this, i));
            }
        }

        synchronized void next(int index, Object value) {
            if (done) return;
            // A slot is counted only on its first value. With three sources, values at 0, 0 and 1
            // leave withValue at 2; the first value at 2 makes it 3 and emits.
            if (latest[index] == null) withValue++;
            latest[index] = value;
            // A copy is sent so that later updates do not change an array the downstream already
            // holds.
            if (withValue == latest.length) downstream.onNext(latest.clone());
        }

        synchronized void complete(int index) {
            if (done) return;
            completed++;
            // A source that completes without ever sending a value leaves its slot empty for good,
            // so the whole stream completes.
            if (latest[index] == null || completed == latest.length) finish(null);
        }

        synchronized void finish(Throwable error) {
            if (done) return;
            done = true;
            // The upstreams are cancelled before the terminal event, so no source keeps running
            // after the downstream ends.
            cancelAll();
            if (error == null) downstream.onComplete(); else downstream.onError(error);
        }

        synchronized void cancelAll() {
            for (Disposable upstream : upstreams) {
                if (upstream != null) upstream.dispose();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            cancelAll();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class Inner implements Observer {
        final Coordinator parent;
        final int index;

        Inner(Coordinator parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            synchronized (parent) {
                parent.upstreams[index] = disposable;
            }
            // An upstream that arrives after dispose or finish would never be cancelled later, so
            // it is disposed here.
            if (parent.disposed || parent.done) disposable.dispose();
        }

        @Override
        public void onNext(Object value) {
            parent.next(index, value);
        }

        @Override
        public void onError(Throwable error) {
            parent.finish(error);
        }

        @Override
        public void onComplete() {
            parent.complete(index);
        }
    }
}
