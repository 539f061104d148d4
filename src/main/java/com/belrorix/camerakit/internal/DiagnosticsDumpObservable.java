/*
 * Exposes diagnostics dumps as an observable whose subscription registers a broadcast receiver for
 * the dump intent action. The returned disposable wraps a DumpRunnable built from the same
 * context, receiver and queue. The receiver shares its DumpQueue with that runnable and reads from
 * the event stream and clock given at construction.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.IntentFilter;

public final class DiagnosticsDumpObservable implements ObservableProvider {

    public final Context context;
    public final EventStream sessionProvider;
    public final Clock eventSource;

    public DiagnosticsDumpObservable(Context context, EventStream eventStream, Clock clock) {
        this.context = context;
        this.sessionProvider = eventStream;
        this.eventSource = clock;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // Each subscription builds its own queue and receiver, so two subscribers register two
        // separate receivers.
        DumpQueue dumpQueue = new DumpQueue(EmptyQueueDisposable.INSTANCE);
        DumpReceiver broadcastReceiver = new DumpReceiver(dumpQueue, this.sessionProvider, this.eventSource);
        IntentFilter intentFilter = new IntentFilter("com.belrorix.camerakit.diagnostics.DUMP");
        Context context = this.context;
        ReceiverCompat.registerReceiver(context, broadcastReceiver, intentFilter, 2);
        return Disposable.wrap(new DumpRunnable(context, broadcastReceiver, dumpQueue));
    }
}
