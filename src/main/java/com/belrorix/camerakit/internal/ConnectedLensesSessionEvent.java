/*
 * Message type with three fields: a SessionInfo base plus session start and total times in
 * milliseconds, held as doubles. dynamicMethod answers each MethodToInvoke request by returning a
 * new instance, a builder, the field info, the shared default instance or a parser created on
 * first use.
 */
package com.belrorix.camerakit.internal;

public final class ConnectedLensesSessionEvent extends GeneratedMessage {

  public static final int CAMERA_KIT_CONNECTED_LENSES_EVENT_BASE_FIELD_NUMBER = 1;
  private SessionInfo cameraKitConnectedLensesEventBase_;
  private double sessionStartTimeMs_;
  public static final int SESSION_START_TIME_MS_FIELD_NUMBER = 2;
  private double sessionTotalTimeMs_;
  public static final int SESSION_TOTAL_TIME_MS_FIELD_NUMBER = 3;

  private static final ConnectedLensesSessionEvent DEFAULT_INSTANCE;

  static {
    // The default instance is built and registered with GeneratedMessage when the class loads,
    // before any dynamicMethod call can return it.
    ConnectedLensesSessionEvent defaultInstance = new ConnectedLensesSessionEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage
        .registerDefaultInstance(ConnectedLensesSessionEvent.class, defaultInstance);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke wd) {
    switch (wd) {
      case NEW_MUTABLE_INSTANCE: {
        return new ConnectedLensesSessionEvent();
      }
      case NEW_BUILDER: {
        return new ConnectedLensesSessionEventBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        // Field names are listed in field-number order 1, 2, 3, matching the FIELD_NUMBER
        // constants above.
        Object[] objects = new Object[]{"cameraKitConnectedLensesEventBase_",
            "sessionStartTimeMs_", "sessionTotalTimeMs_"};
        return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class; PARSER is volatile so a parser published by one
        // thread is seen fully built by others.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ConnectedLensesSessionEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new LazyMessageParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static ConnectedLensesSessionEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private volatile static MessageParser PARSER;
}
