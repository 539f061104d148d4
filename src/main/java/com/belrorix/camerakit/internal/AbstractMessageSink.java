/*
 * Final MessageSink operations for subclasses that are also a ProcessorSession or an
 * OutboundStream, because each method casts this to one of them. Payloads, headers and flushes go
 * to the stream's writer, and cancellation runs a task under the session lock.
 */
package com.belrorix.camerakit.internal;

import java.io.InputStream;

public abstract class AbstractMessageSink implements MessageSink {

    @Override
    public final void unlink() {
        SessionLink node = ((ProcessorSession) this).session;
        SinkLink head = node.sink;
        // Links the sink and its session both ways: the sink points back to the session, which
        // records it as attached.
        head.owner = node;
        node.attachedSink = head;
    }

    @Override
    public final void cancelRequest(int requestId) {
        ClientStream session = ((ProcessorSession) this).session;
        CancelRequestTask value = new CancelRequestTask(session, requestId);
        Object lock = session.lock;
        // The cancel task runs on the calling thread while it holds the session's lock object.
        synchronized (lock) {
            value.run();
        }
    }

    @Override
    public final void onMessage(InputStream message) {
        Checks.checkNotNull(message, "message");
        try {
            if (!((OutboundStream) this).writer.isClosed()) {
                ((OutboundStream) this).writer.writePayload(message);
            }
        } finally {
            StreamUtils.closeQuietly(message);
        }
    }

    @Override
    public final void writeHeaders(Metadata headers) {
        ((OutboundStream) this).writer.writeHeaders(headers);
    }

    @Override
    public final void flush() {
        MessageWriter writer = ((OutboundStream) this).writer;
        if (!writer.isClosed()) {
            writer.flush();
        }
    }
}
