/*
 * Validates each event, encodes it into a byte buffer kept per thread, and passes a copy of the
 * encoded bytes to the source's current observer. An IOException from encoding or delivery is
 * logged and swallowed rather than propagated to the caller.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.metrics.BinaryEventSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * {@link DisplaySink} implementation that propagates all events to a {@link BinaryEventSource}
 */
public final class BinaryEventSourceReporter implements DisplaySink {

    public final BinaryEventSource source;
    public final EventEncoder encoder;
    public final EventValidator validator;
    /**
     * Filled lazily on each thread's first event and reused afterwards, so no new stream is
     * allocated per event.
     */
    public final ThreadLocal<ByteArrayOutputStream> streamHolder;

    public BinaryEventSourceReporter(
            BinaryEventSource source, EventEncoder encoder, EventValidator validator) {
        this.source = source;
        this.encoder = encoder;
        this.validator = validator;
        this.streamHolder = new ThreadLocal<>();
    }

    @Override
    public final void accept(Object event) {
        validator.validate(event);
        ByteArrayOutputStream stream = streamHolder.get();
        if (stream == null) {
            stream = new ByteArrayOutputStream();
            streamHolder.set(stream);
        }
        try {
            encoder.encode(stream, event);
            source.getObserver().accept(stream.toByteArray());
        } catch (IOException e) {
            LensLibraryLog.logger.error("BinaryEventSourceReporter", "Failure while reporting event to a binary source observer", e);
        } finally {
            // Reset even on failure so partial bytes never leak into this thread's next event.
            stream.reset();
        }
    }
}
