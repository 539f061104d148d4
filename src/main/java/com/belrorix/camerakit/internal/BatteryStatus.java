/*
 * Holds a battery reading as a generated message with two fields: remaining capacity as field 1
 * and a charging flag as field 2. The static setters write straight into the instance they are
 * given. dynamicMethod is the single dispatch point through which the GeneratedMessage base asks
 * for new instances, builders, schema info, the shared default and the parser. The static block
 * registers the default instance when the class loads.
 */
package com.belrorix.camerakit.internal;

public  final class BatteryStatus extends
    GeneratedMessage {
  public static final int REMAINING_CAPACITY_FIELD_NUMBER = 1;
  private int remainingCapacity_;

  public final int getRemainingCapacity() {
    return remainingCapacity_;
  }

  /**
   * Writes directly into the given instance with no copy and no range check, so any int, negative
   * ones included, is stored as is.
   */
  public static void setRemainingCapacity(BatteryStatus status, int value) {
    
    status.remainingCapacity_ = value;
  }
  
  public static final int CHARGING_FIELD_NUMBER = 2;
  private boolean charging_;

  public final boolean getCharging() {
    return charging_;
  }

  public static void setCharging(BatteryStatus status, boolean value) {
    
    status.charging_ = value;
  }
  
  public static BatteryStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static BatteryStatusBuilder newBuilder() {
    return (BatteryStatusBuilder) DEFAULT_INSTANCE.newBuilderForType();
  }
  
  @Override
  public final Object dynamicMethod(MethodToInvoke method_to_invoke) {
    switch (method_to_invoke) {
      case NEW_MUTABLE_INSTANCE: {
        return new BatteryStatus();
      }
      case NEW_BUILDER: {
        return new BatteryStatusBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names are listed in field-number order: remaining capacity (1), then charging
          // (2).
          Object[] objects = new Object[] {
            "remainingCapacity_",
            "charging_",
          };
          String info =
              "";
          return new MessageInfo(
              DEFAULT_INSTANCE,
              info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation. The volatile read skips the lock once PARSER is set, and
        // the second read inside the lock stops two threads that both saw null from each creating
        // a parser.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (BatteryStatus.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new LazyMessageParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // No check is memoized here: the message always counts as initialized, and the set request
        // below is ignored.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Reached for any MethodToInvoke constant that has no case above.
    throw new UnsupportedOperationException();
  }
  

  private static final BatteryStatus DEFAULT_INSTANCE;
  static {
    // Runs at class load, before any caller can reach getDefaultInstance, so outside code never
    // sees DEFAULT_INSTANCE as null.
    BatteryStatus defaultInstance = new BatteryStatus();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(
      BatteryStatus.class, defaultInstance);
  }

  public static BatteryStatus getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private static volatile MessageParser PARSER;

}
