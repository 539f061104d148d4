/*
 * Turns a batch of business-metric payloads into server events, sends them in one blocking gRPC
 * call, and logs the count and round-trip time. The method descriptor is built lazily and shared
 * through a static field. An empty batch is only logged and sends nothing.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class GrpcMetricPublisher extends LambdaBase implements LensCombiner {
  public static final GrpcMetricPublisher INSTANCE;

  public GrpcMetricPublisher() {
    super(3);
  }

  @Override
  public final Object combine(Object eventsArg, Object stubArg, Object clockArg) {
    Iterable events = (Iterable) eventsArg;
    CoreRequestSession stub = (MetricsBlockingStub) stubArg;
    Clock wallClock = (Clock) clockArg;
    Preconditions2.checkNotNullParameter(events, "events");
    Preconditions2.checkNotNullParameter(stub, "stub");
    Preconditions2.checkNotNullParameter(wallClock, "wallClock");
    // The input's size, when known, sets the list's starting capacity; events are added one per
    // metric.
    ArrayList serverEvents = new ArrayList<>(CollectionUtils2.sizeOrDefault(events));
    for (ExtensionBusinessMetric metric : (Iterable<ExtensionBusinessMetric>) events) {
      MessageBuilder builder = ServerEvent.newBuilder();
      builder.ensureMutable();
      // Each event carries a type URL naming its payload message, followed by the raw metric bytes
      // as its value.
      ServerEvent.setTypeUrl((ServerEvent) builder.instance, "type.googleapis.com/com.snapchat.analytics.blizzard.ServerEvent");
      byte[] data = metric.data;
      int length = data.length;
      // The whole byte range of metric.data is passed, from offset 0 to its length.
      im.a(0, length, data.length);
      fm value = new fm(im.c.a(0, length, data));
      builder.ensureMutable();
      ServerEvent.setValue((ServerEvent) builder.instance, value);
      serverEvents.add((ServerEvent) builder.build());
    }

    // Nothing is sent for an empty batch, and the method still returns UnitResult.INSTANCE.
    if (serverEvents.isEmpty()) {
      LensLibraryLog.logger.info("GrpcMetricEventPublisher", "Received empty events list, nothing to publish");
    } else {
      LensLibraryLog logger = LensLibraryLog.logger;
      logger.info("GrpcMetricEventPublisher", "Publishing [" + serverEvents.size() + "] events");
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // The wall clock is read before and after the call, so elapsed time includes building the
      // request and the round trip. For example, 2000 to 2150 is logged as [150ms].
      long startMs = wallClock.now(unit);
      MessageBuilder requestBuilder = ExtensionBusinessEventsRequest.newBuilder();
      requestBuilder.ensureMutable();
      ExtensionBusinessEventsRequest.addAllEvents((ExtensionBusinessEventsRequest) requestBuilder.instance, serverEvents);
      ExtensionBusinessEventsRequest request = (ExtensionBusinessEventsRequest) requestBuilder.build();
      ProcessorBase channel = stub.channel;
      // Build the call descriptor once and cache it.
      MethodDescriptor method = MetricsMethods.setExtensionBusinessEventsMethod;
      // Double-checked: the field is read without the lock, then read again under the lock on
      // MetricsMethods.class. If two threads arrive first at the same time, only one descriptor is
      // built.
      if (method == null) {
        synchronized (MetricsMethods.class) {
          method = MetricsMethods.setExtensionBusinessEventsMethod;
          if (method == null) {
            fm5 methodBuilder = MethodDescriptor.a();
            // The descriptor is marked unary and named by the fully qualified service and method.
            // Request and response marshallers are built from each message's default instance.
            methodBuilder.c = zq3.UNARY;
            methodBuilder.d = MethodDescriptor.b("com.belrorix.camerakit.v3.Metrics", "SetExtensionBusinessEvents");
            methodBuilder.g = true;
            ExtensionBusinessEventsRequest defaultRequest = ExtensionBusinessEventsRequest.getDefaultInstance();
            iz3 registry = hr4.a;
            methodBuilder.a = new qg4(defaultRequest);
            ExtensionBusinessEventsResponse defaultResponse = ExtensionBusinessEventsResponse.getDefaultInstance();
            methodBuilder.b = new qg4(defaultResponse);
            method = methodBuilder.a();
            MetricsMethods.setExtensionBusinessEventsMethod = method;
          }
        }
      }
      // Blocks the calling thread until the server replies; a failure propagates as an exception
      // and skips the success log.
      ExtensionBusinessEventsResponse response = (ExtensionBusinessEventsResponse) ClientCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
      long elapsedMs = wallClock.now(unit) - startMs;
      logger.info("GrpcMetricEventPublisher",
              "Published [" + serverEvents.size() + "] events in [" + elapsedMs + "ms] with response [" + response + "]");
    }

    return UnitResult.INSTANCE;
  }

  static {
    GrpcMetricPublisher publisher = new GrpcMetricPublisher();
    INSTANCE = publisher;
  }
}
