/*
 * Message type with nine fields whose generic operations route through dynamicMethod, which
 * provides new instances and builders, a field description, the shared default instance and a
 * lazily created parser.
 */
package com.belrorix.camerakit.internal;

public final class SessionRecord extends GeneratedMessage {
  public static final int ID_FIELD_NUMBER = 1;
  public static final int SESSION_ID_FIELD_NUMBER = 2;
  public static final int PLAYER_ID_FIELD_NUMBER = 3;
  public static final int SESSION_DATA_FIELD_NUMBER = 4;
  public static final int CREATED_TIME_FIELD_NUMBER = 5;
  public static final int EXPIRE_TIME_FIELD_NUMBER = 6;
  public static final int VERSION_FIELD_NUMBER = 7;
  public static final int ENCRYPTION_DATA_FIELD_NUMBER = 8;
  public static final int SESSION_DEPTH_FIELD_NUMBER = 9;

  private String id_ = "";
  private String sessionId_ = "";
  private String playerId_ = "";
  private SessionData sessionData_;
  private long createdTime_;
  private long expireTime_;
  private int version_;
  private EncryptionData encryptionData_;
  private int sessionDepth_;
  /**
   * Created and registered in the static block at class initialization, before dynamicMethod can
   * return it.
   */
  private static final SessionRecord DEFAULT_INSTANCE;
  /**
   * Volatile, so a parser published under the class lock is visible to threads that read it
   * without locking.
   */
  private static volatile MessageParser PARSER;

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new SessionRecord();
      case NEW_BUILDER:
        return new InitialStateSource();
      case BUILD_MESSAGE_INFO: {
        Object[] objArray = {
          "", "sessionId_", "playerId_", "sessionData_", "createdTime_", "expireTime_",
          "version_", "encryptionData_", "sessionDepth_"
        };
        return new MessageInfo(DEFAULT_INSTANCE, "", objArray);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Reads PARSER once; only a null result takes the lock and rechecks, so concurrent first
        // calls still build one parser.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (SessionRecord.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new LazyMessageParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      // Always returns 1, and the setter case stores nothing, so the memoized flag never changes.
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static SessionRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new SessionRecord();
    GeneratedMessage.registerDefaultInstance(SessionRecord.class, DEFAULT_INSTANCE);
  }
}
