/*
 * Holds a static Logger named after this class and a static per-thread slot.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Logger;

public final class LogContext extends AbstractHandle {
    public static final Logger LOGGER = Logger.getLogger(LogContext.class.getName());
    public static final ThreadLocal CONTEXT = new ThreadLocal<>();
}
