/*
 * Media picker that feeds picked inputs into image processing in one of two modes, chosen by the
 * concurrent flag at construction. In concurrent mode, startPicker claims a single shared input
 * slot under the lock and wakes threads waiting on inputAvailable. It then returns a
 * ConcurrentSession tied to this object and the input. Otherwise startPicker builds a stream from
 * a lazily created multicast processor and the source, and maps each item with the input. It
 * subscribes to that stream and returns a closeable over the subscription. getSubscriber
 * separately subscribes the source through LensCoreMapper.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.MediaPicker;
import v8.ImageProcessorSource;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class MediaProcessorSession implements MediaPicker, ObservableProvider {

    public final ImageProcessorSource processor;
    public final Observable source;
    public final boolean concurrent;
    public final LensesDependencies scheduler;
    /**
     * Single input slot: null means free, and a second concurrent input is refused while it is
     * filled.
     */
    public final AtomicReference currentInput;
    public final ReentrantLock lock;
    public final Condition inputAvailable;
    public final SafeLazy outputHolder;

    public MediaProcessorSession(ImageProcessorSource imageProcessing, Observable source, boolean concurrent, LensesDependencies processor) {
        this.processor = imageProcessing;
        this.source = source;
        this.concurrent = concurrent;
        this.scheduler = processor;
        currentInput = new AtomicReference();
        lock = new ReentrantLock();
        inputAvailable = lock.newCondition();
        // The multicast processor is built from SessionFactory3 the first time getValue is called.
        outputHolder = new SafeLazy(SessionFactory3.INSTANCE);
    }

    @Override
    public final Closeable startPicker(MediaPicker.MediaPickerSource input) {
        Preconditions2.checkNotNullParameter(input, "input");
        if (concurrent) {
            ReentrantLock lock = this.lock;
            lock.lock();
            boolean success = true;

            try {
                AtomicReference currentInput = this.currentInput;

                while (true) {
                    // Claims the slot only if it is empty. If another input already holds it, the
                    // loop ends with success false. It loops again only when the slot is emptied
                    // between the two checks.
                    if (currentInput.compareAndSet(null, input)) {
                        break;
                    }
                    if (currentInput.get() != null) {
                        success = false;
                        break;
                    }
                }

                if (!success) {
                    // The finally block still releases the lock when this throws.
                    throw new IllegalStateException("MediaProcessor does not support multiple concurrent inputs.");
                } else {
                    // Waiters are woken only after the slot is filled, while the lock is held, as
                    // Condition.signalAll requires.
                    inputAvailable.signalAll();
                }
            } finally {
                lock.unlock();
            }

            return new ConcurrentSession(this, input);
        } else {
            MulticastProcessor multicast = (MulticastProcessor) outputHolder.getValue();
            // getClass here acts only as a null check on the processor.
            multicast.getClass();
            CallbackObservable response = new CallbackObservable(multicast);
            return new SubscriptionCloseable(Observable.u(
                    Schedulers2.INSTANCE, response, this.source)
                    .S(new MapToInput(input))
                    .subscribe(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
        }
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        LensCoreMapper mapper = new LensCoreMapper(this);
        // Each call makes a new subscription that maps source items through LensCoreMapper and
        // ignores the emitted values.
        return source.S(mapper).subscribe(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
