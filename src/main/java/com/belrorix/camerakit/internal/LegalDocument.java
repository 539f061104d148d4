/*
 * Protocol-buffer-style message describing a legal document by type, web URL, version and
 * timestamp. A shared default instance is registered when the class loads. It serves as the
 * prototype for builders and for the parser, which is created on demand. dynamicMethod answers the
 * framework's generic requests for instances, builders, schema, parser and initialization state.
 * Fields are changed only through the static setters, which write directly into the given message.
 */
package com.belrorix.camerakit.internal;

public final class LegalDocument extends GeneratedMessage {
   private int type_;
   private String webUrl_ = "";
   private String version_ = "";
   private TimestampMessage2 timestamp_;
   private static final LegalDocument DEFAULT_INSTANCE = new LegalDocument();
   /**
    * Wire field numbers, matching the order in which the field names are listed in the message
    * info.
    */
   public static final int TYPE_FIELD_NUMBER = 1;
   public static final int WEB_URL_FIELD_NUMBER = 2;
   public static final int VERSION_FIELD_NUMBER = 3;
   public static final int TIMESTAMP_FIELD_NUMBER = 4;
   /**
    * Created on the first GET_PARSER request. It is volatile so that the double-checked lock
    * publishes a fully built parser.
    */
   private static volatile Parser PARSER;

   static {
      GeneratedMessage.registerDefaultInstance(LegalDocument.class, DEFAULT_INSTANCE);
   }

   public final LegalDocumentType getType() {
      int type = this.type_;
      LegalDocumentType value;
      if (type == 0) {
         value = LegalDocumentType.UNSET;
      } else if (type == 1) {
         value = LegalDocumentType.TERMS_OF_SERVICE;
      } else if (type == 2) {
         value = LegalDocumentType.PRIVACY_POLICY;
      } else if (type == 3) {
         value = LegalDocumentType.LEARN_MORE;
      } else {
         value = null;
      }

      // Stored numbers 0 to 3 map to known types. Any other number, such as 7, reads back as
      // UNRECOGNIZED rather than null.
      return value == null ? LegalDocumentType.UNRECOGNIZED : value;
   }

   public final String getWebUrl() {
      return this.webUrl_;
   }

   public final String getVersion() {
      return this.version_;
   }

   public static void setWebUrl(LegalDocument message, String value) {
      message.webUrl_ = value;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new LegalDocument();
      case NEW_BUILDER:
         return new LegalDocumentBuilder();
      case BUILD_MESSAGE_INFO:
         // Field names listed in field-number order, which describe the message layout to the
         // framework.
         return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"type_", "webUrl_", "version_", "timestamp_"});
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         Parser parser = PARSER;
         // Double-checked locking, so at most one parser is created even when several threads ask
         // at once.
         if (parser == null) {
            synchronized(LegalDocument.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new LazyMessageParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
         // Always reports the message as initialized; the matching set request is ignored.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static void setType(LegalDocument message, LegalDocumentType value) {
      // Stores the type as its number, and getType maps it back.
      message.type_ = value.getNumber();
   }

   public static LegalDocumentBuilder newBuilder() {
      GeneratedMessage instance = DEFAULT_INSTANCE;
      return (LegalDocumentBuilder)instance.createBuilder();
   }

   public static LegalDocument getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Always sets the version to "1"; no other value can be set through this method.
    */
   public static void setVersion(LegalDocument message) {
      message.version_ = "1";
   }

   public final TimestampMessage2 getTimestamp() {
      TimestampMessage2 timestamp = this.timestamp_;
      TimestampMessage2 result = timestamp;
      // An unset timestamp reads as the default timestamp instance, so this never returns null.
      if (timestamp == null) {
         result = TimestampMessage2.getDefaultInstance();
      }

      return result;
   }

   public static void setTimestamp(LegalDocument message, TimestampMessage2 value) {
      message.timestamp_ = value;
   }
}
