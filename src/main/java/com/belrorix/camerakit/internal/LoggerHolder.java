/*
 * Loads with FLAG_NONE set to 0 and a logger looked up by this class's name.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Logger;

public abstract class LoggerHolder {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        Logger.getLogger(LoggerHolder.class.getName());
    }
}
