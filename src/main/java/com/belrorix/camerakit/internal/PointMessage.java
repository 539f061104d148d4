/*
 * Message class with two double fields, x and y, as wire fields 1 and 2. It registers its default
 * instance at class load. dynamicMethod serves new instances, a builder, message info, the default
 * instance and a lazily built parser shared by all callers.
 */
package com.belrorix.camerakit.internal;

public final class PointMessage extends GeneratedMessage {
	public static final int X_FIELD_NUMBER = 1;
	public static final int Y_FIELD_NUMBER = 2;
	/**
	 * This initializer sits above the static block, so the instance exists when it is registered.
	 * Moving the block above it would register null.
	 */
	private static final PointMessage DEFAULT_INSTANCE = new PointMessage();
	static {
		GeneratedMessage.registerDefaultInstance(PointMessage.class, DEFAULT_INSTANCE);
	}
	/**
	 * Both coordinates default to 0.0 when unset.
	 */
	private double x_;
	private double y_;
	private static volatile Parser PARSER;

	public static PointMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE: return new PointMessage();
      case NEW_BUILDER: return new PointMessageBuilder();
      case BUILD_MESSAGE_INFO: {
          Object[] objArr = {
    "",
    ""
};
		return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
      case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
      case GET_PARSER: {
          Parser parser = PARSER;
          // The lazy check runs without locking; only the first thread to see null takes the lock,
          // and it re-checks before creating the parser.
          if (parser == null) {
              synchronized (PointMessage.class) {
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
