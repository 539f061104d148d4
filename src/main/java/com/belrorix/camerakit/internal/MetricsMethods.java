/*
 * Lazily builds and caches descriptors for three unary methods of the Metrics service:
 * SetOperationalMetrics, GetInitializationConfig and SetBusinessEvents. Each getter reads its
 * volatile field and, only when it is null, takes the class lock, checks again and builds the
 * descriptor. The request and response marshallers are made from default message instances. A
 * second check under the lock keeps two racing threads from both storing a descriptor.
 * additionalMethod has no getter, and nothing in this class assigns it.
 */
package com.belrorix.camerakit.internal;

public abstract class MetricsMethods {
   /**
    * Written once under the class lock and read without it; volatile ensures a thread that sees a
    * non-null value also sees the fully built descriptor.
    */
   public static volatile MethodDescriptor operationalMetricsMethod;
   public static volatile MethodDescriptor initializationConfigMethod;
   public static volatile MethodDescriptor businessEventsMethod;
   public static volatile MethodDescriptor additionalMethod;

   // Each descriptor is built lazily with double-checked locking.
   public static MethodDescriptor getOperationalMetricsMethod() {
      // Lock-free fast path; once the descriptor exists, no caller takes the lock again.
      MethodDescriptor descriptor = operationalMetricsMethod;
      if(descriptor == null) {
         synchronized(MetricsMethods.class) {
            // Read again under the lock because another thread may have built and stored the
            // descriptor while this one waited.
            descriptor = operationalMetricsMethod;
            if(descriptor == null) {
               MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
               builder.type = MethodType.UNARY;
               builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.belrorix.camerakit.v3.Metrics", "SetOperationalMetrics");
               builder.sampledToLocalTracing = true;
               OperationalMetricsRequest request = OperationalMetricsRequest.getDefaultInstance();
               builder.requestMarshaller = new ProtoMarshaller(request);
               DefaultProtoMessage response = DefaultProtoMessage.getDefaultProto();
               builder.responseMarshaller = new ProtoMarshaller(response);
               descriptor = builder.build();
               // Assigned only after build returns, so readers never get a partly configured
               // descriptor.
               operationalMetricsMethod = descriptor;
            }
         }
      }

      return descriptor;
   }

   public static MethodDescriptor getInitializationConfigMethod() {
      MethodDescriptor descriptor = initializationConfigMethod;
      if(descriptor == null) {
         synchronized(MetricsMethods.class) {
            descriptor = initializationConfigMethod;
            if(descriptor == null) {
               MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
               builder.type = MethodType.UNARY;
               builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.belrorix.camerakit.v3.Metrics", "GetInitializationConfig");
               // Only this method sets safe and idempotent to true; the two Set methods leave both
               // flags at their builder defaults.
               builder.safe = true;
               builder.idempotent = true;
               builder.sampledToLocalTracing = true;
               InitializationConfigRequest request = InitializationConfigRequest.getDefaultInstance();
               builder.requestMarshaller = new ProtoMarshaller(request);
               InitializationConfigResponse response = InitializationConfigResponse.getDefaultInstance();
               builder.responseMarshaller = new ProtoMarshaller(response);
               descriptor = builder.build();
               initializationConfigMethod = descriptor;
            }
         }
      }

      return descriptor;
   }

   public static MethodDescriptor getBusinessEventsMethod() {
      MethodDescriptor descriptor = businessEventsMethod;
      if(descriptor == null) {
         synchronized(MetricsMethods.class) {
            descriptor = businessEventsMethod;
            if(descriptor == null) {
               MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
               builder.type = MethodType.UNARY;
               builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.belrorix.camerakit.v3.Metrics", "SetBusinessEvents");
               builder.sampledToLocalTracing = true;
               // This method takes its request and response instances from emptyInstance and
               // defaultInstance rather than getDefaultInstance.
               BatchEventsMessage request = BatchEventsMessage.emptyInstance();
               builder.requestMarshaller = new ProtoMarshaller(request);
               LensConfigMessage response = LensConfigMessage.defaultInstance();
               builder.responseMarshaller = new ProtoMarshaller(response);
               descriptor = builder.build();
               businessEventsMethod = descriptor;
            }
         }
      }

      return descriptor;
   }
}
