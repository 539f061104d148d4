/*
 * Runs in the call's context to pull queued message streams from a MessageStream, parse each one
 * with the method's request marshaller, and hand the result to the listener's onMessage. If the
 * listener already holds a close status, the queued streams are closed unread. A failure while
 * parsing or delivering closes the remaining streams, records a CANCELLED status with the cause on
 * the listener, and closes the call's stream with that status.
 */
package com.belrorix.camerakit.internal;

import java.io.InputStream;
import java.util.logging.Logger;

public final class MessageReaderTask extends ContextRunnable {
    public final ExecutorCallListener source;
    public final MessageStream inputStream;

    public MessageReaderTask(ExecutorCallListener abstractBufferUnmarshaller, MessageStream MessageParser2) {
        super(abstractBufferUnmarshaller.call.context);
        this.source = abstractBufferUnmarshaller;
        this.inputStream = MessageParser2;
    }

    @Override
    public final void doRun() {
        Tracer.INSTANCE.getClass();
        try {
            CallTag tag = this.source.call.tag;
            this.readMessages();
        } catch (Throwable th) {
            // If touching the tracer fails while an error is already in flight, that failure is
            // added as suppressed, so the original throwable is still the one rethrown.
            try {
                Tracer.INSTANCE.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    public final void readMessages() {
        ExecutorCallListener abstractBufferUnmarshaller = this.source;
        PipelineStatus closeStatus = abstractBufferUnmarshaller.closeStatus;
        MessageStream messageStream = this.inputStream;
        // A non-null closeStatus means the call is already closed, so streams are drained and
        // closed without being parsed.
        if (closeStatus != null) {
            Logger logger = StreamUtils.LOGGER;
            while (true) {
                // Each step takes the stream and clears the slot before using it, so no stream is
                // handled twice. The loop stops at the first null.
                InputStream next = messageStream.message;
                messageStream.message = null;
                if (next == null) {
                    return;
                }
                StreamUtils.closeQuietly(next);
            }
        }
        try {
            while (true) {
                InputStream inputStream = messageStream.message;
                messageStream.message = null;
                if (inputStream == null) {
                    return;
                }
                try {
                    abstractBufferUnmarshaller.headers.onMessage(abstractBufferUnmarshaller.call.method.requestMarshaller.parse(inputStream));
                } catch (Throwable th) {
                    // This stream is closed quietly before the rethrow. The outer handler then
                    // closes any streams still queued.
                    StreamUtils.closeQuietly(inputStream);
                    throw th;
                }
                // A normal close, so an IOException here also reaches the outer handler and
                // cancels the call.
                inputStream.close();
            }
        } catch (Throwable th) {
            Logger logger = StreamUtils.LOGGER;
            while (true) {
                InputStream next = messageStream.message;
                messageStream.message = null;
                if (next == null) {
                    break;
                }
                StreamUtils.closeQuietly(next);
            }
            // closeStatus is set before the stream is closed, so later runs take the drain-only
            // branch above.
            PipelineStatus status = abstractBufferUnmarshaller.closeStatus = PipelineStatus.CANCELLED.withCause(th).withDescription("Failed to read message.");
            abstractBufferUnmarshaller.call.stream.close(status);
        }
    }
}
