/*
 * Protocol-buffer-style message with an int level, a tag and a message, run through the shared
 * GeneratedMessage machinery. The static block registers the one default instance, and
 * dynamicMethod is the hook through which that machinery creates instances and builders, reads the
 * field layout and fetches the parser. The static setters change a given instance in place, and
 * getLevel turns the stored number back into a LogLevel.
 */
package com.belrorix.camerakit.internal;

public final class LogEntry
  extends GeneratedMessage
{
  private static final LogEntry DEFAULT_INSTANCE = new LogEntry();
  /**
   * Field numbers 1 to 3 follow the order of the names listed in BUILD_MESSAGE_INFO: level_, tag_,
   * message_.
   */
  public static final int LEVEL_FIELD_NUMBER = 1;
  public static final int MESSAGE_FIELD_NUMBER = 3;
  private static volatile Parser PARSER;
  public static final int TAG_FIELD_NUMBER = 2;
  private int level_;
  private String message_ = "";
  private String tag_ = "";
  
  static
  {
    GeneratedMessage.registerDefaultInstance(LogEntry.class, DEFAULT_INSTANCE);
  }
  
  public static LogEntry getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static LogEntry defaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static LogEntryBuilder newBuilder()
  {
    return (LogEntryBuilder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static void setLevel(LogEntry paramLogEntry, LogLevel paramLogLevel2)
  {
    paramLogEntry.getClass();
    // Only the enum's number is stored, and getLevel maps it back through its chain of
    // comparisons.
    paramLogEntry.level_ = paramLogLevel2.getNumber();
  }
  
  public static void setMessage(LogEntry paramLogEntry, String paramString)
  {
    paramLogEntry.getClass();
    // Calling getClass() on each argument throws NullPointerException on null, so a null message
    // is rejected before assignment.
    paramString.getClass();
    paramLogEntry.message_ = paramString;
  }
  
  public static void setTag(LogEntry paramLogEntry, String paramString)
  {
    paramLogEntry.getClass();
    paramLogEntry.tag_ = paramString;
  }
  
  @Override
  public final Object dynamicMethod(MethodToInvoke paramMethodToInvoke)
  {
    switch (paramMethodToInvoke)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new LogEntry();
    case NEW_BUILDER: 
      return new LogEntryBuilder();
    case BUILD_MESSAGE_INFO: 
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = "level_";
      arrayOfObject[1] = "tag_";
      arrayOfObject[2] = "message_";
      return new MessageInfo(DEFAULT_INSTANCE, "", arrayOfObject);
    }
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
    {
      // Double-checked lazy creation: the volatile read skips the lock once the parser exists, and
      // the second read inside the lock ensures that only one parser is created and published.
      Parser localParser = PARSER;
      if (localParser == null) {
        synchronized (LogEntry.class)
        {
          localParser = PARSER;
          if (localParser == null)
          {
            localParser = new LazyMessageParser(DEFAULT_INSTANCE);
            PARSER = localParser;
          }
        }
      }
      return localParser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: 
      // Always reports 1, meaning initialized, while SET_MEMOIZED_IS_INITIALIZED is accepted and
      // ignored.
      return Byte.valueOf((byte)1);
    case SET_MEMOIZED_IS_INITIALIZED: 
      return null;
    default: 
      throw new UnsupportedOperationException();
    }
  }
  
  public final LogLevel getLevel()
  {
    LogLevel localLogLevel2 = null;
    int i = this.level_;
    // Maps 0 to 5 to UNSET, VERBOSE, DEBUG, INFO, WARN and ERROR; for example, level_ 4 gives
    // WARN, and any other number, such as 7 or -1, leaves null, which becomes UNRECOGNIZED below.
    if (i != 0)
    {
      if (i != 1)
      {
        if (i != 2)
        {
          if (i != 3)
          {
            if (i != 4)
            {
              if (i == 5) {
                localLogLevel2 = LogLevel.ERROR;
              }
            }
            else {
              localLogLevel2 = LogLevel.WARN;
            }
          }
          else {
            localLogLevel2 = LogLevel.INFO;
          }
        }
        else {
          localLogLevel2 = LogLevel.DEBUG;
        }
      }
      else {
        localLogLevel2 = LogLevel.VERBOSE;
      }
    }
    else {
      localLogLevel2 = LogLevel.UNSET;
    }
    LogLevel localLogLevel21 = localLogLevel2;
    if (localLogLevel2 == null) {
      localLogLevel21 = LogLevel.UNRECOGNIZED;
    }
    return localLogLevel21;
  }
  
  public final String getMessage()
  {
    return this.message_;
  }
  
  public final String getTag()
  {
    return this.tag_;
  }
}
