/*
 * Message type with a string key (field 1, empty by default) and an int scope (field 2). Its
 * dynamicMethod hook answers requests for new instances, a builder, the field layout, the default
 * instance and a parser. The default instance is registered with GeneratedMessage when the class
 * loads.
 */
package com.belrorix.camerakit.internal;

public final class KeyScopeMessage extends GeneratedMessage {
   public static final int KEY_FIELD_NUMBER = 1;
   private static volatile MessageParser PARSER;
   public static final int SCOPE_FIELD_NUMBER = 2;
   private static final KeyScopeMessage DEFAULT_INSTANCE = new KeyScopeMessage();
   private int scope_;
   private String key_ = "";

   static {
      GeneratedMessage.registerDefaultInstance(KeyScopeMessage.class, DEFAULT_INSTANCE);
   }

   public static KeyScopeMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method) {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
         return new KeyScopeMessage();
      case NEW_BUILDER:
         return new DefaultSessionSource();
      case BUILD_MESSAGE_INFO:
         // Field names are listed in field-number order, key_ first and scope_ second.
         return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"key_", "scope_"});
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         MessageParser parser = PARSER;
         // PARSER is volatile, so the unlocked read sees either a fully built parser or null. The
         // second check under the class lock keeps two threads from each storing their own parser.
         if (parser == null) {
            synchronized (KeyScopeMessage.class) {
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
         // Reports the message as initialized whatever its content; the matching set request does
         // nothing and returns null.
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
