/*
 * Three-argument combiner that turns extension metric records into one publish request and sends
 * it with a single blocking unary gRPC call. The bytes of each record are parsed into an
 * OperationalMetric. Records that fail to parse are logged and skipped, and the rest are rebuilt
 * with the record's prefix added to their name. If no metric is left, nothing is sent and only an
 * info line is logged. Otherwise all the metrics go into one event list, the call is timed with
 * the supplied clock, and the response is logged. When the call returns, the result is the unit
 * value.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class MetricEventPublisher2 extends LambdaBase implements LensCombiner {
    public static final MetricEventPublisher2 INSTANCE = new MetricEventPublisher2();

    public MetricEventPublisher2() {
        super(3);
    }

    @Override
    public final Object combine(Object events, Object stubObject, Object clockObject) {
        Iterable iterable = (Iterable) events;
        CoreRequestSession stub = (MetricsServiceStub) stubObject;
        Clock clock = (Clock) clockObject;
        Checks.checkNotNull(iterable, "events");
        Checks.checkNotNull(stub, "stub");
        Checks.checkNotNull(clock, "wallClock");
        ArrayList iterable2 = new ArrayList<>();
        for (ExtensionOperationalMetric extensionOperationalMetric : (Iterable<ExtensionOperationalMetric>) iterable) {
            Checks.checkNotNull(extensionOperationalMetric, "value");
            byte[] data = extensionOperationalMetric.data;
            // Stays null when parsing fails, and that is what keeps the record out of the output
            // list.
            OperationalMetric defaultProtoMessage = null;
            OperationalMetric metric;
            try {
                metric = OperationalMetric.parseFrom(data);
            } catch (IoFailureException e) {
                SharedState.lock.warn("ExtensionOperationalMetric", "Failure trying to decode OperationalMetric from: " + data, e);
                metric = null;
            }
            if (metric != null) {
                // The new builder is seeded with the parsed fields, but only when the message
                // differs from the default instance; otherwise merging would add nothing.
                MessageBuilder builder = (MessageBuilder) metric.dynamicMethod(MessageOperation.NEW_BUILDER);
                if (!builder.defaultInstance.equals(metric)) {
                    builder.ensureMutable();
                    MessageBuilder.mergeFrom(builder.instance, metric);
                }
                MessageBuilder withName = (MetricBuilder) builder;
                // Prefix the metric name with the extension's prefix
                String name = extensionOperationalMetric.prefix + "." + metric.getName();
                // ensureMutable must run before the builder's instance is written. Example: prefix
                // "lens" and name "load" give the name "lens.load".
                withName.ensureMutable();
                OperationalMetric.setName((OperationalMetric) withName.instance, name);
                defaultProtoMessage = (OperationalMetric) withName.build();
            }
            if (defaultProtoMessage != null) {
                iterable2.add(defaultProtoMessage);
            }
        }
        if (iterable2.isEmpty()) {
            SharedState.lock.info("GrpcMetricEventPublisher", "Received empty events list, nothing to publish");
        } else {
            LensLibraryLog logger2 = SharedState.lock;
            logger2.info("GrpcMetricEventPublisher", "Publishing [" + iterable2.size() + "] events");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Start time in milliseconds; a second reading after the call is reduced by this value
            // to give the elapsed time that is logged.
            long now = clock.now(timeUnit);
            MessageBuilder newBuilder = PublishRequest.newBuilder();
            MessageBuilder newBuilder2 = EventList.newBuilder();
            newBuilder2.ensureMutable();
            EventList.addAllEvents((EventList) newBuilder2.instance, iterable2);
            newBuilder.ensureMutable();
            PublishRequest.setEventList((PublishRequest) newBuilder.instance, (EventList) newBuilder2.build());
            PublishRequest request = (PublishRequest) newBuilder.build();
            MethodDescriptor operationalMetricsMethod = MetricsMethods.getOperationalMetricsMethod();
            CallContext callContext = stub.callOptions;
            // Blocks the current thread until the server responds; exceptions from the call are
            // not caught here and propagate to the caller.
            PublishResponse response = (PublishResponse) ClientCalls.blockingUnaryCall(stub.channel, operationalMetricsMethod, callContext, request);
            long now2 = clock.now(timeUnit) - now;
            logger2.info("GrpcMetricEventPublisher",
                    "Published [" + iterable2.size() + "] events in [" + now2 + "ms] with response [" + response + "]");
        }
        return UnitValue.INSTANCE;
    }
}
