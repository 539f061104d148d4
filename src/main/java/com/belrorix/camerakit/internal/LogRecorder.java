/*
 * Writes a creation trace for a tracked object to a java.util.logging logger named after
 * ChannelLogger. The constructor checks the description, builds the text "<description> created"
 * and logs it through the static log method. That method prefixes the tracker's text and builds a
 * record only when the level is enabled.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class LogRecorder {
  public static final Logger logger = Logger.getLogger(ChannelLogger.class.getName());

  public final TransportAttributes tracker;
  public final Object lock;

  public LogRecorder(TransportAttributes tracker, long id, String description) {
    this.lock = new Object();
    Checks.checkNotNull(description, "description");
    this.tracker = tracker;
    tracker = this.tracker;
    String log = description.concat(" created");
    // Severity is fixed at CT_INFO, which falls to the default branch. Creation messages therefore
    // log at Level.FINEST and appear only when that level is enabled.
    TraceSeverity severity = TraceSeverity.CT_INFO;
    Checks.checkNotNull(log, "description");
    Checks.checkNotNull(severity, "severity");
    Level level;
    switch (severity) {
      case CT_ERROR:
        level = Level.FINE;
        break;
      case CT_WARNING:
        level = Level.FINER;
        break;
      default:
        level = Level.FINEST;
        break;
    }
    synchronized (this.lock) {
    }
    log(tracker, level, log);
  }
  
  public static void log(TransportAttributes tracker, Level level, String message) {
    Logger logger = LogRecorder.logger;
    // Skips building the record when the level is off, so no string work is done then.
    if (logger.isLoggable(level)) {
      // A tracker printing as T with the message "cam created" gives "[T] cam created"; a null
      // tracker prints as null.
      LogRecord r = new LogRecord(level, "[" + tracker + "] " + message);
      // Source class and method are set explicitly, so the record reports this logger's name and
      // "log" instead of what the logging library would infer.
      r.setLoggerName(logger.getName());
      r.setSourceClassName(logger.getName());
      r.setSourceMethodName("log");
      logger.log(r);
    }
  }
}
