/*
 * Protocol-buffer style message for a hit-test query: a shape that is either a point or a
 * rectangle, an object type, a scope, sort options and a list of label filters. All field handling
 * is table-driven: dynamicMethod supplies a fresh instance, a builder, the field metadata, the
 * shared default instance and a lazily created parser, and the GeneratedMessage base uses these
 * for parsing and building. The static default instance is registered when the class loads, before
 * any parse.
 */
package com.belrorix.camerakit.internal;

public final class HitTestQuery extends GeneratedMessage {
   /**
    * These constants are the wire field numbers of the message's six fields.
    */
   public static final int LABEL_FILTERS_FIELD_NUMBER = 6;
   public static final int OBJECT_TYPE_FIELD_NUMBER = 3;
   private static volatile MessageParser PARSER;
   public static final int POINT_FIELD_NUMBER = 1;
   public static final int RECT_FIELD_NUMBER = 2;
   public static final int SCOPE_FIELD_NUMBER = 4;
   public static final int SORT_FIELD_NUMBER = 5;
   private static final HitTestQuery DEFAULT_INSTANCE;
   private int objectType_;
   private int scope_;
   private Object shape_;
   private SortOptions sort_;
   /**
    * Tracks which shape alternative is stored in shape_; 0 means neither point nor rect is set.
    */
   private int shapeCase_ = 0;
   private ProtoList labelFilters_;

   static {
      // Registering by class lets the base look up the default instance for this message type.
      HitTestQuery defaultInstance = new HitTestQuery();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage.registerDefaultInstance(HitTestQuery.class, defaultInstance);
   }

   public HitTestQuery() {
      // Starts with the shared empty list rather than null, so label filters never read as null.
      this.labelFilters_ = ProtoList.EMPTY;
   }

   /**
    * Parsing starts from the default instance, which describes the fields to fill.
    */
   public static HitTestQuery parseFrom(byte[] data) {
      return (HitTestQuery)GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static HitTestQuery getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static HitTestQuery getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new HitTestQuery();
      case NEW_BUILDER:
         return new DefaultSchedulerHolder4();
      case BUILD_MESSAGE_INFO:
         // The object list names the oneof fields with their two message classes, then the
         // remaining fields and the label filter element class, for use with the info string.
         return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[]{"shape_", "shapeCase_", PointMessage.class, BoundingRectMessage.class, "objectType_", "scope_", "sort_", "labelFilters_", FilterLabel.class}
         );
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Parser is created lazily with double-checked locking.
         MessageParser parser = PARSER;
         // The second read inside the lock stops two racing threads from each creating a parser;
         // PARSER is volatile so the stored parser is seen fully built.
         if (parser == null) {
            synchronized(HitTestQuery.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new LazyMessageParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }
         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Always reports initialized, so no required-field check applies.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         // Storing the memoized flag is a no-op because the answer is fixed.
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
