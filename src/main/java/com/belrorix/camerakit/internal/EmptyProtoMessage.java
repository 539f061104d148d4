package com.belrorix.camerakit.internal;

public final class EmptyProtoMessage extends GeneratedMessage {
    private static final EmptyProtoMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

  static {
    DEFAULT_INSTANCE = new EmptyProtoMessage();
    GeneratedMessage.registerDefaultInstance(EmptyProtoMessage.class, DEFAULT_INSTANCE);
  }

  public static EmptyProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }


  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE: return new EmptyProtoMessage();
      case NEW_BUILDER: return new EventBuilderDefaults();
      case BUILD_MESSAGE_INFO: {
          Object[] objArr = null;
		return new MessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objArr);
        }
      case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
      case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
              synchronized (EmptyProtoMessage.class) {
                  parser = PARSER;
                  if(parser == null) {
                      parser = new LazyMessageParser(DEFAULT_INSTANCE);
                      PARSER = parser;
                  }
              }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED: return null;
	default: throw new UnsupportedOperationException();
    }
  }

}
