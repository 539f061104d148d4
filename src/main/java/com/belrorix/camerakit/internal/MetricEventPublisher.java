/*
 * Publishes a batch of metric events, given the events, a stub and a clock. It collects each
 * event's payload and wraps the payloads in a RepositoryModule batch. That batch is serialized to
 * bytes and packed with a type URL into an og5 message, which becomes the payload of a
 * BatchEventsMessage. The message is sent through sb0.b and the MetricsResponse is awaited, with
 * the event count and elapsed time logged. An empty event list is only logged and nothing is sent.
 * Exceptions from serialization or the call propagate; otherwise the result is NoResult.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class MetricEventPublisher extends LambdaBase implements k21 {
    public static final MetricEventPublisher INSTANCE = new MetricEventPublisher();

    public MetricEventPublisher() {
        super(3);
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        Iterable events = (Iterable) obj;
        be2 stub = (MetricsBlockingStub) obj2;
        Clock wallClock = (Clock) obj3;
        Preconditions2.checkNotNullParameter(events, "events");
        Preconditions2.checkNotNullParameter(stub, "stub");
        Preconditions2.checkNotNullParameter(wallClock, "wallClock");
        ArrayList payloads = new ArrayList<>(od2.d(events));
        for (MetricEvent event : (Iterable<MetricEvent>) events) {
            payloads.add(event.payload);
        }
        // Emptiness is judged on the collected payloads, so an empty iterable only produces a log
        // line.
        if (payloads.isEmpty()) {
            LensLibraryLog.logger.log("GrpcMetricEventPublisher", "Received empty events list, nothing to publish");
        } else {
            MessageBuilder eventBatchMessageBuilder = RepositoryModule.newBuilder();
            // Each builder below follows the same order: ensureMutable, then a static setter
            // writing into its instance, then build.
            eventBatchMessageBuilder.ensureMutable();
            RepositoryModule.addEvents((RepositoryModule) eventBatchMessageBuilder.instance, payloads);
            GeneratedMessage eventBatch = (RepositoryModule) eventBatchMessageBuilder.build();
            TaggedLogger logger = LensLibraryLog.logger;
            logger.log("GrpcMetricEventPublisher", "Publishing [" + payloads.size() + "] events");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Timing starts before the outer message is built, so the logged duration covers
            // serialization as well as the call.
            long startTime = wallClock.now(timeUnit);
            MessageBuilder batchEventsMessageBuilder = BatchEventsMessage.newBuilder();
            MessageBuilder messageBatchMessageBuilder = og5.x();
            messageBatchMessageBuilder.ensureMutable();
            // The type URL names the message type of the bytes packed into this og5 message.
            og5.t((og5) messageBatchMessageBuilder.instance, "type.googleapis.com/com.snapchat.analytics.blizzard.ServerEventBatch");
            fm serialized;
            try {
                // a(null) yields the serialized size, which sizes the byte array exactly.
                int size = eventBatch.a(null);
                fm empty = im.b;
                byte[] bytes = new byte[size];
                Logger encoderLogger = id2.b;
                xi1 output = new xi1(bytes, 0, size);
                eventBatch.b(output);
                // After writing, output's e and f must differ by zero; any gap means fewer bytes
                // were written than the size promised.
                if (output.e - output.f != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                serialized = new fm(bytes);
            } catch (IOException e) {
                throw new RuntimeException(TextHelpers.Builders.appendClassName(RepositoryModule.class, new StringBuilder("Serializing "),
                        " to a ByteString threw an IOException (should never happen)."), e);
            }
            messageBatchMessageBuilder.ensureMutable();
            og5.s((og5) messageBatchMessageBuilder.instance, serialized);
            og5 packedBatch = (og5) messageBatchMessageBuilder.build();
            batchEventsMessageBuilder.ensureMutable();
            BatchEventsMessage.setPayload((BatchEventsMessage) batchEventsMessageBuilder.instance, packedBatch);
            BatchEventsMessage batchEventsMessage = (BatchEventsMessage) batchEventsMessageBuilder.build();
            MethodDescriptor method = MetricsMethods.publishMethod();
            zb5 callOptions = stub.b;
            MetricsResponse response = (MetricsResponse) sb0.b(stub.a, method, callOptions, batchEventsMessage);
            // Elapsed time is measured in milliseconds by the same clock that supplied startTime.
            long elapsed = wallClock.now(timeUnit) - startTime;
            logger.log("GrpcMetricEventPublisher",
                    "Published [" + payloads.size() + "] events in [" + elapsed + "ms] with response [" + response + "]");
        }
        return NoResult.INSTANCE;
    }
}
