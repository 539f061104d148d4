/*
 * Message type with five fields whose generic operations route through dynamicMethod, which
 * creates instances and builders, describes the fields, and hands out one shared default instance
 * and one lazily built parser. The static block builds and registers the default instance at class
 * initialization, so it exists before any call can return it.
 */
package com.belrorix.camerakit.internal;

public final class BenchmarkEvent extends GeneratedMessage {
  public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
  public static final int BENCHMARK_NAME_FIELD_NUMBER = 2;
  public static final int BENCHMARK_VALUE_FIELD_NUMBER = 3;
  public static final int PERFORMANCE_CLUSTER_FIELD_NUMBER = 4;
  public static final int WEBGL_RENDERER_INFO_FIELD_NUMBER = 5;

  private CameraKitMetadata cameraKitEventBase_;
  private String benchmarkName_ = "";
  private double benchmarkValue_;
  private long performanceCluster_;
  private String webglRendererInfo_ = "";
  private static final BenchmarkEvent DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new BenchmarkEvent();
      case NEW_BUILDER:
        return new SchedulerWrapper();
      case BUILD_MESSAGE_INFO: {
        // Backing field names in the same order as the field-number constants 1 to 5.
        Object[] objectArray = {
          "cameraKitEventBase_", "benchmarkName_", "benchmarkValue_", "performanceCluster_", "webglRendererInfo_"
        };
        return new MessageInfo(DEFAULT_INSTANCE, "", objectArray);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is read once into a local, and only a null
        // result takes the class lock and rechecks, so at most one parser is ever assigned.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (BenchmarkEvent.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new LazyMessageParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      // Always reports initialized, and the setter case below stores nothing, so the memoized flag
      // never changes.
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static BenchmarkEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }


  static {
    DEFAULT_INSTANCE = new BenchmarkEvent();
    GeneratedMessage.registerDefaultInstance(BenchmarkEvent.class, DEFAULT_INSTANCE);
  }
}
