/*
 * Holds one repeated field, apiSpecIds_, as a generated message whose runtime support calls
 * dynamicMethod to get new instances, builders, field metadata and a shared parser. A single
 * default instance is built during class initialization and registered with the base class, and
 * parseFrom uses it as the prototype for decoding bytes.
 */
package com.belrorix.camerakit.internal;

public final class ApiSpecIds extends GeneratedMessage {
	public static final int API_SPEC_IDS_FIELD_NUMBER = 1;
	private ProtoList apiSpecIds_;
	/**
	 * Volatile so a thread that reads it outside the lock sees a fully built parser.
	 */
	private static volatile Parser PARSER;
	private static final ApiSpecIds DEFAULT_INSTANCE = new ApiSpecIds();

	public static ApiSpecIds parseFrom(byte[] bytes) {
		return (ApiSpecIds) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, bytes);
	}

	@Override
	public final Object dynamicMethod(MethodToInvoke method) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new ApiSpecIds();
			case NEW_BUILDER:
				return new ApiSpecIdsBuilder();
			case BUILD_MESSAGE_INFO:
				Object[] fieldNames = new Object[]{"apiSpecIds_"};
				return new MessageInfo(DEFAULT_INSTANCE, "", fieldNames);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
				Parser parser = PARSER;
				// Lazily creates the parser with double-checked locking.
				if (parser == null) {
					synchronized (ApiSpecIds.class) {
						// Read again under the lock, since another thread may have set it between
						// the first check and entering the block.
						parser = PARSER;
						if (parser == null) {
							parser = new LazyMessageParser(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}

				return parser;
			case GET_MEMOIZED_IS_INITIALIZED:
				// Reports the message as already initialized; the setter case below stores
				// nothing.
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public final ProtoList getApiSpecIdsList() {
		return this.apiSpecIds_;
	}

	static {
		registerDefaultInstance(ApiSpecIds.class, DEFAULT_INSTANCE);
	}

	public static ApiSpecIds getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public ApiSpecIds() {
		// A new message starts with the shared empty list rather than null.
		this.apiSpecIds_ = ProtoList.EMPTY;
	}

}
