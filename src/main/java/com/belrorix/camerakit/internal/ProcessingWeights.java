/*
 * Message type with two repeated fields, measurementWeights_ as field 1 and recursiveWeights_ as
 * field 2, which start out as the shared empty ProtoList. One default instance is created and
 * registered in the static initializer. dynamicMethod answers the runtime's requests for a new
 * instance, a builder, message info, the default instance and a lazily created parser.
 */
package com.belrorix.camerakit.internal;

public final class ProcessingWeights extends GeneratedMessage {
   public static final int MEASUREMENTWEIGHTS_FIELD_NUMBER = 1;
   private static final ProcessingWeights DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int RECURSIVEWEIGHTS_FIELD_NUMBER = 2;
   private ProtoList measurementWeights_;
   private int measurementWeightsMemoizedSerializedSize;
   private ProtoList recursiveWeights_;
   private int recursiveWeightsMemoizedSerializedSize;

   static {
      ProcessingWeights instance = new ProcessingWeights();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage.registerDefaultInstance(ProcessingWeights.class, instance);
   }

   public ProcessingWeights() {
      this.measurementWeightsMemoizedSerializedSize = -1;
      this.recursiveWeightsMemoizedSerializedSize = -1;
      ProtoList emptyList = ProtoList.EMPTY;
      this.measurementWeights_ = emptyList;
      this.recursiveWeights_ = emptyList;
   }

   public static ProcessingWeights getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new ProcessingWeights();
         case NEW_BUILDER:
            return new ProcessingWeightsBuilder();
         case BUILD_MESSAGE_INFO:
            Object[] fields = new Object[]{"measurementWeights_", "recursiveWeights_"};
            return new MessageInfo(DEFAULT_INSTANCE, "", fields);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Double-checked locking: the volatile PARSER is read once without the lock and again
            // under it, so racing threads create only one parser.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ProcessingWeights.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new LazyMessageParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            // Reports the message as initialized whatever its contents.
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            // Nothing is stored, because the initialized state above is fixed.
            return null;
         default:
            // Any other kind of request is unsupported.
            throw new UnsupportedOperationException();
      }
   }
}
