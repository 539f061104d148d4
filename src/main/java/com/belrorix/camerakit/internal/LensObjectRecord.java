/*
 * Message class for a record with key, type, position, bounding rect, permissions, scope, URL and
 * key bytes, data policy, repeated content collection and labels, display name and creation time.
 * A default instance is created and registered when the class loads. dynamicMethod answers the
 * message runtime's requests for a new instance, a builder, message info, the default instance, a
 * shared parser and the initialized flag.
 */
package com.belrorix.camerakit.internal;

public final class LensObjectRecord extends GeneratedMessage {
    private static final LensObjectRecord DEFAULT_INSTANCE;
    /**
     * These wire field numbers identify fields in serialized data, so changing one breaks reading
     * data already written.
     */
    public static final int LABELS_FIELD_NUMBER = 14, OBJECT_TYPE_FIELD_NUMBER = 2, Y_FIELD_NUMBER = 5, X_FIELD_NUMBER = 4, KEY_FIELD_NUMBER = 1, CONTENT_COLLECTION_FIELD_NUMBER = 12, READ_PERMISSION_FIELD_NUMBER = 7, BOUNDING_RECT_FIELD_NUMBER = 3, BOLT_KEY_FIELD_NUMBER = 10, BOLT_URL_FIELD_NUMBER = 9, VALUE_FIELD_NUMBER = 13, DATA_POLICY_FIELD_NUMBER = 11, DISPLAY_NAME_FIELD_NUMBER = 15, WRITE_PERMISSION_FIELD_NUMBER = 8, CREATION_TIME_FIELD_NUMBER = 16, SCOPE_FIELD_NUMBER = 6;
    private BoundingRectMessage boundingRect_;
    private String key_ = "";
    private int objectType_;
    private double x_;
    private String dataPolicy_ = "";
    private double y_;
    private TimestampMessage2 creationTime_;
    private int readPermission_;
    private int writePermission_;
    /**
     * Bytes and list fields start as shared empty values, so unset fields read as empty rather
     * than null.
     */
    private ByteBlob value_ = ByteBlob.EMPTY;
    private int scope_;
    private ProtoList contentCollection_ = ProtoList.EMPTY;
    private String boltUrl_ = "";
    private ByteBlob boltKey_ = ByteBlob.EMPTY;
    private ProtoList labels_ = ProtoList.EMPTY;
    private String displayName_ = "";
    private static volatile Parser PARSER;

  static {
    // The default instance must exist before registration, since the runtime and
    // getDefaultInstance hand out this same object.
    DEFAULT_INSTANCE = new LensObjectRecord();
    GeneratedMessage.registerDefaultInstance(LensObjectRecord.class, DEFAULT_INSTANCE);
  }

  public static LensObjectRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE: return new LensObjectRecord();
      case NEW_BUILDER: return new LensObjectRecordBuilder();
      case BUILD_MESSAGE_INFO: {
          // The strings name this class's private fields, with a schema descriptor after each of
          // the two repeated fields. Renaming one of those fields requires changing its string
          // here.
          Object[] objArr = {
    "key_",
    "objectType_",
    "boundingRect_",
    "",
    "",
    "scope_",
    "readPermission_",
    "writePermission_",
    "boltUrl_",
    "boltKey_",
    "dataPolicy_",
    "contentCollection_",
    ContentCollectionSchema.DEFAULT_DESCRIPTOR,
    "value_",
    "labels_",
    LabelsSchema.DEFAULT_DESCRIPTOR,
    "displayName_",
    "creationTime_"
};
		return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
      case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
      case GET_PARSER: {
          // Double-checked locking: the volatile field publishes a fully built parser. Re-reading
          // it under the class lock means racing threads still create only one.
          Parser marker10 = PARSER;
          if (marker10 == null) {
              synchronized (LensObjectRecord.class) {
                  marker10 = PARSER;
                  if(marker10 == null) {
                      marker10 = new LazyMessageParser(DEFAULT_INSTANCE);
                      PARSER = marker10;
                  }
              }
          }
          return marker10;
      }
      // Returns 1 so the message always counts as initialized; the set request stores nothing and
      // returns null.
      case GET_MEMOIZED_IS_INITIALIZED: return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED: return null;
	// Any request not handled above throws UnsupportedOperationException.
	default: throw new UnsupportedOperationException();
    }
  }

}
